/*
 * Builds a small fog-of-war map of 4 by 6 hexes split by row between two owners, with four towns,
 * a forest belt along the front and two facing lines of medium infantry. It starts from the
 * parent's InitializeScenario, then registers owners, zeroes their points and fills the hexes. The
 * four Shore calls run once every hex exists and has its landscape, and units and buys are added
 * afterwards. The victory target and AI buy delegation follow the same pattern as the other
 * scenarios.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.UnitType;
import com.belverel.landscapes.ForestLandscapeType;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.landscapes.TownLandscapeType;
import com.belverel.units.ArtilleryUnitType;
import com.belverel.units.HeavyInfantryUnitType;
import com.belverel.units.LightInfantryUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.belverel.units.SupplyDumpUnitType;

public class Scenario2 extends RandomScenario {
    public Scenario2()
    {
    }

    public void InitializeScenario(Data data)
    {
        // Width, height and the hex array are not set here, so data.hex must already hold at least
        // 4 by 6 cells after this call or the loop below indexes past its end.
        super.InitializeScenario(data);
		name="Frontlines";
		description="The Gray Kingdom and the Blue Federation are deadlocked in a horrible low tech war.";
		data.AddOwner("Gray Kingdom",false);
		data.AddOwner("Blue Federation",true);
		// Both owners' points are zeroed right after registration, so index 0 and index 1 must
		// already exist from the two AddOwner calls.
		data.owner[0].points=0;
		data.owner[1].points=0;
		data.fow=true;
		
		// Ownership is split by row, not by column: rows 0 to 2 go to owner 1 and rows 3 to 5 to
		// owner 2, so the front runs between rows 2 and 3.
		for(int x=0;x<4;x++)
			{
			for(int y=0; y<6; y++)
				{
                data.hex[x][y]=new Hex();
                data.hex[x][y].landscape=new PlainLandscapeType();
				data.hex[x][y].owner=1;
				if(y>2)
					data.hex[x][y].owner=2;
				}
			}
		data.hex[0][0].landscape=new TownLandscapeType();
		data.hex[3][0].landscape=new TownLandscapeType();
		data.hex[0][5].landscape=new TownLandscapeType();
		data.hex[3][5].landscape=new TownLandscapeType();
		data.hex[0][0].label="Graustein";
		data.hex[3][0].label="Kustrin";
		data.hex[0][5].label="Lille";
		data.hex[3][5].label="Verdun";
		
		data.hex[0][2].landscape=new ForestLandscapeType();
		data.hex[1][2].landscape=new ForestLandscapeType();
		data.hex[2][3].landscape=new ForestLandscapeType();
		data.hex[3][3].landscape=new ForestLandscapeType();
		
		ShoreNorth(data);
        ShoreSouth(data);
        ShoreWest(data);
        ShoreEast(data);
		
		// Each side gets a supply dump in a rear town and four medium infantry along its front
		// row, row 2 for owner 1 and row 3 for owner 2, so the two lines start adjacent across the
		// row split.
		data.AddUnit(0,0,new SupplyDumpUnitType());
		data.AddUnit(0,2,new MediumInfantryUnitType());
		data.AddUnit(1,2,new MediumInfantryUnitType());
		data.AddUnit(2,2,new MediumInfantryUnitType());
		data.AddUnit(3,2,new MediumInfantryUnitType());
		data.AddUnit(3,5,new SupplyDumpUnitType());
		data.AddUnit(0,3,new MediumInfantryUnitType());
		data.AddUnit(1,3,new MediumInfantryUnitType());
		data.AddUnit(2,3,new MediumInfantryUnitType());
		data.AddUnit(3,3,new MediumInfantryUnitType());
		
		data.AddBuy(new LightInfantryUnitType());
		// Medium infantry and artillery are the two entries registered with the extra true
		// argument.
		data.AddBuy(new MediumInfantryUnitType(),true);
		data.AddBuy(new HeavyInfantryUnitType());
			data.AddBuy(new ArtilleryUnitType(),true);
    }
	
	public int TownsNeededForVictory(int turn)
	{
		// The value is 3 on every turn, out of the four towns placed on this map.
		return 3;
	}

    public Boolean HasAIBuyPreference()
    {
        return true;
    }

    public UnitType GetAIBuyPreference(BaseGame game)
    {
        return game.specific.GameWideAIBuyPreference(game.data);
    }
}
