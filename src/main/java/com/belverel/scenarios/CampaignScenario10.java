/*
 * Builds the tenth campaign level on an 8 by 9 map: plains with fifteen forest hexes, a three-hex
 * sea corner and four towns. It also sets up a small owner-1 pocket with a mechanized start and a
 * nine-type buy list. InitializeScenario runs the base setup, resizes the map and fills every hex.
 * It then overwrites towns, forest, sea and the owner-1 pocket, calls the east and north shore
 * helpers, and adds units and buys. Victory needs all four towns and loads CampaignScenario11.
 */
package com.belverel.scenarios;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.Hex;
import com.pribenor.Scenario;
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

public class CampaignScenario10 extends RandomScenario {


    public Scenario VictoryLoadsScenario() { return new CampaignScenario11(); }
    public Boolean IsCampaign() { return true; }


    public void InitializeScenario(Data data) {

        super.InitializeScenario(data);


        // Width, height and the array are replaced together because the fill loop reads data.width
        // and data.height. Changing only the sizes or only the array would leave the loop out of
        // step with the hexes, either skipping cells or indexing past the array.
        data.width = 8;
        data.height = 9;
        data.hex = new Hex[8][9];

        name = "Level 10";
        description = "You are amazing! You faced down enormous odds "
                + "and now you have reached the final level! "
                + "Win this last battle and you win the war. "
                + "The Blue AI has 2 towns more then you do. "
                + "You'll have to somehow overcome this odds by using your superior intellect. "
                + "Our thoughts are with you, general. "
                + "Both players start with 15 points to buy extra troops. "
                + "Good Luck!";

        data.AddOwner("Gray Player", false);//human
        data.AddOwner("Blue AI", true);//AI
        data.owner[0].points = 14;
        data.owner[1].points = 12;
        data.fow = true;

        // Every hex starts as plain with owner 2, so all terrain and ownership set below are
        // overrides of this default.
        for (int x = 0; x < data.width; x++) {
            for (int y = 0; y < data.height; y++) {
                data.hex[x][y] = new Hex();
                data.hex[x][y].landscape = new PlainLandscapeType();

                data.hex[x][y].owner = 2;
            }
        }


        // towns
        data.hex[0][8].landscape = new TownLandscapeType();
        data.hex[1][0].landscape = new TownLandscapeType();
        data.hex[5][4].landscape = new TownLandscapeType();
        data.hex[7][2].landscape = new TownLandscapeType();

        data.hex[0][8].label = "Barnstein";
        data.hex[1][0].label = "Leeds";
        data.hex[5][4].label = "Boston";
        data.hex[7][2].label = "Cambridge";


        // None of the fifteen forest hexes overlaps a town or sea hex, so no forest assignment is
        // overwritten later and every town keeps its landscape.
        data.hex[0][0].landscape = new ForestLandscapeType();
        data.hex[5][0].landscape = new ForestLandscapeType();

        data.hex[2][1].landscape = new ForestLandscapeType();

        data.hex[3][2].landscape = new ForestLandscapeType();
        data.hex[4][2].landscape = new ForestLandscapeType();

        data.hex[0][3].landscape = new ForestLandscapeType();
        data.hex[2][3].landscape = new ForestLandscapeType();
        data.hex[2][4].landscape = new ForestLandscapeType();
        data.hex[2][5].landscape = new ForestLandscapeType();

        data.hex[0][5].landscape = new ForestLandscapeType();

        data.hex[5][3].landscape = new ForestLandscapeType();
        data.hex[6][5].landscape = new ForestLandscapeType();

        data.hex[6][2].landscape = new ForestLandscapeType();
        data.hex[4][5].landscape = new ForestLandscapeType();

        data.hex[7][4].landscape = new ForestLandscapeType();

        // The sea fills the low-y corner at x 6 and 7, all but [6][1]; only ShoreEast and
        // ShoreNorth are called for this map.
        data.hex[7][0].landscape = new SeaLandscapeType();
        data.hex[7][1].landscape = new SeaLandscapeType();
        data.hex[6][0].landscape = new SeaLandscapeType();

        // The owner-1 pocket is the 3 by 3 block x 0 to 2, y 6 to 8. Its nine hexes hold Barnstein
        // and every starting unit that is not on an owner-2 town.
        data.hex[0][6].owner = 1;
        data.hex[1][6].owner = 1;
        data.hex[2][6].owner = 1;
        data.hex[0][7].owner = 1;
        data.hex[1][7].owner = 1;
        data.hex[2][7].owner = 1;
        data.hex[0][8].owner = 1;
        data.hex[1][8].owner = 1;
        data.hex[2][8].owner = 1;



        ShoreEast(data);
        ShoreNorth(data);


        // Supply dumps go on three towns only. Leeds at [1][0] gets a heavy infantry but no dump,
        // and each owner-2 town holds one heavy infantry.
        data.AddUnit(0, 8, new SupplyDumpUnitType());
        data.AddUnit(0, 7, new MechanizedInfantryUnitType());
        data.AddUnit(1, 8, new MechanizedInfantryUnitType());
        data.AddUnit(1, 7, new LightInfantryUnitType());
        data.AddUnit(5, 4, new SupplyDumpUnitType());
        data.AddUnit(7, 2, new SupplyDumpUnitType());
        data.AddUnit(1, 0, new HeavyInfantryUnitType());
        data.AddUnit(7, 2, new HeavyInfantryUnitType());
        data.AddUnit(5, 4, new HeavyInfantryUnitType());

        // Only the medium infantry entry passes true as the second argument, as in the earlier
        // levels.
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
     * Equals the four towns on this map, so one side must hold every town; the turn argument is
     * ignored.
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
