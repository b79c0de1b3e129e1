/*
 * Holds one player's name, AI flag, score tallies, log ids and last end-of-turn data snapshot.
 */
package com.pribenor;

public class Owner {
	
	public String name;
	public Boolean ai;
	
	public Data lastEndTurnData = null;
	public int points = 0;
	public int pointsRaw = 0;
	public int pointsOil = 0;
	public int pointsStr = 0;
	public int pointsAir = 0;
	public int lastLogID = 0;
	public int startLogID = 0;
	
	
}
