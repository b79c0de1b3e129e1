/*
 * Builds campaign level 5, a 4-by-6 grid with two owners, where each side holds two edge towns and
 * both sides start with 10 points. The method fills the grid with plain land split by row between
 * owners 1 and 2. It then places the towns and two sea hexes, applies the west shore and sets the
 * uneven starting garrisons. It ends with the widest buy list, nine types. Winning loads level 6,
 * and AI purchases defer to the game-wide preference.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.Scenario;
import com.pribenor.UnitType;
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

public class CampaignScenario5 extends RandomScenario
{
	@Override
	public Scenario VictoryLoadsScenario()
	{
		return new CampaignScenario6();
	}
	
	@Override
	public Boolean IsCampaign()
	{
		return true;
	}
	
	@Override
	public void InitializeScenario(Data data)
	{
		super.InitializeScenario(data);
		name = "Level 5";
		description = "Excellent tactics! You made it to level 5. You will fight on a small island again. This time the enemy AI will have a slightly larger infantry start garrison then your Gray forces. Each side has 12 buy points at start. Mechanized Infantry, Heavy Tanks and AT-Guns will aso be available for purchase from now on. Be calculating!";
		data.AddOwner("Gray Player", false);
		data.AddOwner("Blue AI", true);
		// Both sides start level with 10 points each.
		data.owner[0].points = 10;
		data.owner[1].points = 10;
		data.fow = true;
		for (int x = 0; x < 4; x++)
		{
			for (int y = 0; y < 6; y++)
			{
				// The loop writes fixed indices 0..3 by 0..5, so the grid must already be at least
				// that size.
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				data.hex[x][y].owner = 1;
				if (y > 2)
				{
					data.hex[x][y].owner = 2;
				}			
			}
		}
		
		// Towns
		data.hex[0][1].landscape = new TownLandscapeType();
		data.hex[3][2].landscape = new TownLandscapeType();
		data.hex[3][4].landscape = new TownLandscapeType();
		data.hex[0][3].landscape = new TownLandscapeType();
		data.hex[0][1].label = "Einfall";
		data.hex[3][2].label = "Kreinfeld";
		data.hex[0][3].label = "Furlong";
		data.hex[3][4].label = "Crippwich";
		
		// sea
		data.hex[1][1].landscape = new SeaLandscapeType();
		data.hex[2][4].landscape = new SeaLandscapeType();
		
		// shores
		ShoreWest(data);
		
		// Units
		data.AddUnit(0, 1, new SupplyDumpUnitType());
		data.AddUnit(0, 1, new MediumInfantryUnitType());
		data.AddUnit(3, 2, new MediumInfantryUnitType());
		
		data.AddUnit(3, 4, new SupplyDumpUnitType());
		// The second group is two units larger than the first: a medium and a light infantry on
		// each of the towns (0,3) and (3,4), plus a supply dump at (3,4).
		data.AddUnit(0, 3, new MediumInfantryUnitType());
		data.AddUnit(3, 4, new MediumInfantryUnitType());
		data.AddUnit(0, 3, new LightInfantryUnitType());
		data.AddUnit(3, 4, new LightInfantryUnitType());

		// buy options
		data.AddBuy(new LightInfantryUnitType());
		// Only medium infantry carries the extra true argument among the nine entries.
		data.AddBuy(new MediumInfantryUnitType(), true);
		data.AddBuy(new HeavyInfantryUnitType());
		data.AddBuy(new MechanizedInfantryUnitType());
		data.AddBuy(new LightTankUnitType());
		data.AddBuy(new MediumTankUnitType());
		data.AddBuy(new HeavyTankUnitType());
		data.AddBuy(new AntiTankGunUnitType());
		data.AddBuy(new ArtilleryUnitType());
	}
	
	@Override
	public int TownsNeededForVictory(int turn)
	{
		// Four, the count of town hexes set above, for any turn.
		return 4;
	}
	
	@Override
	public Boolean HasAIBuyPreference()
	{
		return true;
	}
	
	@Override
	public UnitType GetAIBuyPreference(BaseGame game)
	{
		return game.specific.GameWideAIBuyPreference(game.data);
	}
}
