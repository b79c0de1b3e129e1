/*
 * Sets up the eighth campaign level on an 8 by 6 plain map where Gray holds the middle rows 2 to 4
 * and Blue holds rows 0, 1 and 5, so Gray's ground is squeezed between two Blue strips.
 * InitializeScenario builds the grid first. It then places towns, shore edges, starting units and
 * the buy list in that order, and the shore step comes after every landscape is set because it
 * reads them. A win moves play on to CampaignScenario9.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.Scenario;
import com.pribenor.UnitType;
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

public class CampaignScenario8 extends RandomScenario {

	public CampaignScenario8() {
	}

	public Scenario VictoryLoadsScenario() {
		return new CampaignScenario9();
	}
	
	@Override
	public Boolean IsCampaign() {
		return true;
	}

	public void InitializeScenario(Data data) {
		super.InitializeScenario(data);
		// The grid is allocated after the superclass call, so the map used from here on is this 8
		// by 6 array, and the loop below fills every cell before any is read.
		data.width = 8;
		data.height = 6;
		data.hex = new Hex[data.width][data.height];

		name = "Level 8";
		description = "Spectacular play my general! You reached level 8! However... things keep getting worse. The odds are stacked further against you now. This time you have the same ammount of troops and towns as the Blue AI... but your strategic position is horrible. Both players start with 14 points to buy extra units. Advice: Google for 'defeat in detail'.";

		data.AddOwner("Gray Player", false);
		data.AddOwner("Blue AI", true);
		// Both sides get the same 10 buy points, so the level is balanced in units and towns but
		// not in position.
		data.owner[0].points = 10;
		data.owner[1].points = 10;
		data.fow = true;

		for (int x = 0; x < data.width; x++) {
			for (int y = 0; y < data.height; y++) {
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				// Rows 0, 1 and 5 go to Blue and rows 2 to 4 stay Gray. For y = 3 neither test
				// holds, so that row is Gray.
				if (y < 2) {
					data.hex[x][y].owner = 2; // Blue = 2
				} else if (y > 4) {
					data.hex[x][y].owner = 2; // Blue = 2
				} else {
					data.hex[x][y].owner = 1; // Gray = 1
				}
			}
		}

		// Towns
		data.hex[0][2].landscape = new TownLandscapeType();
		data.hex[2][3].landscape = new TownLandscapeType();
		data.hex[5][2].landscape = new TownLandscapeType();
		data.hex[7][3].landscape = new TownLandscapeType();

		data.hex[3][0].landscape = new TownLandscapeType();
		data.hex[5][0].landscape = new TownLandscapeType();
		data.hex[3][5].landscape = new TownLandscapeType();
		data.hex[5][5].landscape = new TownLandscapeType();

		data.hex[0][2].label = "Berlin";
		data.hex[2][3].label = "Pilau";
		data.hex[5][2].label = "Wilz";
		data.hex[7][3].label = "Tessin";

		data.hex[3][0].label = "Nordon";
		data.hex[5][0].label = "Cornish";
		data.hex[3][5].label = "Mayfair";
		data.hex[5][5].label = "Oxbridge";
		
		// Only the east and west edges get sea borders. The north and south edges, where Blue
		// stands, are left open.
		ShoreEast(data);
		ShoreWest(data);

		// Gray gets one supply dump, a medium infantry on each of its four towns and four light
		// infantry between them. The dump and an infantry are both placed on (0,2).
		data.AddUnit(0, 2, new SupplyDumpUnitType());
		data.AddUnit(0, 2, new MediumInfantryUnitType());
		data.AddUnit(1, 2, new LightInfantryUnitType());
		data.AddUnit(2, 3, new MediumInfantryUnitType());
		data.AddUnit(3, 3, new LightInfantryUnitType());
		data.AddUnit(4, 3, new LightInfantryUnitType());
		data.AddUnit(5, 2, new MediumInfantryUnitType());
		data.AddUnit(6, 3, new LightInfantryUnitType());
		data.AddUnit(7, 3, new MediumInfantryUnitType());

		// Blue gets two supply dumps, one in each strip, and a medium and a light infantry on each
		// of its four towns. That gives both sides eight fighting units.
		data.AddUnit(3, 0, new SupplyDumpUnitType());
		data.AddUnit(5, 5, new SupplyDumpUnitType());
		data.AddUnit(3, 0, new MediumInfantryUnitType());
		data.AddUnit(5, 0, new MediumInfantryUnitType());
		data.AddUnit(3, 5, new MediumInfantryUnitType());
		data.AddUnit(5, 5, new MediumInfantryUnitType());
		data.AddUnit(3, 0, new LightInfantryUnitType());
		data.AddUnit(5, 0, new LightInfantryUnitType());
		data.AddUnit(3, 5, new LightInfantryUnitType());
		data.AddUnit(5, 5, new LightInfantryUnitType());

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
	 * Seven of the eight towns are needed whatever the turn, so the losing side may keep at most
	 * one.
	 */
	public int TownsNeededForVictory(int turn) {
		return 7;
	}

	public Boolean HasAIBuyPreference() {
		return true;
	}

	/**
	 * Defers to the game-wide buy preference held by game.specific, the same choice the base class
	 * makes.
	 */
	public UnitType GetAIBuyPreference(BaseGame game) {
		return game.specific.GameWideAIBuyPreference(game.data);
	}

}
