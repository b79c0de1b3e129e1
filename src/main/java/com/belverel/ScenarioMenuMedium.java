/*
 * Lists the medium scenarios and starts the chosen one. Draw registers five scenario buttons and
 * Back under the zone ids held in the fields, and Resume matches clickedZone against them. Outside
 * FULL mode the first four entries are drawn inactive with no zone id, and only Mountain Valley
 * keeps one. A scenario choice rebuilds game.data, initializes it and hands over to
 * ScenarioSetupScreen with this screen kept in oldScreen; Back or a back press returns to
 * ScenarioMenuScreen.
 */
package com.belverel;

import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.Data;
import com.pribenor.GameMode;
import com.pribenor.Screen;
import com.pribenor.TextSize;
import com.belverel.scenarios.Scenario11;
import com.belverel.scenarios.Scenario3;
import com.belverel.scenarios.Scenario4;
import com.belverel.scenarios.Scenario8;
import com.belverel.scenarios.Scenario9;

public class ScenarioMenuMedium extends Screen {
	public int but1=1;
	public int but2=2;
	public int but3=3;
	public int but4=4;
	/**
	 * Back takes id 5 and the fifth scenario button (but5) takes 6; the values only have to be
	 * unique within this screen.
	 */
	public int but5=6;
	public int butBack = 5;

	@Override
	public Boolean HasFriendlyBackButtonPress() {
		return true;
	}
	
	@Override
	public void Draw(BaseGame game) {
		super.Draw(game);
		
		DrawClear(game);
		DrawHeaderSimple(game);
		DrawTextCenter(game, "Medium Scenarios", 105 + game.state.extraHeight, TextSize.TITLE, ColorCode.WHITE);
		
		// In every mode except FULL, the first four scenarios appear but are not given a zone id.
		if (game.gameMode != GameMode.FULL) {
			DrawButtonInactive(game, 60 + game.state.extraWidth, 200 + game.state.extraHeight, 420 + game.state.extraWidth, 280 + game.state.extraHeight, "Banana Republics", TextSize.BIG);
			DrawButtonInactive(game, 60 + game.state.extraWidth, 300 + game.state.extraHeight, 420 + game.state.extraWidth, 380 + game.state.extraHeight, "Three Fronts", TextSize.BIG);
			DrawButtonInactive(game, 60 + game.state.extraWidth, 400 + game.state.extraHeight, 420 + game.state.extraWidth, 480 + game.state.extraHeight, "Two Countries", TextSize.BIG);
			DrawButtonInactive(game, 60 + game.state.extraWidth, 500 + game.state.extraHeight, 420 + game.state.extraWidth, 580 + game.state.extraHeight, "Manouver Space", TextSize.BIG);
			// Mountain Valley is drawn the same way in both branches, so its zone exists whatever
			// the game mode.
			DrawButton(game, clickedZone == but5, 60 + game.state.extraWidth, 600 + game.state.extraHeight, 420 + game.state.extraWidth, 680 + game.state.extraHeight, "Mountain Valley", but5, TextSize.BIG);
		} else {
			DrawButton(game, clickedZone == but1, 60 + game.state.extraWidth, 200 + game.state.extraHeight, 420 + game.state.extraWidth, 280 + game.state.extraHeight, "Banana Republics", but1, TextSize.BIG);
			DrawButton(game, clickedZone == but2, 60 + game.state.extraWidth, 300 + game.state.extraHeight, 420 + game.state.extraWidth, 380 + game.state.extraHeight, "Three Fronts", but2, TextSize.BIG);
			DrawButton(game, clickedZone == but3, 60 + game.state.extraWidth, 400 + game.state.extraHeight, 420 + game.state.extraWidth, 480 + game.state.extraHeight, "Two Countries", but3, TextSize.BIG);
			DrawButton(game, clickedZone == but4, 60 + game.state.extraWidth, 500 + game.state.extraHeight, 420 + game.state.extraWidth, 580 + game.state.extraHeight, "Manouver Space", but4, TextSize.BIG);			
			// Five rows on a 100 step fill the space down to y 680; with extraHeight 0 they run
			// 200–280 through 600–680, just above Back starting at 700.
			DrawButton(game, clickedZone == but5, 60 + game.state.extraWidth, 600 + game.state.extraHeight, 420 + game.state.extraWidth, 680 + game.state.extraHeight, "Mountain Valley", but5, TextSize.BIG);
		}
		
		DrawButton(game, clickedZone == butBack, 120 + game.state.extraWidth, 700 + game.state.extraHeight, 360 + game.state.extraWidth, 760 + game.state.extraHeight, "Back", butBack, TextSize.NORMAL);
}
	
	@Override
	public void Resume(BaseGame game) {
		super.Resume(game);
		
		// Every scenario branch follows the same sequence: create new Data, assign the scenario,
		// initialize, record oldScreen, then open the setup screen. Only the scenario class
		// differs.
		if (clickedZone == but1) {
			// Banana Republics
			game.data = new Data();
			game.data.scenario = new Scenario3();
			game.data.InitializeScenario();
			
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == but2) {
			// Three Fronts
			game.data = new Data();
			game.data.scenario = new Scenario4();
			game.data.InitializeScenario();
			
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == but3) {
			// Two Countries
			game.data = new Data();
			game.data.scenario = new Scenario8();
			game.data.InitializeScenario();
			
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == but4) {
			// Manouver Space
			game.data = new Data();
			game.data.scenario = new Scenario9();
			game.data.InitializeScenario();
			
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == but5) {
			// Mountain Valley
			game.data = new Data();
			// Mountain Valley is the branch reachable in every mode, because its button is the
			// only scenario button registered outside FULL mode.
			game.data.scenario = new Scenario11();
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
