/*
 * Sets up a fixed 8 by 6 map with two sides, six towns and sea in all four corners, together with
 * its victory and AI purchase rules. After the RandomScenario base setup, the size and hex array
 * are replaced and every hex is made plain, with owner 1 for x 0 to 3 and owner 2 for x 4 to 7.
 * Single hexes are then overridden for towns and sea, the four shore passes run once all sea is
 * placed, and units and the buy list come last. The layout is symmetric under a half turn: the hex
 * at (x, y) matches (7 - x, 5 - y) with the land owner swapped.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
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

public class Scenario4 extends RandomScenario {
    @Override
    public void InitializeScenario(Data data) {
        // The base call must come first, because the fields assigned below overwrite what it
        // leaves in data.
        super.InitializeScenario(data);
        data.width = 8;
        data.height = 6;
        // fill template on data.hex
        data.hex = new Hex[data.width][data.height];
        name = "Three Fronts";
        description = "A difficult struggle with multiple fronts. Both players receive 23 points to buy extra units at start of scenario.";

        data.AddOwner("Gray Force", false);
        data.AddOwner("Blue Force", true);
        // Both sides get 20 points to spend on the buy list set up at the end.
        data.owner[0].points = 20;
        data.owner[1].points = 20;
        data.fow = true;

        for (int x = 0; x < data.width; x++) {
            for (int y = 0; y < data.height; y++) {
                data.hex[x][y] = new Hex();
                // Every hex starts as plain land, so each town and sea hex below has to be written
                // individually.
                data.hex[x][y].landscape = new PlainLandscapeType();
                if (x < 4)
                    data.hex[x][y].owner = 1;
                else
                    data.hex[x][y].owner = 2;
            }
        }
        // landscape
        data.hex[0][4].landscape = new TownLandscapeType();
        // Owner 1's half holds the towns at (0,4), (2,5) and (2,0), and owner 2's half holds
        // (7,1), (5,5) and (5,0); each is the half-turn image of a town on the other side.
        data.hex[2][5].landscape = new TownLandscapeType();
        data.hex[2][0].landscape = new TownLandscapeType();
        data.hex[0][4].label = "Grayton";
        data.hex[2][5].label = "Sandwich";
        data.hex[2][0].label = "Uphill";
        data.hex[7][1].landscape = new TownLandscapeType();
        data.hex[5][5].landscape = new TownLandscapeType();
        data.hex[5][0].landscape = new TownLandscapeType();
        data.hex[7][1].label = "Orleans";
        data.hex[5][5].label = "Lyon";
        data.hex[5][0].label = "Bordeaux";
        // sea
        data.hex[0][0].landscape = new SeaLandscapeType();
        // Each corner gets an L of four sea hexes, for example (0,0), (1,0), (1,1) and (2,1) at
        // the top left, and each is set to owner -1 so that it belongs to neither half.
        data.hex[0][0].owner = -1;
        data.hex[1][0].landscape = new SeaLandscapeType();
        data.hex[1][0].owner = -1;
        data.hex[1][1].landscape = new SeaLandscapeType();
        data.hex[1][1].owner = -1;
        data.hex[2][1].landscape = new SeaLandscapeType();
        data.hex[2][1].owner = -1;
        data.hex[7][0].landscape = new SeaLandscapeType();
        data.hex[7][0].owner = -1;
        data.hex[6][0].landscape = new SeaLandscapeType();
        data.hex[6][0].owner = -1;
        data.hex[6][1].landscape = new SeaLandscapeType();
        data.hex[6][1].owner = -1;
        data.hex[5][1].landscape = new SeaLandscapeType();
        data.hex[5][1].owner = -1;
        data.hex[0][5].landscape = new SeaLandscapeType();
        data.hex[0][5].owner = -1;
        data.hex[1][5].landscape = new SeaLandscapeType();
        data.hex[1][5].owner = -1;
        data.hex[1][4].landscape = new SeaLandscapeType();
        data.hex[1][4].owner = -1;
        data.hex[2][4].landscape = new SeaLandscapeType();
        data.hex[2][4].owner = -1;
        data.hex[7][5].landscape = new SeaLandscapeType();
        data.hex[7][5].owner = -1;
        data.hex[6][5].landscape = new SeaLandscapeType();
        data.hex[6][5].owner = -1;
        data.hex[6][4].landscape = new SeaLandscapeType();
        data.hex[6][4].owner = -1;
        data.hex[5][4].landscape = new SeaLandscapeType();
        data.hex[5][4].owner = -1;
        // shore
        ShoreNorth(data);
        // These passes and ShoreNorth above run only after all sixteen sea hexes are set, so each
        // sees the final sea layout.
        ShoreSouth(data);
        ShoreWest(data);
        ShoreEast(data);
        // units
        data.AddUnit(0, 4, new SupplyDumpUnitType());

        // Besides the supply dump on its edge town, each side gets one medium infantry on each of
        // its other two towns: (2,0) and (2,5), mirrored by (5,5) and (5,0).
        data.AddUnit(2, 0, new MediumInfantryUnitType());
        data.AddUnit(2, 5, new MediumInfantryUnitType());
        data.AddUnit(7, 1, new SupplyDumpUnitType());

        data.AddUnit(5, 0, new MediumInfantryUnitType());
        data.AddUnit(5, 5, new MediumInfantryUnitType());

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
        // The turn is ignored and the result is always 5, against the six town hexes placed on
        // this map.
        return 5;
    }

    @Override
    public Boolean HasAIBuyPreference() {
        return true;
    }

    @Override
    public UnitType GetAIBuyPreference(BaseGame game) {
        // The choice is delegated to the game-wide preference computed from game.data.
        return game.specific.GameWideAIBuyPreference(game.data);
    }
}
