/*
 * Sets up the "No Quarter" skirmish on a 4 by 6 island, with Gray owning rows 0 to 2 and Blue rows
 * 3 to 5. Each side has two towns, one supply dump, one medium infantry and 22 buy points to
 * spend. InitializeScenario writes into data.hex without allocating it, so the grid left by the
 * superclass must be at least 4 by 6. Landscapes are all set before the four shore calls, which
 * read them.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.UnitType;
import com.belverel.landscapes.ForestLandscapeType;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.landscapes.SeaLandscapeType;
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

public class Scenario1 extends RandomScenario {

	public Scenario1() {
	}

	public void InitializeScenario(Data data) {
		super.InitializeScenario(data);
		name = "No Quarter";
		description = "Small island battle. Both sides start with 0 units but get 24 buy points at start of scenario.";

		data.AddOwner("Gray Corporation", false);
		data.AddOwner("Blue Corporation", true);
		data.owner[0].points = 22;
		data.owner[1].points = 22;
		data.fow = true;

		// The loop bounds are fixed at 4 and 6 rather than taken from data.width and data.height.
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 6; y++) {
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				data.hex[x][y].owner = 1; // Gray = 1
				if (y > 2) {
					data.hex[x][y].owner = 2; // Blue = 2
				}
			}
		}

		// Towns
		data.hex[1][0].landscape = new TownLandscapeType();
		data.hex[3][1].landscape = new TownLandscapeType();
		data.hex[0][4].landscape = new TownLandscapeType();
		data.hex[2][5].landscape = new TownLandscapeType();

		data.hex[1][0].label = "Gray Town";
		data.hex[3][1].label = "Iron Port";
		data.hex[0][4].label = "Blue City";
		data.hex[2][5].label = "Emeralda";

		data.hex[0][0].landscape = new ForestLandscapeType();
		data.hex[3][5].landscape = new ForestLandscapeType();

		// The north-east and south-west corners become sea, so the shore helpers skip them and
		// give them no sea border.
		data.hex[3][0].landscape = new SeaLandscapeType();
		data.hex[0][5].landscape = new SeaLandscapeType();

		// All four edges get sea borders, which makes the whole map an island.
		ShoreNorth(data);
		ShoreSouth(data);
		ShoreWest(data);
		ShoreEast(data);

		// Each side puts its dump on one town and its infantry on the other: Gray at (1,0) and
		// (3,1), Blue at (2,5) and (0,4).
		data.AddUnit(1, 0, new SupplyDumpUnitType());
		data.AddUnit(3, 1, new MediumInfantryUnitType());
		data.AddUnit(2, 5, new SupplyDumpUnitType());
		data.AddUnit(0, 4, new MediumInfantryUnitType());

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
	 * Victory needs all four towns, at any turn.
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
