/*
 * Builds a small two-sided map on a 4 by 6 grid: every cell starts as plain land, with the owner
 * split by row, and selected cells are then overwritten as named towns or forest. Each side gets
 * the same starting units, and the same purchase list is registered for the game. data.hex is
 * written without being allocated here, so it must already hold at least 4 columns and 6 rows.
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

public class Scenario7 extends RandomScenario {

	public void InitializeScenario(Data data) {
		name = "Mano a mano";
		description = "A simple almost symmetrical scenario. Take one town of the other player and win. Quick game.";
		data.AddOwner("Grey Player", false);
		data.AddOwner("Blue Player", true);

		data.fow = true;
		// Rows 0 to 2 keep owner 1 and rows 3 to 5 get owner 2, because the second assignment
		// overrides the first only when y > 2.
		for(int x=0; x<4; x++)
			for(int y=0; y<6; y++) {
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				data.hex[x][y].owner = 1;
				if(y > 2) data.hex[x][y].owner = 2;
			}
		// Each half gets two towns: (0,0) and (3,1) on the owner-1 rows, and (0,4) and (3,5) on
		// the owner-2 rows.
		data.hex[0][0].landscape = new TownLandscapeType();
		data.hex[0][4].landscape = new TownLandscapeType();
		data.hex[3][1].landscape = new TownLandscapeType();
		data.hex[3][5].landscape = new TownLandscapeType();
		
		// The forests form a 2 by 2 block in columns 1 and 2 that straddles the row 2/3 border.
		data.hex[1][2].landscape = new ForestLandscapeType();
		data.hex[1][3].landscape = new ForestLandscapeType();
		data.hex[2][2].landscape = new ForestLandscapeType();
		data.hex[2][3].landscape = new ForestLandscapeType();		
		
		data.hex[0][0].label = "Nordia";
		data.hex[0][4].label = "Melbourne";
		data.hex[3][1].label = "Tripoli";
		data.hex[3][5].label = "Mersa";
		
		// Both groups place one unit of each of the same six types, first on owner-2 rows and then
		// on owner-1 rows.
		data.AddUnit(0, 4, new MediumInfantryUnitType());
		data.AddUnit(3, 4, new HeavyInfantryUnitType());		
		data.AddUnit(3, 5, new SupplyDumpUnitType());
		data.AddUnit(3, 5, new LightInfantryUnitType());
		data.AddUnit(3, 4, new MediumTankUnitType());
		data.AddUnit(0, 4, new LightTankUnitType());
		
		data.AddUnit(1, 1, new MediumInfantryUnitType());
		data.AddUnit(0, 1, new HeavyInfantryUnitType());
		data.AddUnit(0, 0, new SupplyDumpUnitType());
		data.AddUnit(0, 0, new LightInfantryUnitType());
		data.AddUnit(3, 1, new LightTankUnitType());
		data.AddUnit(3, 1, new MediumTankUnitType());
		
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
	 * The turn is ignored. With two towns per side, a total of 3 means holding both of one's own
	 * towns plus one of the other side's.
	 */
	public int TownsNeededForVictory(int turn) {
		return 3;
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
