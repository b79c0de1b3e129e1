/*
 * Lists the three editions the game can run as.
 */
package com.pribenor;

//===============================================================================
//Different game modes
//===============================================================================

public enum GameMode {
	BETA,
	DEMO,
	FULL
}
