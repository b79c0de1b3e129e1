/*
 * One recorded game event: its kind and turn, plus the unit, position, combat dice and modifier,
 * or state change involved. Only the fields relevant to the type are set.
 */
package com.pribenor;

//===============================================================================
//Log instance
//===============================================================================

public class Log {

	public LogType type;
	public int id;
	public int turn;
	public int x=-1,y=-1;
	public int uid=-1;
	public int illu=-1;
	//id of the opponent unit shot at
	public int combatOpponentId;
	public int combatDice1;
	public int combatDice2;
	public int combatDice3;
	public int combatMod;
	public UnitState unitState=UnitState.NORMAL;
	public SupplyState supplyState=SupplyState.NORMAL;
	public int customVarNr;
	public int customVarVal;
	public UnitType unitType=new UnitType();
	public String message;
		
	/**
	 * Builds the type name followed by uid, x and y, each ending in a comma. For example, MOVE
	 * with uid 3 at 4,5 gives "MOVE3,4,5,".
	 */
	public String GetStringCode() {
		String s=type.toString();
		s+=String.valueOf(uid)+",";
		s+=String.valueOf(x)+",";
		s+=String.valueOf(y)+",";
		return s;
	}
}
