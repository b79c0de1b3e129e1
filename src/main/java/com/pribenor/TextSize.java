/*
 * Named text sizes that the screens pass to their drawing calls.
 */
package com.pribenor;

public enum TextSize {
    TINY, NORMAL, BIG, TITLE, NORMALPLUS;
}
