/*
 * Starts a new campaign or resumes one from game.campaignProgress. Both paths rebuild game.data,
 * initialize the scenario, clear the unit selection, call ResetMoveMatrix and NextTurn, and then
 * go straight to play without a setup screen. Play opens in AIScreen when the owner of the current
 * turn is AI, and in MessageMenuScreen otherwise.
 */
package com.belverel;

import com.pribenor.AIScreen;
import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.Data;
import com.pribenor.MessageMenuScreen;
import com.pribenor.Screen;
import com.pribenor.TextSize;
import com.belverel.scenarios.CampaignScenario1;

public class ScenarioScreenCampaign extends Screen {
	public int butContinue;
	public int but1=1;
	public int but2=2;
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
		DrawTextCenter(game, "Campaign", 105 + game.state.extraHeight, TextSize.TITLE, ColorCode.WHITE);
		
		// Continue is registered under but2 only when campaignProgress is above 0; at 0 or below
		// it is drawn inactive with no zone id.
		if (game.campaignProgress > 0) {
			DrawButton(game, clickedZone == but2, 60 + game.state.extraWidth, 400 + game.state.extraHeight, 420 + game.state.extraWidth, 560 + game.state.extraHeight, "Continue Campaign", but2, TextSize.BIG);
		} else {
			DrawButtonInactive(game,  60 + game.state.extraWidth, 400 + game.state.extraHeight, 420 + game.state.extraWidth, 560 + game.state.extraHeight, "Continue Campaign", TextSize.BIG);
		}
		
		// Campaign buttons are 160 high, twice the height of the scenario-list rows, and are
		// stacked at 200–360 and 400–560.
		DrawButton(game, clickedZone == but1, 60 + game.state.extraWidth, 200 + game.state.extraHeight, 420 + game.state.extraWidth, 360 + game.state.extraHeight, "New Campaign", but1, TextSize.BIG);
		DrawButton(game, clickedZone == butBack, 120 + game.state.extraWidth, 700 + game.state.extraHeight, 360 + game.state.extraWidth, 760 + game.state.extraHeight, "Back", butBack, TextSize.NORMAL);
	}
	
	@Override
	public void Resume(BaseGame game) {
		super.Resume(game);
		
		if (clickedZone == but1) {
			game.data = new Data();
			game.data.scenario = new CampaignScenario1();
			game.data.InitializeScenario();
			
			// Setting unitSelected to -1 clears any selection left over from an earlier game.
			game.state.unitSelected = -1;
			game.data.ResetMoveMatrix();
			// The owner lookup below runs after NextTurn and uses the turn value that NextTurn
			// leaves in data.
			game.data.NextTurn(game, false);
			// turn is used as 1-based: turn 1 reads owner[0], and that owner's ai flag chooses the
			// first screen.
			if (game.data.owner[game.data.turn-1].ai) {
				game.state.currentScreen = new AIScreen();
			} else {
				game.state.currentScreen = new MessageMenuScreen();
			}
			return;
		} else if (clickedZone == but2) {
			game.data = new Data();
			// campaignProgress is passed to DecodeScenario to rebuild the level to resume, instead
			// of always starting at CampaignScenario1.
			game.data.scenario = game.specific.DecodeScenario(game.campaignProgress);
			game.data.InitializeScenario();
			
			game.state.unitSelected = -1;
			game.data.ResetMoveMatrix();
			game.data.NextTurn(game, false);
			if (game.data.owner[game.data.turn-1].ai) {
				game.state.currentScreen = new AIScreen();
			} else {
				game.state.currentScreen = new MessageMenuScreen();
			}
			return;
		} else if (clickedZone == butBack || game.state.friendlyBackButtonPress) {
			game.state.friendlyBackButtonPress = false;
			game.state.currentScreen = new ScenarioMenuScreen();
			return;
		}
	}


}
