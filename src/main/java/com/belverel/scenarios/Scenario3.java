/*
 * Builds a fixed 8 by 6 two-side map on the shared Data object and sets its victory and AI
 * purchase rules. InitializeScenario lets the RandomScenario base run first, then replaces the
 * grid size and hex array and paints a base pattern. It then overrides single hexes for towns, sea
 * and forest, calls ShoreNorth, and only after that places units and the buy list. The layout is
 * mirror-symmetric: each hex, town and unit at x has a twin at 7 - x, with land owners 1 and 2
 * swapped and sea at -1 on both sides.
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

public class Scenario3 extends RandomScenario {
    @Override
    public void InitializeScenario(Data data) {
        // The base call runs first, so the size, hex array and owner fields set below replace
        // whatever it put into data.
        super.InitializeScenario(data);
        data.width = 8;
        // Width and height must be set before the hex array is allocated from them; hexes are
        // indexed hex[x][y] with x from 0 to 7 and y from 0 to 5.
        data.height = 6;
        // fill template on data.hex
        data.hex = new Hex[data.width][data.height];
        name = "Banana Republics";
        description = "The Gray Republique and the Blue Nacion are going to war over a jungle border dispute.";

        data.AddOwner("Gray Republique", false);
        data.AddOwner("Blue Nacion", true);
        data.owner[0].points = 0;
        data.owner[1].points = 0;
        data.fow = true;

        // Rows y 0 to 2 become plain and rows 3 to 5 forest, while columns x 0 to 3 get owner 1
        // and x 4 to 7 owner 2; for example (3,4) is forest with owner 1 and (4,4) is forest with
        // owner 2.
        for (int x = 0; x < data.width; x++) {
            for (int y = 0; y < data.height; y++) {
                data.hex[x][y] = new Hex();
                if (y < 3)
                    data.hex[x][y].landscape = new PlainLandscapeType();
                else
                    data.hex[x][y].landscape = new ForestLandscapeType();
                if (x < 4)
                    data.hex[x][y].owner = 1;
                else
                    data.hex[x][y].owner = 2;
            }
        }
        // landscape
        data.hex[0][1].landscape = new TownLandscapeType();
        // The four towns form mirrored pairs, (0,1) with (7,1) and (2,5) with (5,5), and each
        // keeps the owner of its half from the loop.
        data.hex[2][5].landscape = new TownLandscapeType();
        data.hex[7][1].landscape = new TownLandscapeType();
        data.hex[5][5].landscape = new TownLandscapeType();
        data.hex[0][1].label = "La Croix";
        data.hex[2][5].label = "Ville Verde";
        data.hex[7][1].label = "Vera Cruz";
        data.hex[5][5].label = "Forresta";
        // Six sea hexes on the north edge between x 2 and 5 each get owner -1, which takes them
        // out of both halves; every sea landscape write is paired with its owner write.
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
        data.hex[2][1].landscape = new ForestLandscapeType();
        data.hex[2][2].landscape = new ForestLandscapeType();
        data.hex[3][2].landscape = new ForestLandscapeType();
        data.hex[4][2].landscape = new ForestLandscapeType();
        data.hex[5][1].landscape = new ForestLandscapeType();
        data.hex[5][2].landscape = new ForestLandscapeType();
        // ShoreNorth runs after every sea and forest override, so it works on the final terrain
        // rather than the plain and forest base.
        ShoreNorth(data);
        // units
        data.AddUnit(0, 1, new SupplyDumpUnitType());

        // AddUnit takes x, y and a unit type; two calls on the same hex, as at (2,5) and (5,5),
        // put two infantry there.
        data.AddUnit(2, 2, new MediumInfantryUnitType());
        data.AddUnit(2, 3, new MediumInfantryUnitType());
        data.AddUnit(2, 5, new MediumInfantryUnitType());
        data.AddUnit(2, 5, new MediumInfantryUnitType());
        data.AddUnit(7, 1, new SupplyDumpUnitType());

        data.AddUnit(5, 2, new MediumInfantryUnitType());
        data.AddUnit(5, 3, new MediumInfantryUnitType());
        data.AddUnit(5, 5, new MediumInfantryUnitType());
        data.AddUnit(5, 5, new MediumInfantryUnitType());

        // buy
        data.AddBuy(new LightInfantryUnitType());
        // Of the nine purchasable types, only medium infantry is added with the extra true
        // argument.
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
        // The turn argument is ignored: the result is 3 on every turn, against the 4 town hexes
        // this map places.
        return 3;
    }

    @Override
    public Boolean HasAIBuyPreference() {
        return true;
    }

    @Override
    public UnitType GetAIBuyPreference(BaseGame game) {
        // The choice is handed to the game-wide preference computed from game.data, so this
        // scenario adds no purchase rule of its own.
        return game.specific.GameWideAIBuyPreference(game.data);
    }
}
