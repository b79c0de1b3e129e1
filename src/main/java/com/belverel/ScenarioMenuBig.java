/*
 * Shows the list of big scenarios and turns a button press into a fresh game setup. Draw lays out
 * four scenario buttons plus Back, each registered under a zone id taken from the fields. Resume
 * compares the inherited clickedZone against those same ids to pick the action. Outside FULL mode
 * the four scenario buttons are drawn inactive and are given no zone id. Picking a scenario
 * replaces game.data, initializes it, stores this screen in oldScreen and opens
 * ScenarioSetupScreen, while Back returns to ScenarioMenuScreen.
 */
package com.belverel;

import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.Data;
import com.pribenor.GameMode;
import com.pribenor.Screen;
import com.pribenor.TextSize;
import com.belverel.scenarios.Scenario10;
import com.belverel.scenarios.Scenario12;
import com.belverel.scenarios.Scenario5;
import com.belverel.scenarios.Scenario6;

public class ScenarioMenuBig extends Screen {
	/**
	 * Zone ids only need to differ from one another and are not in screen order: Back is 4, while
	 * the fourth scenario button (but4) is 5.
	 */
	public int but1=1;
	public int but2=2;
	public int but3=3;
	public int but4=5;
	public int butBack = 4;
	
	/**
	 * Declares that this screen handles the back press itself, which Resume honours by treating
	 * game.state.friendlyBackButtonPress like a press of the Back button.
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
		// Every coordinate is shifted by extraWidth and extraHeight, so the layout moves as a
		// block; with extraHeight 40 the title sits at y 145 and the first button spans y 240 to
		// 320.
		DrawTextCenter(game, "Big Scenarios", 105 + game.state.extraHeight, TextSize.TITLE, ColorCode.WHITE);
		
		// Scenario rows are 80 high on a 100 step (200, 300, 400, 500), which leaves the space
		// from 580 down to Back at 700 empty.
		if (game.gameMode != GameMode.FULL) {
			DrawButtonInactive(game, 60 + game.state.extraWidth, 200 + game.state.extraHeight, 420 + game.state.extraWidth, 280 + game.state.extraHeight, "Blitzkrieg", TextSize.BIG);
			DrawButtonInactive(game, 60 + game.state.extraWidth, 300 + game.state.extraHeight, 420 + game.state.extraWidth, 380 + game.state.extraHeight, "Total War", TextSize.BIG);
			DrawButtonInactive(game, 60 + game.state.extraWidth, 400 + game.state.extraHeight, 420 + game.state.extraWidth, 480 + game.state.extraHeight, "Loads of Space", TextSize.BIG);
			DrawButtonInactive(game, 60 + game.state.extraWidth, 500 + game.state.extraHeight, 420 + game.state.extraWidth, 580 + game.state.extraHeight, "Clash of Steel", TextSize.BIG);
		} else {
			DrawButton(game, clickedZone == but1, 60 + game.state.extraWidth, 200 + game.state.extraHeight, 420 + game.state.extraWidth, 280 + game.state.extraHeight, "Blitzkrieg", but1, TextSize.BIG);
			DrawButton(game, clickedZone == but2, 60 + game.state.extraWidth, 300 + game.state.extraHeight, 420 + game.state.extraWidth, 380 + game.state.extraHeight, "Total War", but2, TextSize.BIG);
			DrawButton(game, clickedZone == but3, 60 + game.state.extraWidth, 400 + game.state.extraHeight, 420 + game.state.extraWidth, 480 + game.state.extraHeight, "Loads of Space", but3, TextSize.BIG);
			DrawButton(game, clickedZone == but4, 60 + game.state.extraWidth, 500 + game.state.extraHeight, 420 + game.state.extraWidth, 580 + game.state.extraHeight, "Clash of Steel", but4, TextSize.BIG);			
		}
		
		DrawButton(game, clickedZone == butBack, 120 + game.state.extraWidth, 700 + game.state.extraHeight, 360 + game.state.extraWidth, 760 + game.state.extraHeight, "Back", butBack, TextSize.NORMAL);
}
	
	@Override
	public void Resume(BaseGame game) {
		super.Resume(game);
		
		// Each scenario branch builds a brand new Data before attaching its scenario, so nothing
		// from an earlier game carries over, and InitializeScenario is called only after scenario
		// has been assigned.
		if (clickedZone == but1) {
			// Blitzkrieg
			game.data = new Data();
			game.data.scenario = new Scenario5();
			game.data.InitializeScenario();
			
			// oldScreen records which list opened the setup screen; the Back branch below leaves
			// it untouched.
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == but2) {
			// Total War
			game.data = new Data();
			game.data.scenario = new Scenario6();
			game.data.InitializeScenario();
			
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == but3) {
			// Loads of Space
			game.data = new Data();
			game.data.scenario = new Scenario10();
			game.data.InitializeScenario();
			
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == but4) {
			// Clash of Steel
			game.data = new Data();
			game.data.scenario = new Scenario12();
			game.data.InitializeScenario();
			
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == butBack || game.state.friendlyBackButtonPress) {
			game.state.friendlyBackButtonPress = false;
			game.state.currentScreen = new ScenarioMenuScreen();
			return;
		} 
    }
	


}
