/*
 * Acts as the hub for scenario selection, routing to the small, medium and big scenario lists, to
 * the campaign screen, or back to the main menu. Draw registers all five buttons in every mode and
 * adds a four-line notice under the list in BETA and DEMO modes. Resume reads clickedZone against
 * the same field ids; each forward move stores this screen in oldScreen before switching.
 */
package com.belverel;

import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.GameMode;
import com.pribenor.Screen;
import com.pribenor.TextSize;

public class ScenarioMenuScreen extends Screen {
	public int but1=1;
	public int but2=2;
	/**
	 * Ids are not in screen order: Big uses 4, Campaign 5 and Back 3; they only need to be
	 * distinct.
	 */
	public int but3=4;
	public int but4=5;
	public int butBack = 3;

	@Override
	public Boolean HasFriendlyBackButtonPress() {
		return true;
	}
	
	@Override
	public void Draw(BaseGame game) {
		super.Draw(game);
		
		DrawClear(game);
		DrawHeaderSimple(game);
		DrawTextCenter(game, "Scenario Menu", 105 + game.state.extraHeight, TextSize.TITLE, ColorCode.WHITE);
		// Unlike the lists, this menu never draws inactive buttons, so all four destinations can
		// be chosen in every mode.
		DrawButton(game, clickedZone == but1, 60 + game.state.extraWidth, 200 + game.state.extraHeight, 420 + game.state.extraWidth, 280 + game.state.extraHeight, "Small scenarios", but1, TextSize.BIG);		
		DrawButton(game, clickedZone == but2, 60 + game.state.extraWidth, 300 + game.state.extraHeight, 420 + game.state.extraWidth, 380 + game.state.extraHeight, "Medium scenarios", but2, TextSize.BIG);
		DrawButton(game, clickedZone == but3, 60 + game.state.extraWidth, 400 + game.state.extraHeight, 420 + game.state.extraWidth, 480 + game.state.extraHeight, "Big scenarios", but3, TextSize.BIG);
		DrawButton(game, clickedZone == but4, 60 + game.state.extraWidth, 500 + game.state.extraHeight, 420 + game.state.extraWidth, 580 + game.state.extraHeight, "Campaign", but4, TextSize.BIG);
		DrawButton(game, clickedZone == butBack, 120 + game.state.extraWidth, 700 + game.state.extraHeight, 360 + game.state.extraWidth, 760 + game.state.extraHeight, "Back", butBack, TextSize.NORMAL);
		
		if (game.gameMode == GameMode.BETA) {
			DrawTextCenter(game, "Only a few scenarios playable with BETA version.", 610 + game.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
			DrawTextCenter(game, "Only Campaign level 1 is available.", 630 + game.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
			DrawTextCenter(game, "For all scenarios and full campaign please", 650 + game.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
			DrawTextCenter(game, "buy the Small General FULL version.", 670 + game.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
		}

		if (game.gameMode == GameMode.DEMO) {
			DrawTextCenter(game, "Only a few scenarios playable with DEMO version.", 610 + game.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
			DrawTextCenter(game, "Only Campaign level 1 is available.", 630 + game.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
			DrawTextCenter(game, "For all scenarios and full campaign please", 650 + game.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
			DrawTextCenter(game, "buy the Small General FULL version.", 670 + game.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
		}
	}
	
	@Override
	public void Resume(BaseGame game) {
		super.Resume(game);
		
		// Forward branches set oldScreen to this screen before replacing currentScreen; the Back
		// branch goes to MainMenuScreen without setting it.
		if (clickedZone == but1) {
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioMenuSmall();
			return;
		} else if (clickedZone == but2) {
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioMenuMedium();
			return;
		} else if (clickedZone == but3) {
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioMenuBig();
			return;
		} else if (clickedZone == but4) {
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioScreenCampaign();
			return;
		} else if (clickedZone == butBack || game.state.friendlyBackButtonPress) {
			game.state.friendlyBackButtonPress = false;
			game.state.currentScreen = new MainMenuScreen();
			return;
		} 
    }
	

}
