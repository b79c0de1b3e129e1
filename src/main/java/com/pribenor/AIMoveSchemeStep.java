/*
 * Describes one planned AI action (a move, transfer, upgrade or buy) as a type tag plus the unit,
 * target hex or unit type that action needs.
 */
package com.pribenor;

public class AIMoveSchemeStep {

	AIMoveSchemeType type;
	int unitID;
	int x;
	int y;
	UnitType unitType;
	
	public AIMoveSchemeStep()
	{
		unitType = null;
		unitID = -1;
		type = null;
		x = -1;
		y = -1;
	}
	
	public void SetMove( int tunitID, int tx, int ty )
	{
		type = AIMoveSchemeType.MOVE;
		unitID = tunitID;
		x = tx;
		y = ty;
	}
	
	public void SetTransfer( int tunitID, int tx, int ty )
	{
		type = AIMoveSchemeType.TRANSFER;
		unitID = tunitID;
		x = tx;
		y = ty;
	}
	
	/**
	 * Leaves x and y at their earlier values, which are -1 on a fresh step.
	 */
	public void SetUpgrade( int tunitID )
	{
		type = AIMoveSchemeType.UPGRADE;
		unitID = tunitID;
	}
	
	/**
	 * Only MOVE steps encode their data; every other type prints as [?].
	 */
	public String GetStringCode()
	{
		String s;
		if ( type == AIMoveSchemeType.MOVE )
			s = "[UID"+unitID+":MOVE:"+x+","+y+"]";
		else
			s = "[?]";
		return s;
	}
	
	/**
	 * Leaves unitID unchanged, which is -1 on a fresh step.
	 */
	public void SetBuy( UnitType tunittype, int tx, int ty )
	{
		x = tx;
		y = ty;
		unitType = tunittype; 
		type = AIMoveSchemeType.BUY;
	}
	
}
