/*
 * Sets up campaign level 3, a two-player match on a 4-by-6 hex grid that loads level 4 on victory
 * and takes AI purchase choices from the game-wide preference. InitializeScenario first runs the
 * base setup and registers the two owners in order. It then writes every grid hex as plain land
 * split by row into two ownership bands, overlays towns and forests, applies the east shore,
 * places the starting units and lists the buyable types. Victory needs four towns on every turn.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.Scenario;
import com.pribenor.UnitType;
import com.belverel.landscapes.ForestLandscapeType;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.landscapes.TownLandscapeType;
import com.belverel.units.LightInfantryUnitType;
import com.belverel.units.LightTankUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.belverel.units.MediumTankUnitType;
import com.belverel.units.SupplyDumpUnitType;

public class CampaignScenario3 extends RandomScenario
{
	@Override
	public Scenario VictoryLoadsScenario()
	{
		// Each call builds a fresh level-4 instance, so winning moves the campaign along the chain
		// 3, 4, 5 and onward.
		return new CampaignScenario4();
	}
	
	@Override
	public Boolean IsCampaign()
	{
		return true;
	}
	
	@Override
	public void InitializeScenario(Data data)
	{
		// Runs first; name and description are assigned after it, so they replace any values the
		// base setup gives them.
		super.InitializeScenario(data);
		name = "Level 3";
		description = " You attained level 3! No small feat. But things are about to get more difficult now. Blue forces are now almost as strong as you. You can also buy Medium Tanks from now on. Use your superior intellect to defeat the Blue bastard!";
		data.AddOwner("Gray Player", false);
		data.AddOwner("Blue AI", true);
		// Indices 0 and 1 follow the order of the AddOwner calls just above; both sides start with
		// zero points.
		data.owner[0].points = 0;
		data.owner[1].points = 0;
		data.fow = true;
		// The bounds are fixed at 4 and 6 and the loop writes hex[0..3][0..5] directly, so
		// data.hex must already be at least 4 by 6 when this runs.
		for (int x = 0; x < 4; x++)
		{
			for (int y = 0; y < 6; y++)
			{
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				data.hex[x][y].owner = 1;
				// Rows 0 to 2 keep owner 1 and rows 3 to 5 switch to owner 2; for example hex
				// (1,3) ends with owner 2.
				if (y > 2)
				{
					data.hex[x][y].owner = 2;
				}			
			}
		}
		
		// Towns
		data.hex[0][0].landscape = new TownLandscapeType();
		data.hex[3][0].landscape = new TownLandscapeType();
		data.hex[3][5].landscape = new TownLandscapeType();
		data.hex[0][5].landscape = new TownLandscapeType();
		data.hex[0][0].label = "Bilau";
		data.hex[3][0].label = "Ganz";
		data.hex[0][5].label = "Trinity";
		data.hex[3][5].label = "Sandwich";
		
		//forests
		data.hex[1][2].landscape = new ForestLandscapeType();
		data.hex[2][2].landscape = new ForestLandscapeType();
		data.hex[1][3].landscape = new ForestLandscapeType();
		data.hex[2][3].landscape = new ForestLandscapeType();		
		
		// shores
		ShoreEast(data);
		
		// Units
		data.AddUnit(0, 0, new SupplyDumpUnitType());
		// Two identical calls on hex (0,1), and two more on (3,1) below, each request a pair of
		// medium infantry on the same hex.
		data.AddUnit(0, 1, new MediumInfantryUnitType());
		data.AddUnit(0, 1, new MediumInfantryUnitType());
		data.AddUnit(1, 0, new MediumTankUnitType());
		data.AddUnit(3, 1, new MediumInfantryUnitType());
		data.AddUnit(3, 1, new MediumInfantryUnitType());
		
		// The second group sits in rows 4 and 5 inside the owner-2 band, mirroring the first group
		// in rows 0 and 1.
		data.AddUnit(3, 5, new SupplyDumpUnitType());		
		data.AddUnit(3, 4, new MediumInfantryUnitType());
		data.AddUnit(3, 4, new MediumInfantryUnitType());
		data.AddUnit(0, 5, new MediumInfantryUnitType());
		data.AddUnit(3, 5, new MediumTankUnitType());

		// buy options
		data.AddBuy(new LightInfantryUnitType());
		// Only the medium infantry entry passes the extra true argument.
		data.AddBuy(new MediumInfantryUnitType(), true);
		data.AddBuy(new LightTankUnitType());
		data.AddBuy(new MediumTankUnitType());
	}
	
	@Override
	public int TownsNeededForVictory(int turn)
	{
		// Equals the four town hexes placed above, and the turn argument is ignored.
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
