/*
 * The kinds of game event a Log entry can record. Log.GetStringCode writes the constant's name at
 * the front of its code.
 */
package com.pribenor;

//===============================================================================
//Log types 
//===============================================================================

public enum LogType {

	MOVE,
	ATTACK,
	IMPLEMENTATTACK,
	UNITSTATECHANGE,
	SUPPLYSTATECHANGE,
	DOWNGRADE,
	UPGRADE,
	BUY,
	REMOVEUNIT,
	CHANGECUSTOMVAR,
	MESSAGE,
	ADDUNIT,
	CHANGEOWNER,
	STRATEGICTRANSFER
}
