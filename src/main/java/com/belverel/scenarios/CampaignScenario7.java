/*
 * Builds campaign level 7 on an enlarged 8-by-6 grid that is reallocated here before any hex is
 * written. Ownership splits by column, with columns 0 to 3 for owner 1 and 4 to 7 for owner 2.
 * Five towns fall unevenly, two in the owner-1 half and three in the owner-2 half. A block of sea
 * hexes with owner -1 sits along the top, and the north shore is applied. Owner index 1 also
 * starts one point ahead. Infantry-only purchases follow, victory needs five towns, and winning
 * loads level 8.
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
import com.belverel.units.ArtilleryUnitType;
import com.belverel.units.HeavyInfantryUnitType;
import com.belverel.units.LightInfantryUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.belverel.units.SupplyDumpUnitType;

import java.lang.reflect.Array;

public class CampaignScenario7 extends RandomScenario
{
	@Override
	public Scenario VictoryLoadsScenario()
	{
		return new CampaignScenario8();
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
		// Width and height must be set before the allocation below, which reads them as its
		// dimensions.
		data.width = 8;
		data.height = 6;
		int widthheight[] = new int[]{data.width,data.height};		
		// Array.newInstance with the dimensions {8, 6} yields a new Hex[8][6] whose entries are
		// all null, replacing whatever grid data.hex held; the loop below fills every entry.
		data.hex = (Hex[][]) Array.newInstance(Hex.class,widthheight);
		name = "Level 7";
		description = "Superb performance general! You have beat the Blue AI once more. However... you are running into serious problems now. The Blue AI now has 1 town more then you do and no tanks are available. You somehow have to be swift before his production advantage starts to count. The map size has also doubled. Good Luck. You'll need it!";
		data.AddOwner("Gray Player", false);
		data.AddOwner("Blue AI", true);
		data.owner[0].points = 0;
		// Owner index 1 starts with one point against zero for index 0.
		data.owner[1].points = 1;
		data.fow = true;
		// The bounds come from data.width and data.height, so all 48 hexes of the new grid get a
		// Hex.
		for (int x = 0; x < data.width; x++)
		{
			for (int y = 0; y < data.height; y++)
			{
				data.hex[x][y] = new Hex();
				data.hex[x][y].landscape = new PlainLandscapeType();
				// Ownership is split by column: columns 0 to 3 get owner 1 and 4 to 7 owner 2; for
				// example hex (5,2) ends with owner 2.
				if (x < 4)
				{
					data.hex[x][y].owner = 1;
				}			
				else
				{
					data.hex[x][y].owner = 2;
				}
			}
		}
		
		// Towns
		data.hex[0][1].landscape = new TownLandscapeType();
		data.hex[2][5].landscape = new TownLandscapeType();
		data.hex[7][1].landscape = new TownLandscapeType();
		data.hex[5][5].landscape = new TownLandscapeType();
		data.hex[7][4].landscape = new TownLandscapeType();
		data.hex[0][1].label = "Braunstein";
		data.hex[2][5].label = "Marken";
		data.hex[7][1].label = "Glasgow";
		data.hex[5][5].label = "Marion";
		data.hex[7][4].label = "Eastside";

		// sea
		data.hex[2][0].landscape = new SeaLandscapeType();
		data.hex[2][0].owner = -1;
		data.hex[3][0].landscape = new SeaLandscapeType();
		data.hex[3][0].owner = -1;
		data.hex[3][1].landscape = new SeaLandscapeType();
		data.hex[3][1].owner = -1;
		data.hex[5][0].landscape = new SeaLandscapeType();
		data.hex[5][0].owner = -1;
		data.hex[4][0].landscape = new SeaLandscapeType();
		data.hex[4][0].owner = -1;
		data.hex[4][1].landscape = new SeaLandscapeType();
		data.hex[4][1].owner = -1;
		
		// shores
		ShoreNorth(data);
		
		// Units
		data.AddUnit(0, 1, new SupplyDumpUnitType());
		data.AddUnit(2, 2, new MediumInfantryUnitType());
		data.AddUnit(2, 3, new MediumInfantryUnitType());		
		data.AddUnit(2, 5, new MediumInfantryUnitType());
		data.AddUnit(2, 5, new MediumInfantryUnitType());
		
		data.AddUnit(7, 1, new SupplyDumpUnitType());		
		data.AddUnit(5, 2, new MediumInfantryUnitType());
		data.AddUnit(5, 3, new MediumInfantryUnitType());		
		data.AddUnit(5, 5, new MediumInfantryUnitType());
		data.AddUnit(5, 5, new MediumInfantryUnitType());

		// buy options
		data.AddBuy(new LightInfantryUnitType());
		data.AddBuy(new MediumInfantryUnitType(), true);
		data.AddBuy(new HeavyInfantryUnitType());
		data.AddBuy(new ArtilleryUnitType());
	}
	
	@Override
	public int TownsNeededForVictory(int turn)
	{
		// Returns five, the number of town hexes placed above, whatever the turn.
		return 5;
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
