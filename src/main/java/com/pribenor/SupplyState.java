/*
 * The three supply levels a unit can have, from NORMAL to OUT.
 */
package com.pribenor;

public enum SupplyState {
    NORMAL, PROBLEM, OUT;
}
