/*
 * Builds a fixed 8 by 6 two-sided map with towns, rough terrain, rivers, starting stacks and a buy
 * list, all written straight into the supplied Data. InitializeScenario first sizes and fills the
 * hex grid with plain hexes split by column between owners 1 and 2. It then overwrites selected
 * hexes with other landscapes and sets river sides on one hex of each edge. A pass then copies
 * every river side onto the neighbouring hex. The remaining methods give a fixed town target and
 * pass AI purchasing to the game-wide preference.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Coordinate;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.UnitType;
import com.belverel.landscapes.ForestLandscapeType;
import com.belverel.landscapes.MountainLandscapeType;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.landscapes.SwampLandscapeType;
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

public class Scenario11 extends RandomScenario {
    public Scenario11()
    {
    }

    public void InitializeScenario(Data data)
    {
        name="Mountain Valley";
        description="A scenario with mountains and rivers makes infantry seem a smart buy?";
        // Width and height must be set before the allocation below, and the new array holds only
        // nulls until the loop fills every cell.
        data.width=8;
        data.height=6;
        data.hex=new Hex[data.width][data.height];
        data.AddOwner("Ganz Republic",false);
        data.AddOwner("Bolzano City State",true);
        data.fow=false;

        // Every cell gets a fresh plain Hex, and ownership is split by column: columns 0 to 3 go
        // to owner 1 and columns 4 to 7 to owner 2, so hex (4,2) ends with owner 2.
        for(int x=0; x<data.width; x++)
        {
            for(int y=0; y<data.height; y++)
            {
                data.hex[x][y]=new Hex();
                data.hex[x][y].landscape=new PlainLandscapeType();
                data.hex[x][y].owner=1;
                if(x>3)
                    data.hex[x][y].owner=2;
            }
        }
        // Two towns fall in each owner's columns: (0,0) and (3,0) for owner 1, and (4,5) and (7,5)
        // for owner 2.
        data.hex[0][0].landscape=new TownLandscapeType();
        data.hex[3][0].landscape=new TownLandscapeType();
        data.hex[4][5].landscape=new TownLandscapeType();
        data.hex[7][5].landscape=new TownLandscapeType();
        data.hex[0][0].label="Gantz";
        data.hex[3][0].label="Schleiff";
        data.hex[4][5].label="Verano";
        data.hex[7][5].label="Bolzano";

        // A later assignment replaces an earlier one, so (3,5) and (4,0), set to forest here, end
        // up as mountain after the lines below.
        data.hex[3][1].landscape=new ForestLandscapeType();
        data.hex[4][0].landscape=new ForestLandscapeType();
        data.hex[3][5].landscape=new ForestLandscapeType();
        data.hex[4][4].landscape=new ForestLandscapeType();
        data.hex[0][3].landscape=new ForestLandscapeType();
        data.hex[0][4].landscape=new ForestLandscapeType();
        data.hex[0][5].landscape=new ForestLandscapeType();
        data.hex[1][4].landscape=new ForestLandscapeType();
        data.hex[7][0].landscape=new ForestLandscapeType();
        data.hex[7][1].landscape=new ForestLandscapeType();
        data.hex[7][2].landscape=new ForestLandscapeType();
        data.hex[6][1].landscape=new ForestLandscapeType();
        data.hex[2][5].landscape=new MountainLandscapeType();
        data.hex[3][4].landscape=new MountainLandscapeType();
        data.hex[3][5].landscape=new MountainLandscapeType();
        data.hex[4][0].landscape=new MountainLandscapeType();
        data.hex[4][1].landscape=new MountainLandscapeType();
        data.hex[5][1].landscape=new MountainLandscapeType();
        data.hex[2][1].landscape=new SwampLandscapeType();
        data.hex[2][2].landscape=new SwampLandscapeType();

        data.hex[5][3].landscape=new SwampLandscapeType();
        data.hex[5][4].landscape=new SwampLandscapeType();
        // Each river side is set on only one hex of the edge; the indexes 0 to 5 pick the side,
        // and the loop after these lines fills in the matching side of the neighbour.
        data.hex[1][5].river[2]=true;
        data.hex[1][5].river[1]=true;
        data.hex[1][4].river[1]=true;
        data.hex[1][4].river[2]=true;
        data.hex[1][3].river[2]=true;
        data.hex[1][3].river[1]=true;
        data.hex[1][2].river[2]=true;
        data.hex[2][2].river[1]=true;
        data.hex[2][2].river[2]=true;
        data.hex[2][2].river[3]=true;
        data.hex[2][1].river[1]=true;
        data.hex[2][1].river[2]=true;
        data.hex[2][0].river[2]=true;
        data.hex[5][0].river[2]=true;
        data.hex[5][1].river[1]=true;
        data.hex[5][1].river[2]=true;
        data.hex[5][2].river[1]=true;
        data.hex[5][2].river[2]=true;
        data.hex[5][3].river[1]=true;
        data.hex[5][3].river[2]=true;
        data.hex[5][3].river[3]=true;
        data.hex[5][4].river[4]=true;
        data.hex[5][4].river[5]=true;
        data.hex[5][5].river[5]=true;
        // Mirror each river edge onto the neighbouring hex's opposite side
        for(int x=0; x<8; x++)
        {
            // This bound and the outer one repeat data.height and data.width as literals, so they
            // must change with the map size or the loop will miss hexes or index past the array.
            for(int y=0; y<6; y++)
            {
                for(int z=0; z<6; z++)
                {
                    if(data.hex[x][y].river[z])
                    {
                        // HexNeighbour is passed z+1, so side index z pairs with direction z+1;
                        // when the neighbour falls off the map (onMap false), the side is left set
                        // on this hex only.
                        Coordinate thex=data.HexNeighbour(x,y,z+1);
                        if(thex.onMap)
                        {
                            // The opposite side is (z+3) mod 6, worked by hand: z=1 gives 4, z=4
                            // gives 7 and wraps to 1, and z=5 gives 8 and wraps to 2.
                            int opposite=z+3;
                            if(opposite>5)
                                opposite=opposite-6;
                            data.hex[thex.x][thex.y].river[opposite]=true;
                        }
                    }
                }
            }
        }

        // The stacks mirror each other: each owner's column range gets a field stack of two light
        // and one medium infantry, at (1,5) and (6,0); a back town with a supply dump and two
        // artillery, at (0,0) and (7,5); and a town with one heavy and two medium infantry, at
        // (3,0) and (4,5).
        data.AddUnit(1,5, new LightInfantryUnitType());
        data.AddUnit(1,5, new LightInfantryUnitType());
        data.AddUnit(1,5, new MediumInfantryUnitType());
        data.AddUnit(0,0, new SupplyDumpUnitType());
        data.AddUnit(0,0, new ArtilleryUnitType());
        data.AddUnit(0,0, new ArtilleryUnitType());

        data.AddUnit(3,0, new HeavyInfantryUnitType());
        data.AddUnit(3,0, new MediumInfantryUnitType());
        data.AddUnit(3,0, new MediumInfantryUnitType());
        data.AddUnit(6,0, new LightInfantryUnitType());
        data.AddUnit(6,0, new LightInfantryUnitType());
        data.AddUnit(6,0, new MediumInfantryUnitType());

        data.AddUnit(7,5, new SupplyDumpUnitType());
        data.AddUnit(7,5, new ArtilleryUnitType());
        data.AddUnit(7,5, new ArtilleryUnitType());

        data.AddUnit(4,5, new HeavyInfantryUnitType());
        data.AddUnit(4,5, new MediumInfantryUnitType());
        data.AddUnit(4,5, new MediumInfantryUnitType());

        // Medium infantry is the only entry registered with the extra true argument; the others
        // use the one-argument form.
        data.AddBuy(new LightInfantryUnitType());
        data.AddBuy(new MediumInfantryUnitType(),true);
        data.AddBuy(new HeavyInfantryUnitType());
        data.AddBuy(new MechanizedInfantryUnitType());

        data.AddBuy(new LightTankUnitType());
        data.AddBuy(new MediumTankUnitType());
        data.AddBuy(new HeavyTankUnitType());
        data.AddBuy(new AntiTankGunUnitType());
        data.AddBuy(new ArtilleryUnitType());
    }

    /**
     * The result ignores turn and is always 4, the same as the number of towns placed on this map.
     */
    public int TownsNeededForVictory(int turn)
    {
        return 4;
    }

    public Boolean HasAIBuyPreference()
    {
        return true;
    }

    /**
     * Returns whatever the game-wide rule picks from the game's own data; it is paired with
     * HasAIBuyPreference returning true.
     */
    public UnitType GetAIBuyPreference(BaseGame game)
    {
        return game.specific.GameWideAIBuyPreference(game.data);
    }
}
