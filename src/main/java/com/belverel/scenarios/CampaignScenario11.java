/*
 * Sets up the scenario that follows level 10, carrying the campaign's closing text. Its map,
 * owners, units, buy list and two-town victory count match CampaignScenario1. It differs in that
 * AllowGameStart returns false and VictoryLoadsScenario is not overridden.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.UnitType;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.landscapes.TownLandscapeType;
import com.belverel.units.LightTankUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.belverel.units.SupplyDumpUnitType;

public class CampaignScenario11 extends RandomScenario {


    public Boolean AllowGameStart() { return false; }
    public Boolean IsCampaign() { return true; }


    public void InitializeScenario(Data data) {

        // Runs first so the values below are the last written. The loops index a 4 by 6 block
        // without allocating data.hex, so the array must already be at least that size.
        super.InitializeScenario(data);

        name = "CAMPAIGN VICTORY";
        description = "Unbelievable performance! "
              + "You squashed a very strong enemy. "
              + "You are an elite general. "
              + "You have won the war and completed the campaign! "
              + "The Blue AI has been defeated by you. "
              + "The designer of Small General awards you with his respect and praise. "
              + "The designer hopes to design a more devious AI for his next game so you can finally be humiliated. "
              + "Thank you for your time and for playing!";

        data.AddOwner("Gray Player", false);//human
        data.AddOwner("Blue AI", true);//AI
        data.owner[0].points = 0;
        data.owner[1].points = 0;
        data.fow = true;

        // Fresh plain Hex in every cell, with rows y 0 to 2 given owner 1 and rows 3 to 5 owner 2,
        // for example [0][2] owner 1 and [0][3] owner 2.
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
        // Towns are set after the fill loop, which would otherwise replace them. Nordstein [1][0]
        // is in owner-1 rows and Cornerstone [2][5] in owner-2 rows.
        data.hex[2][5].landscape = new TownLandscapeType();
        data.hex[1][0].label = "Nordstein";
        data.hex[2][5].label = "Cornerstone";

        //scenery
        ShoreNorth(data);
        ShoreSouth(data);
        ShoreWest(data);
        ShoreEast(data);

        // One supply dump per town, and three medium infantry on [1][1] and on [2][4]; both light
        // tanks are in owner-1 rows.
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


        data.AddBuy(new MediumInfantryUnitType(), true);
        data.AddBuy(new LightTankUnitType());


    }


    /**
     * Two, matching the two towns, so one side must hold both; turn is ignored.
     */
    public int TownsNeededForVictory(int turn) { return 2; }
    public Boolean HasAIBuyPreference() { return true; }

    public UnitType GetAIBuyPreference(BaseGame game) {
        return game.specific.GameWideAIBuyPreference(game.data);
    }




}
