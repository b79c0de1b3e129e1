/*
 * Builds the first campaign level: a 4 by 6 plain map with two towns, a garrison by each town, and
 * a buy list of medium infantry and light tanks. InitializeScenario runs the base setup and then
 * adds two owners. It fills the hexes, puts towns over the fill, calls the four shore helpers and
 * adds units and buys. Victory needs both towns and loads CampaignScenario2.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.Scenario;
import com.pribenor.UnitType;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.landscapes.TownLandscapeType;
import com.belverel.units.LightTankUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.belverel.units.SupplyDumpUnitType;

public class CampaignScenario1 extends RandomScenario {


    public Scenario VictoryLoadsScenario() { return new CampaignScenario2(); }
    public Boolean IsCampaign() { return true; }



    public void InitializeScenario(Data data) {

        // Runs first so that the values set below are the last written. The hex array is not
        // allocated here, so it must already be at least 4 by 6, or the loops below throw.
        super.InitializeScenario(data);

        name = "Level 1";
        description = "Welcome to the campaign! Level 1 is easy. "
              + "Consider it a practice level. "
              + "Destroy some weaker blue forces down south. "
              + "Conquer their town. "
              + "Owning both towns on the map earns you victory! "
              + "You are the Gray Player... "
              + "Keep in mind: Medium Infantry and Light Tanks can be bought using the 'buy button'. "
              + "Good Luck!";

        data.AddOwner("Gray Player", false);//human
        data.AddOwner("Blue AI", true);//AI
        data.owner[0].points = 0;
        data.owner[1].points = 0;
        data.fow = true;

        // Every cell gets a fresh Hex with plain landscape. Rows y 0 to 2 take owner 1 and rows 3
        // to 5 owner 2; for example [1][2] is owner 1 and [1][3] owner 2.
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
        data.hex[1][0].landscape = new TownLandscapeType();
        // Town assignments must follow the fill loop, which replaces each Hex. Nordstein at [1][0]
        // falls in the owner-1 rows and Cornerstone at [2][5] in the owner-2 rows.
        data.hex[2][5].landscape = new TownLandscapeType();
        data.hex[1][0].label = "Nordstein";
        data.hex[2][5].label = "Cornerstone";

        //scenery
        ShoreNorth(data);
        ShoreSouth(data);
        ShoreWest(data);
        ShoreEast(data);

        // Each town gets a supply dump on its own hex. Three medium infantry stack on [1][1] and
        // three on [2][4], one row in from each town, and the two light tanks are both in owner-1
        // rows.
        data.AddUnit(1, 0, new SupplyDumpUnitType());
        data.AddUnit(1, 1, new MediumInfantryUnitType());
        data.AddUnit(1, 1, new MediumInfantryUnitType());
        data.AddUnit(1, 1, new MediumInfantryUnitType());
        data.AddUnit(0, 1, new LightTankUnitType());
        data.AddUnit(2, 0, new LightTankUnitType());
        data.AddUnit(2, 5, new SupplyDumpUnitType());
        data.AddUnit(2, 4, new MediumInfantryUnitType());
        data.AddUnit(2, 4, new MediumInfantryUnitType());
        data.AddUnit(2, 4, new MediumInfantryUnitType());


        // Only the medium infantry entry passes true as the second argument.
        data.AddBuy(new MediumInfantryUnitType(), true);
        data.AddBuy(new LightTankUnitType());


    }


    /**
     * Matches the two towns placed above, so one side must hold both; the turn argument is
     * ignored.
     */
    public int TownsNeededForVictory(int turn) { return 2; }
    public Boolean HasAIBuyPreference() { return true; }

    /**
     * Passes the game's own data to the game-wide preference, so this level adds no AI buying rule
     * of its own.
     */
    public UnitType GetAIBuyPreference(BaseGame game) {
        return game.specific.GameWideAIBuyPreference(game.data);
    }




}
