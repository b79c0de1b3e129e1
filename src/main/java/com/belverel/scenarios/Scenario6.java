/*
 * Builds a fixed 8 by 9 map whose eight towns are split four and four between two sides along a
 * diagonal, along with the victory and AI purchase rules. Ownership comes from x + y: a hex whose
 * sum is below 9 gets owner 1, any other gets owner 2, and the sea hexes set afterwards are
 * changed to -1. The RandomScenario base setup runs first and its grid is then replaced. Each side
 * starts with only a supply dump and 20 points, placed after all terrain.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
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

public class Scenario6 extends RandomScenario {
    @Override
    public void InitializeScenario(Data data) {
        super.InitializeScenario(data);
        // Width and height are set before the hex array is sized from them, giving x from 0 to 7
        // and y from 0 to 8.
        data.width = 8;
        data.height = 9;
        // fill template on data.hex
        data.hex = new Hex[data.width][data.height];
        name = "Total War";
        description = "8 towns on the map. At start both players have 0 units, but get 23 points to buy units.";

        data.AddOwner("Gray Empire", false);
        data.AddOwner("Blue Empire", true);
        // With no combat units on the map, these 20 points are each side's only way to get an army
        // at the start.
        data.owner[0].points = 20;
        data.owner[1].points = 20;
        data.fow = true;

        for (int x = 0; x < data.width; x++) {
            for (int y = 0; y < data.height; y++) {
                data.hex[x][y] = new Hex();
                data.hex[x][y].landscape = new PlainLandscapeType();
                // For example, (4,4) has a sum of 8 and gets owner 1, while (2,7) has a sum of 9
                // and gets owner 2; so Berlin, Bremen, Hannover and Stuttgart fall to owner 1, and
                // Liverpool, Glasgow, Manchester and London to owner 2.
                if ((x + y) < 9)
                    data.hex[x][y].owner = 1;
                else
                    data.hex[x][y].owner = 2;
            }
        }
        // landscape
        data.hex[1][0].landscape = new TownLandscapeType();  // Berlin
        data.hex[1][5].landscape = new TownLandscapeType();  // Bremen
        data.hex[3][2].landscape = new TownLandscapeType();  // Hannover
        data.hex[5][0].landscape = new TownLandscapeType();  // Stuttgart
        data.hex[2][7].landscape = new TownLandscapeType();  // Liverpool
        data.hex[5][5].landscape = new TownLandscapeType();  // Glasgow
        data.hex[7][3].landscape = new TownLandscapeType();  // Manchester
        data.hex[7][8].landscape = new TownLandscapeType();  // London
        data.hex[1][0].label = "Berlin";
        data.hex[1][5].label = "Bremen";
        data.hex[3][2].label = "Hannover";
        data.hex[5][0].label = "Stuttgart";
        data.hex[2][7].label = "Liverpool";
        data.hex[5][5].label = "Glasgow";
        data.hex[7][3].label = "Manchester";
        data.hex[7][8].label = "London";
        // sea
        data.hex[0][4].landscape = new SeaLandscapeType();
        // Of the fifteen sea hexes, eleven lie on owner 1's side of the diagonal, such as (0,4)
        // with a sum of 4, and four on owner 2's side, such as (3,8); each of them is reset to -1.
        data.hex[0][4].owner = -1;
        data.hex[0][5].landscape = new SeaLandscapeType();
        data.hex[0][5].owner = -1;
        data.hex[0][6].landscape = new SeaLandscapeType();
        data.hex[0][6].owner = -1;
        data.hex[0][7].landscape = new SeaLandscapeType();
        data.hex[0][7].owner = -1;
        data.hex[0][8].landscape = new SeaLandscapeType();
        data.hex[0][8].owner = -1;
        data.hex[1][8].landscape = new SeaLandscapeType();
        data.hex[1][8].owner = -1;
        data.hex[1][7].landscape = new SeaLandscapeType();
        data.hex[1][7].owner = -1;
        data.hex[1][6].landscape = new SeaLandscapeType();
        data.hex[1][6].owner = -1;
        data.hex[2][4].landscape = new SeaLandscapeType();
        data.hex[2][4].owner = -1;
        data.hex[2][5].landscape = new SeaLandscapeType();
        data.hex[2][5].owner = -1;
        data.hex[2][6].landscape = new SeaLandscapeType();
        data.hex[2][6].owner = -1;
        data.hex[2][8].landscape = new SeaLandscapeType();
        data.hex[2][8].owner = -1;
        data.hex[3][5].landscape = new SeaLandscapeType();
        data.hex[3][5].owner = -1;
        data.hex[3][6].landscape = new SeaLandscapeType();
        data.hex[3][6].owner = -1;
        data.hex[3][8].landscape = new SeaLandscapeType();
        data.hex[3][8].owner = -1;
        // forest
        data.hex[4][0].landscape = new ForestLandscapeType();
        // Nine forest hexes sit in the north-east, with one more at (7,4); none is on a town or
        // sea hex.
        data.hex[5][1].landscape = new ForestLandscapeType();
        data.hex[6][0].landscape = new ForestLandscapeType();
        data.hex[6][1].landscape = new ForestLandscapeType();
        data.hex[6][2].landscape = new ForestLandscapeType();
        data.hex[7][0].landscape = new ForestLandscapeType();
        data.hex[7][1].landscape = new ForestLandscapeType();
        data.hex[7][2].landscape = new ForestLandscapeType();
        data.hex[7][4].landscape = new ForestLandscapeType();

        // units
        data.AddUnit(1, 0, new SupplyDumpUnitType());
        // The only units are the two dumps at Berlin (1,0) and London (7,8), the opposite corners,
        // whose sums of 1 and 15 put them on different sides.
        data.AddUnit(7, 8, new SupplyDumpUnitType());

        // buy
        data.AddBuy(new LightInfantryUnitType());
        // Only medium infantry is added with the extra true argument.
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
    public int TownsNeededForVictory(int turn) {
        // 8 equals every town hex on this map, whatever the turn.
        return 8;
    }

    @Override
    public Boolean HasAIBuyPreference() {
        return true;
    }

    @Override
    public UnitType GetAIBuyPreference(BaseGame game) {
        // Delegates to the game-wide preference computed from game.data.
        return game.specific.GameWideAIBuyPreference(game.data);
    }
}
