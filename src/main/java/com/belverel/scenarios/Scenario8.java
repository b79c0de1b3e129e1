/*
 * Sets up an 8 by 6 map with fog off, split into two halves by column, with three towns per side.
 * Terrain and units are point-symmetric: each feature at (x,y) has a twin at (7-x,5-y), so neither
 * side starts ahead. InitializeScenario sizes and allocates the grid itself before filling it. It
 * then lays out terrain, labels, units and the purchase list. The other methods set a fixed
 * victory threshold and pass AI purchases to the game-wide rule.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.UnitType;
import com.belverel.landscapes.ForestLandscapeType;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.landscapes.TownLandscapeType;
import com.belverel.units.AntiTankGunUnitType;
import com.belverel.units.ArtilleryUnitType;
import com.belverel.units.HeavyInfantryUnitType;
import com.belverel.units.HeavyTankUnitType;
import com.belverel.units.LightInfantryUnitType;
import com.belverel.units.LightTankUnitType;
import com.belverel.units.MechanizedInfantryUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.belverel.units.MediumTankUnitType;
import com.belverel.units.SupplyDumpUnitType;

public class Scenario8 extends RandomScenario {

	public void InitializeScenario(Data data) {
		name = "Two Countries";
		description = "A simple even steven scenario with two players going head-to-head.";

		// width and height must be set before allocating data.hex and before the loop, which reads
		// them as its bounds.
		data.width = 8;
		data.height = 6;
		data.hex = new Hex[data.width][data.height];
		
		data.AddOwner("Grey Player", false);
		data.AddOwner("Blue Player", true);

		data.fow = false;
		// Columns 0 to 3 keep owner 1 and columns 4 to 7 get owner 2, because the override applies
		// only when x > 3.
		for(int x=0; x<data.width; x++)
			for(int y=0; y<data.height; y++) {
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				data.hex[x][y].owner = 1;
				if(x > 3) data.hex[x][y].owner = 2;
			}
		// The towns pair up under the (7-x,5-y) mirror. (0,0) pairs with (7,5), (1,5) with (6,0),
		// and (3,0) with (4,5).
		data.hex[0][0].landscape = new TownLandscapeType();
		data.hex[1][5].landscape = new TownLandscapeType();
		data.hex[3][0].landscape = new TownLandscapeType();		
		data.hex[4][5].landscape = new TownLandscapeType();
		data.hex[6][0].landscape = new TownLandscapeType();
		data.hex[7][5].landscape = new TownLandscapeType();		

		data.hex[0][0].label = "Brussels";
		data.hex[1][5].label = "Gent";
		data.hex[3][0].label = "Antwerps";		
		data.hex[4][5].label = "Mainz";
		data.hex[6][0].label = "Essen";
		data.hex[7][5].label = "Koeln";		
				
		// Each forest also has a mirrored twin, for example (3,1) with (4,4) and (0,5) with (7,0).
		data.hex[3][1].landscape = new ForestLandscapeType();
		data.hex[4][0].landscape = new ForestLandscapeType();
		data.hex[3][5].landscape = new ForestLandscapeType();
		data.hex[4][4].landscape = new ForestLandscapeType();	
		data.hex[0][3].landscape = new ForestLandscapeType();
		data.hex[0][4].landscape = new ForestLandscapeType();
		data.hex[0][5].landscape = new ForestLandscapeType();
		data.hex[1][4].landscape = new ForestLandscapeType();
		data.hex[7][0].landscape = new ForestLandscapeType();
		data.hex[7][1].landscape = new ForestLandscapeType();
		data.hex[7][2].landscape = new ForestLandscapeType();
		data.hex[6][1].landscape = new ForestLandscapeType();		
		
		// Repeated coordinates stack several units on one hex. Each town's stack matches its
		// mirror: three medium infantry at (1,5) and (6,0), and the same at (3,0) and (4,5). (0,0)
		// and (7,5) each get a supply dump plus two medium tanks.
		data.AddUnit(1, 5, new MediumInfantryUnitType());
		data.AddUnit(1, 5, new MediumInfantryUnitType());		
		data.AddUnit(1, 5, new MediumInfantryUnitType());
		data.AddUnit(0, 0, new SupplyDumpUnitType()); /* Brussels */
		data.AddUnit(0, 0, new MediumTankUnitType());
		data.AddUnit(0, 0, new MediumTankUnitType());
		data.AddUnit(3, 0, new MediumInfantryUnitType()); /* Antwerps */
		data.AddUnit(3, 0, new MediumInfantryUnitType());
		data.AddUnit(3, 0, new MediumInfantryUnitType());
		data.AddUnit(6, 0, new MediumInfantryUnitType()); /* Essen */
		data.AddUnit(6, 0, new MediumInfantryUnitType());
		data.AddUnit(6, 0, new MediumInfantryUnitType());
		data.AddUnit(7, 5, new SupplyDumpUnitType()); /* Koeln */
		data.AddUnit(7, 5, new MediumTankUnitType());
		data.AddUnit(7, 5, new MediumTankUnitType());
		data.AddUnit(4, 5, new MediumInfantryUnitType()); /* Mainz */
		data.AddUnit(4, 5, new MediumInfantryUnitType());
		data.AddUnit(4, 5, new MediumInfantryUnitType());
		
		data.AddBuy(new LightInfantryUnitType());
		data.AddBuy(new MediumInfantryUnitType(), true);
		data.AddBuy(new HeavyInfantryUnitType());
		data.AddBuy(new MechanizedInfantryUnitType());
		data.AddBuy(new LightTankUnitType());
		data.AddBuy(new MediumTankUnitType());
		data.AddBuy(new HeavyTankUnitType());
		data.AddBuy(new AntiTankGunUnitType());
		data.AddBuy(new ArtilleryUnitType());
	}

	/**
	 * The turn is ignored. A side holds at most its own three towns, so reaching 5 needs at least
	 * two of the opponent's three.
	 */
	public int TownsNeededForVictory(int turn) {
		return 5;
	}

	@Override
	public Boolean HasAIBuyPreference() {
		return true;
	}

	@Override
	public UnitType GetAIBuyPreference(BaseGame game) {
		return game.specific.GameWideAIBuyPreference(game.data);
	}

}
