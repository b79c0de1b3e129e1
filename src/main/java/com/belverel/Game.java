/*
 * Builds the concrete game object by filling the BaseGame fields: state, assets, file I/O, the
 * game-specific settings and the mixer. It also records the build mode and decides whether an undo
 * snapshot is invalidated by newly revealed enemy hexes. Both constructors lead into Initialize,
 * and the int form maps 0, 1 and 2 to FULL, BETA and DEMO.
 */
package com.belverel;

import com.pribenor.BaseGame;
import com.pribenor.FileIO;
import com.pribenor.GameMode;
import com.pribenor.Mixer;
import com.pribenor.State;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.units.MediumInfantryUnitType;

public class Game extends BaseGame {
	

	/**
	 * Only 0, 1 and 2 are mapped, and for any other value Initialize is not called.
	 */
	public Game(int tgameMode){
		
		if(tgameMode == 0)
			Initialize(GameMode.FULL);
		if(tgameMode == 1)
			Initialize(GameMode.BETA);
		if(tgameMode == 2)
			Initialize(GameMode.DEMO);
		
	}
	
	public Game(GameMode tgameMode){
			
			Initialize(tgameMode);
		
	}
	
	public void Initialize(GameMode tgameMode){		
		
		state 		= new State();
		assets 		= new Assets();
		fileIO 		= new FileIO();
		specific	= new Specific();
		
		// Sets the AI defaults: a plain landscape type, a medium infantry unit type,
		// group-by-group processing and a level modifier of 1. manualURL is the address that the
		// main menu's manual branch opens.
		specific.landscapeTypeForAI = new PlainLandscapeType();
		specific.unitTypeForAI = new MediumInfantryUnitType();
		specific.aiGroupByGroup = true;
		specific.aiLevelMod = 1;
		specific.manualURL = "http://www.harborworks.example/sgmanual/index.html";
		
		mixer		= new Mixer();
		AIRunning 	= false;
		
		gameMode = tgameMode;
			
	}

	
	// True when an enemy hex that was hidden in the undo snapshot has become visible since.
	@Override
	public Boolean CheckReconDifference(){
		
		// With no snapshot there is nothing to compare against, so a difference is reported.
		if(this.undoData == null)
			return true;
		
		
		// The scan only runs under fog of war; otherwise the method falls through and returns
		// false.
		if(this.data.fow){
			for(int ix=0;ix<this.data.width;ix++){
				for(int iy=0;iy<this.data.height;iy++){
					// Looks only at hexes owned by another side; an owner of -1 counts as no owner
					// and is skipped.
					if(this.data.hex[ix][iy].owner != this.data.turn && this.data.hex[ix][iy].owner > -1){
						// A hex counts as seen when its maxRecon entry at index turn-1 reaches the
						// landscape's hide points. For example, with 3 hide points, a snapshot
						// value of 2 was hidden and a current value of 3 is visible, so the
						// snapshot is dropped and true is returned at the first such hex.
						if(undoData.hex[ix][iy].maxRecon[undoData.turn-1] < undoData.hex[ix][iy].landscape.GetHidePoints()){
							if(this.data.hex[ix][iy].maxRecon[(this.data.turn-1)] >= this.data.hex[ix][iy].landscape.GetHidePoints()){
								undoData = null;
								return true;
							}						
						}
					}
				}		
			}
		}
		return false;
    	
	}
	
}
