/*
 * Colour choice passed to the screens' text drawing calls.
 */
package com.pribenor;

public enum ColorCode
{
	WHITE,
	BLACK,
}
