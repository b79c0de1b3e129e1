/*
 * Builds a larger fixed 12 by 9 map for two owners with six towns, sea, forest, mountain, swamp,
 * rivers, light starting forces and a buy list, writing everything into the supplied Data.
 * InitializeScenario fills the grid with plain hexes, splits ownership by column and then moves
 * part of the northern border west. It marks eight sea hexes with owner -1 and overwrites
 * landscapes hex by hex. River sides are set on one hex of each edge, then a pass copies each onto
 * the neighbour's opposite side. The victory target is fixed, and AI buying is handed to the
 * game-wide preference.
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
import com.belverel.landscapes.SeaLandscapeType;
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

public class Scenario12 extends RandomScenario {
    public Scenario12()
    {
    }

    public void InitializeScenario(Data data)
    {
        name="Clash of Steel";
        description="Large scenario with mountains,rivers and a big plain in the middle.";
        // The array is sized from these values, so they must be set first; until the loop below
        // runs every cell is null.
        data.width=12;
        data.height=9;
        data.hex=new Hex[data.width][data.height];
        data.AddOwner("Bulgash",false);
        data.AddOwner("Georgia",true);
        data.fow=false;

        // Columns 0 to 6 start as owner 1 and columns 7 to 11 as owner 2, so hex (7,4) starts with
        // owner 2.
        for(int x=0; x<data.width; x++)
        {
            for(int y=0; y<data.height; y++)
            {
                data.hex[x][y]=new Hex();
                data.hex[x][y].landscape=new PlainLandscapeType();
                data.hex[x][y].owner=1;
                if(x>6)
                    data.hex[x][y].owner=2;
            }
        }

        // These overrides move owner 2's border two columns west in rows 0 to 3 of column 5 and
        // rows 0 to 4 of column 6, so hex (6,4) belongs to owner 2 while (6,5) stays with owner 1.
        data.hex[5][0].owner=2;
        data.hex[5][1].owner=2;
        data.hex[5][2].owner=2;
        data.hex[5][3].owner=2;
        data.hex[6][0].owner=2;
        data.hex[6][1].owner=2;
        data.hex[6][2].owner=2;
        data.hex[6][3].owner=2;
        data.hex[6][4].owner=2;

        // The eight hexes made sea below get owner -1, a value outside the 1 and 2 used for every
        // other hex; they form two 2 by 2 blocks, at columns 3 to 4 in rows 0 to 1 and at columns
        // 7 to 8 in rows 7 to 8.
        data.hex[3][0].owner=-1;
        data.hex[3][1].owner=-1;
        data.hex[4][0].owner=-1;
        data.hex[4][1].owner=-1;
        data.hex[7][7].owner=-1;
        data.hex[7][8].owner=-1;
        data.hex[8][7].owner=-1;
        data.hex[8][8].owner=-1;

        data.hex[3][0].landscape=new SeaLandscapeType();
        data.hex[3][1].landscape=new SeaLandscapeType();
        data.hex[4][0].landscape=new SeaLandscapeType();
        data.hex[4][1].landscape=new SeaLandscapeType();
        data.hex[7][7].landscape=new SeaLandscapeType();
        data.hex[7][8].landscape=new SeaLandscapeType();
        data.hex[8][7].landscape=new SeaLandscapeType();
        data.hex[8][8].landscape=new SeaLandscapeType();

        // Three towns lie on each owner's hexes: Rostov, Mozdok and Kharkov in owner 1's columns,
        // and Poti, Teberda and Tiblisi on owner 2's side; Poti's hex (7,2) is owner 2 by the
        // column split.
        data.hex[1][0].landscape=new TownLandscapeType();
        data.hex[1][7].landscape=new TownLandscapeType();
        data.hex[4][6].landscape=new TownLandscapeType();
        data.hex[7][2].landscape=new TownLandscapeType();
        data.hex[10][1].landscape=new TownLandscapeType();
        data.hex[10][8].landscape=new TownLandscapeType();
        data.hex[1][0].label="Rostov";
        data.hex[1][7].label="Mozdok";
        data.hex[4][6].label="Kharkov";
        data.hex[7][2].label="Poti";
        data.hex[10][1].label="Teberda";
        data.hex[10][8].label="Tiblisi";


        // Forest at (5,0) sits on a hex moved to owner 2 above; terrain and ownership are set
        // independently.
        data.hex[2][6].landscape=new ForestLandscapeType();
        data.hex[3][5].landscape=new ForestLandscapeType();
        data.hex[3][6].landscape=new ForestLandscapeType();
        data.hex[4][2].landscape=new ForestLandscapeType();
        data.hex[4][8].landscape=new ForestLandscapeType();
        data.hex[5][0].landscape=new ForestLandscapeType();
        data.hex[6][8].landscape=new ForestLandscapeType();
        data.hex[7][0].landscape=new ForestLandscapeType();
        data.hex[7][6].landscape=new ForestLandscapeType();
        data.hex[8][2].landscape=new ForestLandscapeType();
        data.hex[8][3].landscape=new ForestLandscapeType();
        data.hex[9][2].landscape=new ForestLandscapeType();

        // The mountains form two clusters, one around columns 0 to 2 in rows 5 to 7 and one around
        // columns 9 to 11 in rows 1 to 3, close to Mozdok and Teberda.
        data.hex[0][6].landscape=new MountainLandscapeType();
        data.hex[1][5].landscape=new MountainLandscapeType();
        data.hex[1][6].landscape=new MountainLandscapeType();
        data.hex[2][5].landscape=new MountainLandscapeType();
        data.hex[2][7].landscape=new MountainLandscapeType();
        data.hex[9][1].landscape=new MountainLandscapeType();
        data.hex[9][3].landscape=new MountainLandscapeType();
        data.hex[10][2].landscape=new MountainLandscapeType();
        data.hex[10][3].landscape=new MountainLandscapeType();
        data.hex[11][2].landscape=new MountainLandscapeType();

        data.hex[1][1].landscape=new SwampLandscapeType();
        data.hex[2][1].landscape=new SwampLandscapeType();
        data.hex[2][2].landscape=new SwampLandscapeType();
        data.hex[9][6].landscape=new SwampLandscapeType();
        data.hex[9][7].landscape=new SwampLandscapeType();
        data.hex[10][7].landscape=new SwampLandscapeType();

        // Each river side is set on one hex only, and the indexes 0 to 5 name the side; the
        // matching side on the neighbour is filled in by the loop after these lines.
        data.hex[1][5].river[1]=true;

        data.hex[1][4].river[1]=true;
        data.hex[1][4].river[2]=true;
        data.hex[1][3].river[1]=true;
        data.hex[1][3].river[2]=true;
        data.hex[1][2].river[2]=true;
        data.hex[2][2].river[3]=true;
        data.hex[2][2].river[2]=true;

        // Side 0 is used here; the mirror loop pairs it with direction 1 and sets side 3 on that
        // neighbour.
        data.hex[2][7].river[0]=true;
        data.hex[2][7].river[1]=true;
        data.hex[3][6].river[3]=true;

        data.hex[4][7].river[2]=true;
        data.hex[4][7].river[3]=true;
        data.hex[4][7].river[4]=true;
        data.hex[5][6].river[3]=true;
        data.hex[6][7].river[4]=true;
        data.hex[6][7].river[3]=true;

        data.hex[9][3].river[2]=true;
        data.hex[9][4].river[1]=true;
        data.hex[9][4].river[2]=true;
        data.hex[9][5].river[1]=true;
        data.hex[9][5].river[2]=true;
        data.hex[9][5].river[3]=true;
        data.hex[8][6].river[2]=true;

        data.hex[9][1].river[4]=true;
        data.hex[9][1].river[3]=true;
        data.hex[8][1].river[4]=true;
        data.hex[8][1].river[3]=true;
        data.hex[7][0].river[3]=true;
        data.hex[6][1].river[2]=true;
        data.hex[6][1].river[3]=true;
        data.hex[6][1].river[4]=true;
        data.hex[5][0].river[3]=true;


        // Mirror each river edge onto the neighbouring hex's opposite side
        for(int x=0; x<12; x++)
        {
            // The literal bounds 9 and 12 repeat data.height and data.width and must be kept equal
            // to them, or hexes are skipped or the array is indexed past its end.
            for(int y=0; y<9; y++)
            {
                for(int z=0; z<6; z++)
                {
                    if(data.hex[x][y].river[z])
                    {
                        // Direction z+1 is looked up for side z; a neighbour off the map (onMap
                        // false) is skipped, so a river on the map's rim stays set on one hex
                        // only.
                        Coordinate thex=data.HexNeighbour(x,y,z+1);
                        if(thex.onMap)
                        {
                            // The opposite side is (z+3) mod 6 done without the operator: z=0
                            // gives 3, z=3 gives 6 and wraps to 0, and z=4 gives 7 and wraps to 1.
                            int opposite=z+3;
                            if(opposite>5)
                                opposite=opposite-6;
                            data.hex[thex.x][thex.y].river[opposite]=true;
                        }
                    }
                }
            }
        }


        // By hex ownership, five starting units sit on each side: light infantry at (3,3), (4,5)
        // and (5,5), a supply dump in Rostov and a light tank at (1,3) for owner 1; light infantry
        // at (6,3), (7,3) and (8,5), a supply dump in Tiblisi and a light tank at (10,5) for owner
        // 2. (6,3) counts for owner 2 only because of the border overrides above.
        data.AddUnit(3,3, new LightInfantryUnitType());
        data.AddUnit(4,5, new LightInfantryUnitType());
        data.AddUnit(5,5, new LightInfantryUnitType());
        data.AddUnit(1,0, new SupplyDumpUnitType());
        data.AddUnit(1,3, new LightTankUnitType());
        data.AddUnit(6,3, new LightInfantryUnitType());
        data.AddUnit(7,3, new LightInfantryUnitType());
        data.AddUnit(8,5, new LightInfantryUnitType());
        data.AddUnit(10,8, new SupplyDumpUnitType());
        data.AddUnit(10,5, new LightTankUnitType());


        data.AddBuy(new LightInfantryUnitType());
        // Only medium infantry uses the two-argument form with true.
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
     * The target is 5 for every turn, out of the six towns on the map.
     */
    public int TownsNeededForVictory(int turn)
    {
        return 5;
    }

    public Boolean HasAIBuyPreference()
    {
        return true;
    }

    /**
     * Delegates to the game-wide rule using game.data; HasAIBuyPreference returns true to go with
     * it.
     */
    public UnitType GetAIBuyPreference(BaseGame game)
    {
        return game.specific.GameWideAIBuyPreference(game.data);
    }
}
