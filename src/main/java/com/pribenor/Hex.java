/*
 * Holds one map hex's terrain, owner, movement and supply costs, label, attack counts and per-side
 * recon, plus scratch fields the AI fills while it plans. The constructor only sets the six river
 * flags, one for each hex side.
 */
package com.pribenor;

//=====================================================================================
//Hex instance
//=====================================================================================

public class Hex {

	public LandscapeType landscape;
	public LandscapeType[] borderLandscape = new LandscapeType[7];
	public int owner;
	public int supplyCost;
	public int moveCost;
	public String label="";
	public int[] attacks = new int[6];
	public int[] recon = new int[2];
	public int[] maxRecon = new int[2];
	public Boolean placementPossible=false;
	public Coordinate[] neighbourCache = new Coordinate[6];
	public int defended=0;
	public Coordinate fromHex=new Coordinate();
	public Boolean[] river=new Boolean[6];
	
	//status variables for the Ai	
	public int tempAiGroup;
	public int tempUnitCount=-1;
	public Coordinate tempFromHex;
	public int tempMoveCost;
	
	public Hex() {
		for (int i=0; i<6; i++) {
			// river holds Boolean objects, so without this loop each entry would be null rather
			// than false.
			river[i]=false;
		}
	}
}
