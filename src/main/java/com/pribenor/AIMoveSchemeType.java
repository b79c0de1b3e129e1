package com.pribenor;

/**
 * Kind of action a step performs, set by its Set methods.
 */
public enum AIMoveSchemeType {

	MOVE,		// move unit
	BUY,		// buy unit
	UPGRADE,	// upgrade unit
	TRANSFER	// transfer unit
	
}
