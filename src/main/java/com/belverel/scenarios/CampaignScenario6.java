/*
 * Builds campaign level 6, an open 4-by-6 plain split by row between two owners, with four towns
 * and no forest, sea or shore calls. Both sides start with zero points and opposing lines of four
 * light tanks backed by a medium tank. The second group also gets a heavy tank. The buy list
 * offers nine types. Winning loads level 7, and AI purchases come from the game-wide preference.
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

public class CampaignScenario6 extends RandomScenario
{
	@Override
	public Scenario VictoryLoadsScenario()
	{
		// A new level-7 instance is returned on each call.
		return new CampaignScenario7();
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
		name = "Level 6";
		description = "Impressive play! This has brought you to level 6. You are now facing a Light and Medium Tank clash out in the open fields and the Blue AI has already a Heavy Tank present. Outsmart the Blue bastard!";
		data.AddOwner("Gray Player", false);
		data.AddOwner("Blue AI", true);
		data.owner[0].points = 0;
		data.owner[1].points = 0;
		// Set after both owners are added, with zero points each.
		data.fow = true;
		// Fixed bounds of 4 and 6 mean data.hex must already cover at least 4 by 6 hexes.
		for (int x = 0; x < 4; x++)
		{
			for (int y = 0; y < 6; y++)
			{
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				// Rows 0 to 2 get owner 1 and rows 3 to 5 owner 2; for example hex (3,4) becomes
				// owner 2.
				data.hex[x][y].owner = 1;
				if (y > 2)
				{
					data.hex[x][y].owner = 2;
				}			
			}
		}
		
		// Towns
		data.hex[0][1].landscape = new TownLandscapeType();
		data.hex[3][0].landscape = new TownLandscapeType();
		data.hex[3][4].landscape = new TownLandscapeType();
		data.hex[0][5].landscape = new TownLandscapeType();
		data.hex[0][1].label = "Einfall";
		data.hex[3][0].label = "Kreinfeld";
		data.hex[0][5].label = "Furlong";
		data.hex[3][4].label = "Crippwich";
		
		// Units
		data.AddUnit(3, 0, new SupplyDumpUnitType());
		data.AddUnit(0, 1, new LightTankUnitType());
		data.AddUnit(1, 1, new LightTankUnitType());
		data.AddUnit(2, 1, new LightTankUnitType());
		data.AddUnit(3, 1, new LightTankUnitType());
		data.AddUnit(2, 0, new MediumTankUnitType());

		// The second group mirrors the first across rows 4 and 5.
		data.AddUnit(0, 5, new SupplyDumpUnitType());		
		data.AddUnit(0, 4, new LightTankUnitType());
		data.AddUnit(1, 4, new LightTankUnitType());
		data.AddUnit(2, 4, new LightTankUnitType());
		data.AddUnit(3, 4, new LightTankUnitType());
		data.AddUnit(2, 5, new MediumTankUnitType());
		// A heavy tank is added on (1,4), a hex that already received a light tank, leaving this
		// group one unit larger.
		data.AddUnit(1, 4, new HeavyTankUnitType());

		// buy options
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
	
	@Override
	public int TownsNeededForVictory(int turn)
	{
		// Returns four, the number of towns placed above, regardless of turn.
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
