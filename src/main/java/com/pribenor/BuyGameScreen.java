/*
 * Lets the player whose turn it is pick a unit type and go on to place it. Draw shows each item
 * that player may buy as a tile, then a detail panel and the Buy and Back buttons, and Resume acts
 * on the zone that was touched. The two share g.state.buySelected, an index into g.data.buy; tile
 * zones are that index plus 10.
 */
package com.pribenor;

public class BuyGameScreen extends Screen {

    /**
     * These ids must stay below 10, because Resume treats every zone from 10 up as a unit tile.
     */
    public int butBuy = 1;
    public int butBack = 2;

    public boolean init = false;

    public Boolean HasFriendlyBackButtonPress() {return true;}

    public void Draw(BaseGame g) {

        super.Draw(g);

        int x;
        int y;
        Boolean available = false;

        // Runs once per screen object and clears any selection left in the shared state, so the
        // loop below selects the first item this player can buy.
        if (!init) {
            init = true;

            g.state.buySelected = -1;
        }

        DrawClear(g);
        DrawHeader(g);

        //draw header
        DrawTextCenter(g, "Buy Screen", 85, TextSize.TITLE, ColorCode.WHITE);
        DrawTextCenter(g, "You can buy for " + g.data.owner[g.data.turn - 1].points + " points", 120, TextSize.NORMAL, ColorCode.WHITE);

        //display buyable items available to the current player
        x = 17 + g.state.extraWidth;
        y = 191 + g.state.extraHeight;
        for (int i = 0; i < g.data.buyCounter; i++) {

            // An item is available on turn 1 only if owner1 is set, and on turn 2 only if owner2
            // is set; any other turn value shows nothing. The round check then hides the item
            // until round reaches minimumRound, so an item with minimumRound 3 appears from round
            // 3 on.
            if (g.data.turn == 1 && g.data.buy[i].owner1) {
                available = true;
            } else {
                available = false;
            }

            if (g.data.turn == 2 && g.data.buy[i].owner2) {
                available = true;
            }

            if (g.data.round < g.data.buy[i].minimumRound) {
                available = false;
            }

            if (available) {

                //initial selection if nothing picked
                if (g.state.buySelected == -1) {
                    g.state.buySelected = i;
                }

                //paint active background
                if (g.state.buySelected == i) {
                    DrawColouredBlockLight(g, g.data.turn, -1, x - 10, y - 10, x + 76 + 10, y + 76 + 10 + 24);
                }

                DrawUnitType(g, g.data.buy[i].type, x, y, x + 76, y + 76, i + 10);

                //points and raw points cost
                if (g.data.buy[i].type.GetBuyCostRaw() > 0) {
                    DrawTextCenter(g, g.data.buy[i].type.GetBuyCost() + "/" + g.data.buy[i].type.GetBuyCostRaw(), x + 35, y + 99, TextSize.NORMAL, ColorCode.WHITE);
                } else {
                    DrawTextCenter(g, "" + g.data.buy[i].type.GetBuyCost(), x + 35, y + 99, TextSize.NORMAL, ColorCode.WHITE);
                }

                // Only shown items advance x, so hidden items leave no gaps. Tiles sit at x
                // offsets 17, 139, 261 and 383; the next step gives 505, which is over 488, so
                // each row holds four tiles and the next row starts 123 lower.
                x = x + 122;
                if (x > g.state.extraWidth + 488) {    //next row
                    x = 17 + g.state.extraWidth;
                    y = y + 123;
                }
            }
        }

        //selection details
        if (g.state.buySelected > -1) {

            x = 34 + g.state.extraWidth;
            y = 567 + g.state.extraHeight + 10;

            //draw box
            DrawColouredBlockLight(g, g.data.turn, -1, 17 + g.state.extraWidth, 550 + g.state.extraHeight + 10, 463 + g.state.extraWidth, 660 + g.state.extraHeight + 10);

            DrawUnitType(g, g.data.buy[g.state.buySelected].type, x, y, x + 76, y + 76, 0);
            DrawTextLeft(g, g.data.buy[g.state.buySelected].type.GetName(0), x + 76 + 17, y + 21, TextSize.NORMAL, ColorCode.WHITE);
            DrawTextLeft(g, "move: " + g.data.buy[g.state.buySelected].type.GetMovePoints(), x + 76 + 17, y + 17 + 30, TextSize.TINY, ColorCode.WHITE);

            if (g.data.buy[g.state.buySelected].type.GetBuyCostRaw() > 0) {
                DrawTextLeft(g, "Pts cost: " + g.data.buy[g.state.buySelected].type.GetBuyCost() + ", Raw cost: " + g.data.buy[g.state.buySelected].type.GetBuyCostRaw(), x + 76 + 17, y + 17 + 50, TextSize.TINY, ColorCode.WHITE);
            } else {
                DrawTextLeft(g, "Pts cost: " + g.data.buy[g.state.buySelected].type.GetBuyCost(), x + 76 + 17, y + 17 + 50, TextSize.TINY, ColorCode.WHITE);
            }

            if (g.data.CanBuy(g.data.buy[g.state.buySelected])) {
                available = true;
            } else {
                available = false;
            }

        } else {
            available = false;
        }

        // The Buy button is active only when an item is selected and CanBuy accepts it. If nothing
        // was available, buySelected stays -1, the panel is skipped and Buy is drawn inactive.
        if (available) {
            DrawButton(g, clickedZone == butBuy, 463 + g.state.extraWidth - 140, 565 + g.state.extraHeight + 10, 463 + g.state.extraWidth - 17, 645 + g.state.extraHeight + 10, "Buy", butBuy, TextSize.BIG);
        } else {
            DrawButtonInactive(g, 463 + g.state.extraWidth - 140, 565 + g.state.extraHeight + 10, 463 + g.state.extraWidth - 17, 645 + g.state.extraHeight + 10, "Buy", TextSize.BIG);    //draw an inactive Buy button
        }

        DrawButton(g, clickedZone == butBack, 120 + g.state.extraWidth, 700 + g.state.extraHeight, 360 + g.state.extraWidth, 760 + g.state.extraHeight, "Back", butBack, TextSize.NORMAL);
    }

    public void Resume(BaseGame g) {    //manage touch event here

        super.Resume(g);

        if (clickedZone == butBuy) {

            //Set up placement screen and center on the first possible placement hex
            g.data.MakePlacementMatrix(g.data.turn);

            // Scans column by column for the first hex marked placementPossible and centres the
            // view on it; setting ix and iy to 999 ends both loops. If no hex qualifies, the view
            // does not move but the placement screen still opens.
            for (int ix = 0; ix < g.data.width; ix++) {
                for (int iy = 0; iy < g.data.height; iy++) {
                    if (g.data.hex[ix][iy].placementPossible) {
                        g.state.CenterScreen(g.data, ix, iy);
                        g.state.logX = -1;
                        g.state.logY = -1;
                        ix = 999;
                        iy = 999;
                    }
                }
            }

            g.state.currentScreen = new BuyPlacementScreen();
            return;
        }

        // The flag is cleared before switching so the same back press is not handled again, and
        // the saved screen is refreshed as it returns.
        if (clickedZone == butBack || g.state.friendlyBackButtonPress) {
            g.state.friendlyBackButtonPress = false;
            g.state.currentScreen = g.state.oldScreen;
            g.state.currentScreen.Refresh(g);
            return;
        }

        // Turns tile zone i+10 back into buy index i, so zone 12 selects buy[2].
        if (clickedZone >= 10)    //unit type zones start at 10
            g.state.buySelected = clickedZone - 10;
    }

}
