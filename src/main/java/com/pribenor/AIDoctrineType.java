package com.pribenor;

/*

	Variations of how AI behaves. ;)

*/

public enum AIDoctrineType {

	ALLOUT,	// All-out attack
	OFFENSIVE,
	DEFENSIVE,
	RETREAT,
	FREEZE	// stay still
	
}
