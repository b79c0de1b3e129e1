/*
 * A unit's four condition levels; Index maps 0 to 3 onto them and any other value to NORMAL.
 */
package com.pribenor;

public enum UnitState {

    NORMAL, DISRUPTED, SHOCKED, PANICKED;
    public UnitState Index(int i)
    {
        if (i==0) return NORMAL;
        else if (i==1) return DISRUPTED;
        else if (i==2) return SHOCKED;
        else if (i==3) return PANICKED;
        return NORMAL;
    }
}
