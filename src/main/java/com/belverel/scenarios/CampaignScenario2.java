/*
 * Builds the second campaign level on the 4 by 6 plain layout with a town in each corner, a south
 * shore and uneven garrisons. InitializeScenario runs the base setup, adds the two owners, fills
 * the hexes and puts the four towns over the fill. It then calls ShoreSouth, places units and sets
 * a three-type buy list. Victory needs all four towns and loads CampaignScenario3.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.Scenario;
import com.pribenor.UnitType;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.landscapes.TownLandscapeType;
import com.belverel.units.LightInfantryUnitType;
import com.belverel.units.LightTankUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.belverel.units.SupplyDumpUnitType;

public class CampaignScenario2 extends RandomScenario {


    public Scenario VictoryLoadsScenario() { return new CampaignScenario3(); }
    public Boolean IsCampaign() { return true; }


    public void InitializeScenario(Data data) {

        // Must come first so the values below are the last written. The array is not allocated
        // here, so it must already cover 4 by 6 hexes, or the loops throw.
        super.InitializeScenario(data);

        name = "Level 2";
        description = "Well done Gray Player! "
              + "You made it to level 2. "
              + "This time the Blue AI is outnumbered again, but not quite so heavily as in level 1. "
              + "Squash him and grab all his towns to be awarded victory. "
              + "You can also buy Light Infantry from now on. "
              + "May the force be with the Gray Player!";

        data.AddOwner("Gray Player", false);//human
        data.AddOwner("Blue AI", true);//AI
        data.owner[0].points = 0;
        data.owner[1].points = 0;
        data.fow = true;

        // Each cell gets a fresh plain Hex; y 0 to 2 are owner 1 and y 3 to 5 owner 2, for example
        // [3][2] owner 1 and [3][3] owner 2.
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 6; y++) {
                data.hex[x][y] = new Hex();
                data.hex[x][y].landscape = new PlainLandscapeType();

                data.hex[x][y].owner = 1;
                if (y > 2)
                    data.hex[x][y].owner = 2;
            }
        }


        // towns
        data.hex[0][0].landscape = new TownLandscapeType();
        data.hex[3][0].landscape = new TownLandscapeType();
        data.hex[3][5].landscape = new TownLandscapeType();
        data.hex[0][5].landscape = new TownLandscapeType();

        data.hex[0][0].label = "Essen";
        data.hex[3][0].label = "Breslau";
        data.hex[0][5].label = "Westwing";
        data.hex[3][5].label = "Eastside";

        //scenery
        ShoreSouth(data);

        // Owner-1 rows get a dump on Essen and six combat units: two medium infantry and a light
        // tank on [0][1], three medium infantry on [3][1]. Owner-2 rows get a dump and two medium
        // infantry on Eastside and two on Westwing, four in all. Breslau [3][0] gets nothing on
        // its hex.
        data.AddUnit(0, 0, new SupplyDumpUnitType());
        data.AddUnit(0, 1, new MediumInfantryUnitType());
        data.AddUnit(0, 1, new MediumInfantryUnitType());
        data.AddUnit(0, 1, new LightTankUnitType());
        data.AddUnit(3, 1, new MediumInfantryUnitType());
        data.AddUnit(3, 1, new MediumInfantryUnitType());
        data.AddUnit(3, 1, new MediumInfantryUnitType());
        data.AddUnit(3, 5, new SupplyDumpUnitType());
        data.AddUnit(3, 5, new MediumInfantryUnitType());
        data.AddUnit(3, 5, new MediumInfantryUnitType());
        data.AddUnit(0, 5, new MediumInfantryUnitType());
        data.AddUnit(0, 5, new MediumInfantryUnitType());

        // Light infantry joins the buy list here; medium infantry again passes true as the second
        // argument.
        data.AddBuy(new LightInfantryUnitType());
        data.AddBuy(new MediumInfantryUnitType(), true);
        data.AddBuy(new LightTankUnitType());



    }


    /**
     * Four, matching all four corner towns, so one side must hold every town; turn is ignored.
     */
    public int TownsNeededForVictory(int turn) { return 4; }
    public Boolean HasAIBuyPreference() { return true; }

    /**
     * Passes the game's own data to the game-wide preference, so this level adds no AI buying rule
     * of its own.
     */
    public UnitType GetAIBuyPreference(BaseGame game) {
        return game.specific.GameWideAIBuyPreference(game.data);
    }




}
