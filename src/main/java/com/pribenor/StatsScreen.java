/*
 * Shows a screen titled Stats Screen with a single Back button, shifted by extraWidth so it stays
 * centred on wide frames. Tapping Back, or a set friendlyBackButtonPress, copies oldgfx into
 * game.graphicsModeWish and returns to prefsScreen.
 */
package com.pribenor;

public class StatsScreen extends Screen {

    public Boolean HasFriendlyBackButtonPress() {
        return true;
    }

    public StatsScreen() {
    }

    public int butSpeed = 1;
    public int butVibrate = 5;
    public int butSound = 2;
    public int butBack = 4;
    public int butGfx = 6;

    public int oldgfx = -1;

    public void Draw(BaseGame game) {
        super.Draw(game);


        DrawClear(game);
        // Draw stuff
        DrawHeaderSimple(game);
        DrawTextCenter(game, "Stats Screen", 105, TextSize.TITLE, ColorCode.WHITE);


        // Back button
        DrawButton(game, clickedZone==butBack, game.state.extraWidth + 120,700, game.state.extraWidth + 360, 760, "Back", butBack, TextSize.NORMAL);
    }

    public void Resume(BaseGame game) {
        super.Resume(game);

        if (clickedZone == butBack || game.state.friendlyBackButtonPress) {

            // The flag is cleared so that one back press is handled only once.
            game.state.friendlyBackButtonPress = false;

            game.graphicsModeWish=oldgfx;
            game.state.currentScreen = game.state.prefsScreen;
        }

    }
}
