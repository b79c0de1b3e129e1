/*
 * Sets up the ninth campaign level on an 8 by 6 map split down the middle, with Gray owning
 * columns 0 to 3 and Blue columns 4 to 7, and forest covering Blue's back columns 5 to 7.
 * InitializeScenario fills the grid with plain, then overwrites chosen hexes with towns, open
 * plain and sea. After that it adds the west shore, the two facing infantry lines and the buy
 * list. A win leads on to CampaignScenario10.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.Scenario;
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

public class CampaignScenario9 extends RandomScenario {

	public CampaignScenario9() {
	}

	public Scenario VictoryLoadsScenario() {
		return new CampaignScenario10();
	}
	
	@Override
	public Boolean IsCampaign() {
		return true;
	}

	public void InitializeScenario(Data data) {
		// The grid is reallocated after the superclass call, so every hex of this 8 by 6 array is
		// created by the loop below.
		super.InitializeScenario(data);
		data.width = 8;
		data.height = 6;
		data.hex = new Hex[data.width][data.height];

		name = "Level 9";
		description = "Grand Performance! You reached level 9. You now have to defeat a stronger AI army that also has a forest to fall back on.";

		data.AddOwner("Gray Player", false);
		data.AddOwner("Blue AI", true);
		data.owner[0].points = 10;
		data.owner[1].points = 10;
		data.fow = true;

		for (int x = 0; x < data.width; x++) {
			for (int y = 0; y < data.height; y++) {
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				// Column 4 is Blue but still plain, since forest starts only at x > 4, which gives
				// Blue an open front column.
				if (x < 4) {
					data.hex[x][y].owner = 1; // Gray = 1
				} else {
					data.hex[x][y].owner = 2; // Blue = 2
				}
				if (x > 4) {
					data.hex[x][y].landscape = new ForestLandscapeType();
				}
			}
		}

		// Towns
		data.hex[0][0].landscape = new TownLandscapeType();
		data.hex[2][5].landscape = new TownLandscapeType();
		data.hex[7][5].landscape = new TownLandscapeType();
		data.hex[5][0].landscape = new TownLandscapeType();

		data.hex[0][0].label = "Berlin";
		data.hex[2][5].label = "Pilau";
		data.hex[7][5].label = "Nordon";
		data.hex[5][0].label = "Cornish";
		
		// Resets the bottom row from column 4 to 6 to plain. (4,5) was plain already, while (5,5)
		// and (6,5) were forest, so this clears a lane along the south edge to Blue's town at
		// (7,5).
		data.hex[6][5].landscape = new PlainLandscapeType();
		data.hex[5][5].landscape = new PlainLandscapeType();
		data.hex[4][5].landscape = new PlainLandscapeType();

		// Sea fills Gray's south-west corner at (0,4), (0,5) and (1,5).
		data.hex[0][4].landscape = new SeaLandscapeType();
		data.hex[0][5].landscape = new SeaLandscapeType();
		data.hex[1][5].landscape = new SeaLandscapeType();

		// Runs after the sea is placed, so (0,4) and (0,5) are skipped and only rows 0 to 3 of
		// column 0 get sea borders.
		ShoreWest(data);

		// Gray gets a supply dump in its corner town and six medium infantry down column 2, one
		// per row.
		data.AddUnit(0, 0, new SupplyDumpUnitType());
		data.AddUnit(2, 0, new MediumInfantryUnitType());
		data.AddUnit(2, 1, new MediumInfantryUnitType());
		data.AddUnit(2, 2, new MediumInfantryUnitType());
		data.AddUnit(2, 3, new MediumInfantryUnitType());
		data.AddUnit(2, 4, new MediumInfantryUnitType());
		data.AddUnit(2, 5, new MediumInfantryUnitType());

		// Blue mirrors that line in column 5 and adds a medium tank, a light tank and mechanized
		// infantry on rows 2 to 4, for nine fighting units against Gray's six.
		data.AddUnit(7, 5, new SupplyDumpUnitType());
		data.AddUnit(5, 0, new MediumInfantryUnitType());
		data.AddUnit(5, 1, new MediumInfantryUnitType());
		data.AddUnit(5, 2, new MediumInfantryUnitType());
		data.AddUnit(5, 3, new MediumInfantryUnitType());
		data.AddUnit(5, 4, new MediumInfantryUnitType());
		data.AddUnit(5, 5, new MediumInfantryUnitType());
		data.AddUnit(5, 2, new MediumTankUnitType());
		data.AddUnit(5, 3, new LightTankUnitType());
		data.AddUnit(5, 4, new MechanizedInfantryUnitType());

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
	 * All four towns must be taken, at any turn.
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
