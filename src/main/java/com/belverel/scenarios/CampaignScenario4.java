/*
 * Builds campaign level 4 on a 4-by-6 grid. The base setup runs first, then two owners are added
 * and a plain grid is split by row into two ownership bands. Four corner towns and four forest
 * hexes follow, then the west and north shores, the starting units and the buy list. Both sides
 * start with equal infantry lines and zero points. The buy list offers heavy infantry and
 * artillery but no tanks. Winning loads level 5, and the AI takes its purchase choice from the
 * game-wide preference.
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
import com.belverel.units.ArtilleryUnitType;
import com.belverel.units.HeavyInfantryUnitType;
import com.belverel.units.LightInfantryUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.belverel.units.SupplyDumpUnitType;

public class CampaignScenario4 extends RandomScenario
{
	@Override
	public Scenario VictoryLoadsScenario()
	{
		// A new level-5 instance is created on every call.
		return new CampaignScenario5();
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
		name = "Level 4";
		description = "You made it. Very good play! But now in Level 4 your forces are equally matched with the Blue AI. Furthermore lack of tanks in this level will make going on the offensive very hard. Luckily you can also buy Artillery from now on. As well as Heavy Infantry. Good Luck!";
		data.AddOwner("Gray Player", false);
		data.AddOwner("Blue AI", true);
		data.owner[0].points = 0;
		data.owner[1].points = 0;
		data.fow = true;
		// The fixed bounds 4 and 6 are used rather than the data fields, so the grid must already
		// hold at least this many hexes in each direction.
		for (int x = 0; x < 4; x++)
		{
			for (int y = 0; y < 6; y++)
			{
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				data.hex[x][y].owner = 1;
				// The default owner 1 is overwritten for rows 3 to 5; hex (2,4), for example, ends
				// as owner 2.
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
		data.hex[0][0].label = "Markstein";
		data.hex[3][0].label = "Vierling";
		data.hex[0][5].label = "Leemore";
		data.hex[3][5].label = "Righting";
		
		//forests
		data.hex[0][2].landscape = new ForestLandscapeType();
		data.hex[3][2].landscape = new ForestLandscapeType();
		data.hex[0][3].landscape = new ForestLandscapeType();
		data.hex[3][3].landscape = new ForestLandscapeType();
		
		// shores
		ShoreWest(data);
		ShoreNorth(data);
		
		// Units
		data.AddUnit(0, 0, new SupplyDumpUnitType());
		// Four medium infantry fill row 2 from column 0 to 3, facing the four in row 3 placed
		// below; the end units of each line stand on forest hexes.
		data.AddUnit(0, 2, new MediumInfantryUnitType());
		data.AddUnit(1, 2, new MediumInfantryUnitType());
		data.AddUnit(2, 2, new MediumInfantryUnitType());
		data.AddUnit(3, 2, new MediumInfantryUnitType());
		
		data.AddUnit(3, 5, new SupplyDumpUnitType());		
		data.AddUnit(0, 3, new MediumInfantryUnitType());
		data.AddUnit(1, 3, new MediumInfantryUnitType());
		data.AddUnit(2, 3, new MediumInfantryUnitType());
		data.AddUnit(3, 3, new MediumInfantryUnitType());

		// buy options
		data.AddBuy(new LightInfantryUnitType());
		// As in the other levels, only medium infantry is added with the extra true argument.
		data.AddBuy(new MediumInfantryUnitType(), true);
		data.AddBuy(new HeavyInfantryUnitType());
		data.AddBuy(new ArtilleryUnitType());
	}
	
	@Override
	public int TownsNeededForVictory(int turn)
	{
		// Matches the four corner towns and does not depend on the turn.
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
