/*
 * Lists the small scenarios and starts the chosen one through ScenarioSetupScreen. Draw gives each
 * active button a zone id from the fields, and Resume compares clickedZone with those ids. A
 * choice replaces game.data with a freshly initialized scenario, while Back or a back press
 * returns to ScenarioMenuScreen.
 */
package com.belverel;

import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.Data;
import com.pribenor.GameMode;
import com.pribenor.Screen;
import com.pribenor.TextSize;
import com.belverel.scenarios.Scenario1;
import com.belverel.scenarios.Scenario2;
import com.belverel.scenarios.Scenario7;

public class ScenarioMenuSmall extends Screen {
	public int but1=1;
	public int but2=2;
	public int but3=3;
	public int but4=4;
	/**
	 * Back is given 5 so that its id differs from every scenario id on this screen.
	 */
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
		DrawTextCenter(game, "Small Scenarios", 105 + game.state.extraHeight, TextSize.TITLE, ColorCode.WHITE);
		// Outside FULL mode only Mano a Mano (but3) is registered with a zone id; the other two
		// are drawn inactive.
		if (game.gameMode != GameMode.FULL) {
			DrawButtonInactive(game, 60 + game.state.extraWidth, 200 + game.state.extraHeight, 420 + game.state.extraWidth, 280 + game.state.extraHeight, "No Quarter!", TextSize.BIG);
			DrawButtonInactive(game, 60 + game.state.extraWidth, 300 + game.state.extraHeight, 420 + game.state.extraWidth, 380 + game.state.extraHeight, "Frontlines", TextSize.BIG);
			DrawButton(game, clickedZone == but3, 60 + game.state.extraWidth, 400 + game.state.extraHeight, 420 + game.state.extraWidth, 480 + game.state.extraHeight, "Mano a Mano", but3, TextSize.BIG);			
		} else {
			DrawButton(game, clickedZone == but1, 60 + game.state.extraWidth, 200 + game.state.extraHeight, 420 + game.state.extraWidth, 280 + game.state.extraHeight, "No Quarter!", but1, TextSize.BIG);
			DrawButton(game, clickedZone == but2, 60 + game.state.extraWidth, 300 + game.state.extraHeight, 420 + game.state.extraWidth, 380 + game.state.extraHeight, "Frontlines", but2, TextSize.BIG);
			DrawButton(game, clickedZone == but3, 60 + game.state.extraWidth, 400 + game.state.extraHeight, 420 + game.state.extraWidth, 480 + game.state.extraHeight, "Mano a Mano", but3, TextSize.BIG);
		}
		// The Back button is narrower (120 to 360) and shorter (60) than the scenario rows, and it
		// sits at the same place as on the other menus.
		DrawButton(game, clickedZone == butBack, 120 + game.state.extraWidth, 700 + game.state.extraHeight, 360 + game.state.extraWidth, 760 + game.state.extraHeight, "Back", butBack, TextSize.NORMAL);
	}
	
	@Override
	public void Resume(BaseGame game) {
		super.Resume(game);
		
		// A new Data is created first so that the scenario is attached to empty state, and
		// InitializeScenario runs only after the assignment.
		if (clickedZone == but1) {
			// No Quarter
			game.data = new Data();
			game.data.scenario = new Scenario1();
			game.data.InitializeScenario();
			
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == but2) {
			// Front Lines
			game.data = new Data();
			game.data.scenario = new Scenario2();
			game.data.InitializeScenario();
			
			game.state.oldScreen = this;
			game.state.currentScreen = new ScenarioSetupScreen();
			return;
		} else if (clickedZone == but3) {
			// Mano a Mano
			game.data = new Data();
			game.data.scenario = new Scenario7();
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
