/*
 * Builds the setup screen shown before a scenario starts, where each of the two sides can be set
 * to human or AI and fog of war can be toggled. Draw renders the scenario name, its description, a
 * label and a Change button for each option, and Start and Back buttons. Each button carries a
 * zone id, and Resume acts on the clickedZone that matches. Both sides share one aiDifficulty
 * value, and the Change handlers let at most one side become AI at a time. Start either advances
 * to the first turn or returns to game.state.oldScreen.
 */
package com.belverel;

import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.LogAIScreen;
import com.pribenor.MessageMenuScreen;
import com.pribenor.Screen;
import com.pribenor.TextSize;

public class ScenarioSetupScreen extends Screen {

    public ScenarioSetupScreen() {}

    /**
     * Zone ids are passed to DrawButton and later compared with clickedZone in Draw and Resume, so
     * each id must stay distinct from the others.
     */
    public int but1 = 1;
    public int but2 = 2;
    public int butYes = 3;
    public int butd = 6;
    public int butNo = 4;
    public int but3 = 5;

    /**
     * Returning true opts this screen in to the device back press, which Resume handles the same
     * way as the Back button.
     */
    @Override
    public Boolean HasFriendlyBackButtonPress() {
        return true;
    }

    @Override
    public void Draw(BaseGame game) {
        super.Draw(game);
        DrawClear(game);
        DrawHeaderSimple(game);

        DrawTextCenter(game, "scenario:", game.state.extraHeight + 67, TextSize.NORMAL, ColorCode.WHITE);
        DrawTextCenter(game, game.data.scenario.name, game.state.extraHeight + 113, TextSize.TITLE, ColorCode.WHITE);

        DrawTextField(game, game.data.scenario.description, game.state.extraWidth + 34, game.state.extraHeight + 160, 398, 120, TextSize.NORMAL, ColorCode.WHITE);

        // options
        int height = 100;

        // owner[0] is labelled Gray. The suffix comes from the shared aiDifficulty, so 0, 1 and 2
        // give AI, AI+ and AI++, and any other value draws no label at all.
        if (game.data.owner[0].ai) {
            if (game.data.aiDifficulty == 0)
                DrawTextCenter(game, ("Gray Player : AI").toUpperCase(), game.state.extraHeight + height + 199, TextSize.NORMAL, ColorCode.WHITE);
            if (game.data.aiDifficulty == 1)
                DrawTextCenter(game, ("Gray Player : AI+").toUpperCase(), game.state.extraHeight + height + 199, TextSize.NORMAL, ColorCode.WHITE);
            if (game.data.aiDifficulty == 2)
                DrawTextCenter(game, ("Gray Player : AI++").toUpperCase(), game.state.extraHeight + height + 199, TextSize.NORMAL, ColorCode.WHITE);
        } else {
            DrawTextCenter(game, ("Gray Player : Human").toUpperCase(), game.state.extraHeight + height + 199, TextSize.NORMAL, ColorCode.WHITE);

        }
        DrawButton(game, clickedZone == but1, game.state.extraWidth + 160, game.state.extraHeight + height + 220, game.state.extraWidth + 320, game.state.extraHeight + height + 270, "Change", but1, TextSize.NORMAL);

        // owner[1] is labelled Blue and reads the same shared difficulty as Gray.
        if (game.data.owner[1].ai) {
            if (game.data.aiDifficulty == 0)
                DrawTextCenter(game, ("Blue Player : AI").toUpperCase(), game.state.extraHeight + height + 320, TextSize.NORMAL, ColorCode.WHITE);
            if (game.data.aiDifficulty == 1)
                DrawTextCenter(game, ("Blue Player : AI+").toUpperCase(), game.state.extraHeight + height + 320, TextSize.NORMAL, ColorCode.WHITE);
            if (game.data.aiDifficulty == 2)
                DrawTextCenter(game, ("Blue Player : AI++").toUpperCase(), game.state.extraHeight + height + 320, TextSize.NORMAL, ColorCode.WHITE);
        } else {
            DrawTextCenter(game, ("Blue Player : Human").toUpperCase(), game.state.extraHeight + height + 320, TextSize.NORMAL, ColorCode.WHITE);

        }
        DrawButton(game, clickedZone == but2, game.state.extraWidth + 160, game.state.extraHeight + height + 340, game.state.extraWidth + 320, game.state.extraHeight + height + 390, "Change", but2, TextSize.NORMAL);


        if (game.data.fow)
            DrawTextCenter(game, ("Fog of War : On").toUpperCase(), game.state.extraHeight + height + 440, TextSize.NORMAL, ColorCode.WHITE);
        else
            DrawTextCenter(game, ("Fog of War : Off").toUpperCase(), game.state.extraHeight + height + 440, TextSize.NORMAL, ColorCode.WHITE);

        DrawButton(game, clickedZone == but3, game.state.extraWidth + 160, game.state.extraHeight + height + 460, game.state.extraWidth + 320, game.state.extraHeight + height + 510, "Change", but3, TextSize.NORMAL);

        // ****** BUTTONS
        // play
        if (game.data.owner[0].ai && game.data.owner[1].ai)
            DrawButtonInactive(game, game.state.extraWidth + 60, game.state.extraHeight + 670, game.state.extraWidth + 210, game.state.extraHeight + 780, "Start", TextSize.BIG);
        else
            DrawButton(game, clickedZone == butYes, game.state.extraWidth + 60, game.state.extraHeight + 670, game.state.extraWidth + 210, game.state.extraHeight + 780, "Start", butYes, TextSize.BIG);

        // go back
        DrawButton(game, clickedZone == butNo, game.state.extraWidth + 270, game.state.extraHeight + 670, game.state.extraWidth + 420, game.state.extraHeight + 780, "Back", butNo, TextSize.BIG);
    }

    @Override
    public void Resume(BaseGame game) {
        super.Resume(game);

        // NextTurn runs first, so the turn it sets decides the next screen. Because the owner
        // index is turn - 1, turn 1 means owner[0].
        if (clickedZone == butYes) {
            game.data.NextTurn(game, false);
            // AI?
            if (game.data.owner[game.data.turn - 1].ai) {
                game.state.currentScreen = new LogAIScreen(game);
            } else
                game.state.currentScreen = new MessageMenuScreen();
        } else if (clickedZone == butNo || game.state.friendlyBackButtonPress == true) {
            game.state.friendlyBackButtonPress = false;
            game.state.currentScreen = game.state.oldScreen;
        }
        // Cycles Gray through Human, AI, AI+, AI++ and back to Human. Setting Gray to AI leaves
        // the difficulty unchanged. For example, if Blue was AI++ (difficulty 2), Gray becomes
        // AI++ and Blue becomes Human. Turning Gray to AI, or raising its level, forces Blue to
        // Human, so the shared difficulty only ever applies to one side.
        if (clickedZone == but1) {
            if (!game.data.owner[0].ai) {
                game.data.owner[0].ai = true;
                if (game.data.owner[1].ai)
                    game.data.owner[1].ai = false;
            } else {
                if (game.data.owner[0].ai && game.data.aiDifficulty == 0) {
                    game.data.aiDifficulty = 1;
                    if (game.data.owner[1].ai)
                        game.data.owner[1].ai = false;
                } else {
                    if (game.data.owner[0].ai && game.data.aiDifficulty == 1) {
                        game.data.aiDifficulty = 2;
                        if (game.data.owner[1].ai)
                            game.data.owner[1].ai = false;
                    } else {
                        game.data.owner[0].ai = false;
                        game.data.aiDifficulty = 0;
                    }
                }
            }
        }
        // Does the same cycle as for Gray with the two owners swapped, so Blue becoming AI forces
        // Gray back to Human.
        if (clickedZone == but2) {
            if (!game.data.owner[1].ai) {
                game.data.owner[1].ai = true;
                if (game.data.owner[0].ai)
                    game.data.owner[0].ai = false;
            } else {
                if (game.data.owner[1].ai && game.data.aiDifficulty == 0) {
                    game.data.aiDifficulty = 1;
                    if (game.data.owner[0].ai)
                        game.data.owner[0].ai = false;
                } else {
                    if (game.data.owner[1].ai && game.data.aiDifficulty == 1) {
                        game.data.aiDifficulty = 2;
                        if (game.data.owner[0].ai)
                            game.data.owner[0].ai = false;
                    } else {
                        game.data.owner[1].ai = false;
                        game.data.aiDifficulty = 0;
                    }
                }
            }
        }
        // Fog of war is a simple flip, and its label in Draw follows this value directly.
        if (clickedZone == but3) {
            game.data.fow = !game.data.fow;
        }
    }
}
