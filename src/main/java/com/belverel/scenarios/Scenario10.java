/*
 * Sets up the "Loads of Space" skirmish on an 8 by 9 open plain, split along a diagonal between
 * Gray and Blue, with no shore helper called. Each side starts with two towns, one supply dump,
 * two light infantry and 28 buy points. Victory needs all four towns.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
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

public class Scenario10 extends RandomScenario {

	public Scenario10() {
	}

	public void InitializeScenario(Data data) {
		super.InitializeScenario(data);
		// The grid is reallocated after the superclass call, so every hex of this 8 by 9 array is
		// created by the loop below.
		data.width = 8;
		data.height = 9;
		data.hex = new Hex[data.width][data.height];

		name = "Loads of Space";
		description = "A big empty map with only 4 towns on it. Both sides get 30 points to buy units at the start of the game.";

		data.AddOwner("Gray Empire", false);
		data.AddOwner("Blue Empire", true);
		data.owner[0].points = 28;
		data.owner[1].points = 28;
		data.fow = true;

		for (int x = 0; x < data.width; x++) {
			for (int y = 0; y < data.height; y++) {
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				// Hexes with x + y from 0 to 8 are Gray and from 9 up are Blue. For example, (7,1)
				// sums to 8 and is Gray, while (7,2) sums to 9 and is Blue, so Gray gets 44 of the
				// 72 hexes.
				if ((x + y) < 9) {
					data.hex[x][y].owner = 1; // Gray = 1
				} else {
					data.hex[x][y].owner = 2; // Blue = 2
				}
			}
		}

		// Towns
		data.hex[0][5].landscape = new TownLandscapeType();
		data.hex[3][0].landscape = new TownLandscapeType();
		data.hex[5][7].landscape = new TownLandscapeType();
		data.hex[7][3].landscape = new TownLandscapeType();

		data.hex[0][5].label = "Vienna";
		data.hex[3][0].label = "Graz";
		data.hex[5][7].label = "Milano";
		data.hex[7][3].label = "Roma";

		// Each side's dump shares one town with a light infantry, and its other town gets one more
		// light infantry.
		data.AddUnit(3, 0, new SupplyDumpUnitType());
		data.AddUnit(3, 0, new LightInfantryUnitType());
		data.AddUnit(0, 5, new LightInfantryUnitType());
		data.AddUnit(7, 3, new SupplyDumpUnitType());
		data.AddUnit(7, 3, new LightInfantryUnitType());
		data.AddUnit(5, 7, new LightInfantryUnitType());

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
	 * All four towns are needed, at any turn.
	 */
	public int TownsNeededForVictory(int turn) {
		return 4;
	}

	public Boolean HasAIBuyPreference() {
		return true;
	}

	public UnitType GetAIBuyPreference(BaseGame game) {
		return game.specific.GameWideAIBuyPreference(game.data);
	}

}
