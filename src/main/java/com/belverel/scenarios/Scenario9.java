/*
 * Sets up an 8 by 6 map with fog on, almost all plain land. Only four towns stand on it, two per
 * column-half, and each owner starts with 20 points. Placement is point-symmetric under (x,y) to
 * (7-x,5-y). InitializeScenario allocates the grid, assigns terrain and units, and lists
 * purchasable types. The remaining methods fix the victory count and pass AI buying to the
 * game-wide rule.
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

public class Scenario9 extends RandomScenario {

	public void InitializeScenario(Data data) {
		name = "Manouver Space";
		description = "Lot of fields and only 4 towns. Each player gets 22 points to buy extra units at start of game.";

		data.width = 8;
		data.height = 6;
		data.hex = new Hex[data.width][data.height];
		
		data.AddOwner("Grey Player", false);
		data.AddOwner("Blue Player", true);
		// owner[0] and owner[1] are written only after the two AddOwner calls above, and both get
		// the same amount.
		data.owner[0].points = 20;
		data.owner[1].points = 20;		

		data.fow = true;
		for(int x=0; x<data.width; x++)
			for(int y=0; y<data.height; y++) {
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				data.hex[x][y].owner = 1;
				if(x > 3) data.hex[x][y].owner = 2;
			}
		// Mirrored pairs: (0,0) with (7,5), and (3,0) with (4,5).
		data.hex[0][0].landscape = new TownLandscapeType();
		data.hex[3][0].landscape = new TownLandscapeType();		
		data.hex[4][5].landscape = new TownLandscapeType();
		data.hex[7][5].landscape = new TownLandscapeType();		

		data.hex[0][0].label = "Brussels";
		data.hex[3][0].label = "Antwerps";		
		data.hex[4][5].label = "Mainz";
		data.hex[7][5].label = "Koeln";		
				
		
		// The rear towns get only a supply dump. The forward towns each get three medium infantry.
		data.AddUnit(0, 0, new SupplyDumpUnitType()); /* Brussels */	
		data.AddUnit(3, 0, new MediumInfantryUnitType()); /* Antwerps */
		data.AddUnit(3, 0, new MediumInfantryUnitType());
		data.AddUnit(3, 0, new MediumInfantryUnitType());
		data.AddUnit(7, 5, new SupplyDumpUnitType()); /* Koeln */	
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
	
	public int TownsNeededForVictory(int turn) {
		// The turn is ignored. 4 equals every town on the map, so both of the opponent's towns
		// must be held along with one's own two.
		return 4;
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
