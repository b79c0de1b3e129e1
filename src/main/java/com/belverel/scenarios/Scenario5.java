/*
 * Builds a fixed 8 by 9 map in which owner 1 starts in a small south-west corner at x 0 to 2, y 6
 * to 8, owner 2 holds the rest of the land, and the scenario's victory and AI purchase rules are
 * set. After the RandomScenario base setup, the grid is replaced and every hex becomes plain with
 * owner 2. Towns, a south-east sea, scattered forest and the ShoreEast pass are applied next, and
 * only then is the corner handed to owner 1. Units come last: an armored group in owner 1's
 * corner, and a heavy infantry on each of owner 2's five towns.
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

public class Scenario5 extends RandomScenario {
    @Override
    public void InitializeScenario(Data data) {
        super.InitializeScenario(data);
        data.width = 8;
        // Nine rows instead of six give y from 0 to 8; x still runs from 0 to 7.
        data.height = 9;
        // fill template on data.hex
        data.hex = new Hex[data.width][data.height];
        name = "Blitzkrieg";
        description = "The Gray Empire is trying to conquer the larger but unprepared Blue Union.";

        data.AddOwner("Gray Empire", false);
        data.AddOwner("Blue Union", true);
        // Neither side starts with points, so each begins only with the units placed below.
        data.owner[0].points = 0;
        data.owner[1].points = 0;
        data.fow = true;

        for (int x = 0; x < data.width; x++) {
            for (int y = 0; y < data.height; y++) {
                data.hex[x][y] = new Hex();
                data.hex[x][y].landscape = new PlainLandscapeType();
                // Every hex starts as owner 2. The player block further down sets owner 1 on x 0
                // to 2, y 6 to 8, after the sea and shore steps, and leaves the sea at (2, 8) at -1.
                data.hex[x][y].owner = 2;
            }
        }
        // landscape
        data.hex[0][8].landscape = new TownLandscapeType();  // Citidal
        // Of the six towns, only Citidal at (0,8) lies inside owner 1's corner; the other five
        // keep owner 2 from the loop.
        data.hex[1][0].landscape = new TownLandscapeType();  // Vilnius
        data.hex[3][3].landscape = new TownLandscapeType();  // Minsk
        data.hex[5][1].landscape = new TownLandscapeType();  // Tikhvin
        data.hex[7][2].landscape = new TownLandscapeType();  // Moscow
        data.hex[6][6].landscape = new TownLandscapeType();  // Odessa
        data.hex[0][8].label = "Citidal";
        data.hex[1][0].label = "Vilnius";
        data.hex[3][3].label = "Minsk";
        data.hex[5][1].label = "Tikhvin";
        data.hex[7][2].label = "Moscow";
        data.hex[6][6].label = "Odessa";
        // sea
        data.hex[2][8].landscape = new SeaLandscapeType();
        // The sea covers the bottom row from x 2 to 7 plus (5,7), (6,7) and (7,7), and each of
        // these hexes gets owner -1.
        data.hex[2][8].owner = -1;
        data.hex[3][8].landscape = new SeaLandscapeType();
        data.hex[3][8].owner = -1;
        data.hex[4][8].landscape = new SeaLandscapeType();
        data.hex[4][8].owner = -1;
        data.hex[5][8].landscape = new SeaLandscapeType();
        data.hex[5][8].owner = -1;
        data.hex[5][7].landscape = new SeaLandscapeType();
        data.hex[5][7].owner = -1;
        data.hex[6][8].landscape = new SeaLandscapeType();
        data.hex[6][8].owner = -1;
        data.hex[6][7].landscape = new SeaLandscapeType();
        data.hex[6][7].owner = -1;
        data.hex[7][8].landscape = new SeaLandscapeType();
        data.hex[7][8].owner = -1;
        data.hex[7][7].landscape = new SeaLandscapeType();
        data.hex[7][7].owner = -1;
        // forest
        data.hex[0][0].landscape = new ForestLandscapeType();
        // None of the ten forest hexes lands on a town or sea hex, so the town count stays at six.
        data.hex[5][0].landscape = new ForestLandscapeType();
        data.hex[2][1].landscape = new ForestLandscapeType();
        data.hex[3][2].landscape = new ForestLandscapeType();
        data.hex[4][2].landscape = new ForestLandscapeType();
        data.hex[0][3].landscape = new ForestLandscapeType();
        data.hex[2][3].landscape = new ForestLandscapeType();
        data.hex[2][4].landscape = new ForestLandscapeType();
        data.hex[2][5].landscape = new ForestLandscapeType();
        data.hex[0][5].landscape = new ForestLandscapeType();
        // shore
        ShoreEast(data);
        // player
        data.hex[0][6].owner = 1;
        // These writes run after ShoreEast, so the shore pass saw the corner while it still had
        // owner 2.
        data.hex[1][6].owner = 1;
        data.hex[2][6].owner = 1;
        data.hex[0][7].owner = 1;
        data.hex[1][7].owner = 1;
        data.hex[2][7].owner = 1;
        data.hex[0][8].owner = 1;
        data.hex[1][8].owner = 1;
        data.hex[2][8].owner = -1;
        // units
        data.AddUnit(0, 8, new SupplyDumpUnitType());

        // Owner 1's force is one mechanized infantry and two medium tanks on each of (1,6), (2,6)
        // and (2,7), plus two mechanized infantry on (0,7): 11 units besides the dump at (0,8).
        data.AddUnit(1, 6, new MechanizedInfantryUnitType());
        data.AddUnit(1, 6, new MediumTankUnitType());
        data.AddUnit(1, 6, new MediumTankUnitType());

        data.AddUnit(2, 6, new MechanizedInfantryUnitType());
        data.AddUnit(2, 6, new MediumTankUnitType());
        data.AddUnit(2, 6, new MediumTankUnitType());

        data.AddUnit(2, 7, new MechanizedInfantryUnitType());
        data.AddUnit(2, 7, new MediumTankUnitType());
        data.AddUnit(2, 7, new MediumTankUnitType());

        data.AddUnit(0, 7, new MechanizedInfantryUnitType());
        data.AddUnit(0, 7, new MechanizedInfantryUnitType());

        // Owner 2 gets supply dumps at Tikhvin (5,1) and Odessa (6,6), and one heavy infantry on
        // each of its five towns; none of its other hexes gets a unit.
        data.AddUnit(5, 1, new SupplyDumpUnitType());
        data.AddUnit(6, 6, new SupplyDumpUnitType());

        data.AddUnit(1, 0, new HeavyInfantryUnitType());

        data.AddUnit(3, 3, new HeavyInfantryUnitType());

        data.AddUnit(5, 1, new HeavyInfantryUnitType());

        data.AddUnit(7, 2, new HeavyInfantryUnitType());

        data.AddUnit(6, 6, new HeavyInfantryUnitType());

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
        // 6 equals all six town hexes placed above, and the turn argument is ignored.
        return 6;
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
