/*
 * Draws the main menu: the logo, five buttons, and a mode label chosen from g.gameMode. Resume
 * then turns the inherited clickedZone into an action. New game replaces the current screen
 * outright, while Load, Credits and News first store the menu in g.state.oldScreen so those
 * screens can come back to it. Quit only sets g.state.executeQuit.
 */
package com.belverel;

import android.content.Intent;
import android.net.Uri;

import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.GameMode;
import com.pribenor.LoadScreen;
import com.pribenor.Screen;
import com.pribenor.TextSize;

public class MainMenuScreen extends Screen{
	
	/**
	 * Ids 1–6 identify buttons both for DrawButton and for the clickedZone checks in Resume.
	 */
	public int butNew = 1;	
	public int butLoad = 2;	
	public int butManual = 3;	
	public int butQuit = 4;
	public int butCredits = 5;
	public int butOthers = 6;

	@Override
	public Boolean NoNewBackButton() {
		return true;
	}
	
	@Override
	public void Draw(BaseGame g) {
		super.Draw(g);
		
		DrawClear(g);
		
		DrawBitmapSimple(g, g.assets.gameLogo, 22+g.state.extraWidth, 26+g.state.extraHeight);
		
		// The large buttons are stacked in steps of 100 (280, 380, 480, 580), each 80 high and 360
		// wide. News is drawn before Credits in the code but sits below it, at 580.
		DrawButton(g, clickedZone == butNew, 60+g.state.extraWidth, 280+g.state.extraHeight, 420+g.state.extraWidth, 360+g.state.extraHeight, "New game", butNew, TextSize.BIG);
		DrawButton(g, clickedZone == butLoad, 60+g.state.extraWidth, 380+g.state.extraHeight, 420+g.state.extraWidth, 460+g.state.extraHeight, "Load saved game", butLoad, TextSize.BIG);
		DrawButton(g, clickedZone == butOthers, 60+g.state.extraWidth, 580+g.state.extraHeight, 420+g.state.extraWidth, 660+g.state.extraHeight, "News", butOthers, TextSize.BIG);
		DrawButton(g, clickedZone == butCredits, 60+g.state.extraWidth, 480+g.state.extraHeight, 420+g.state.extraWidth, 560+g.state.extraHeight, "Credits", butCredits, TextSize.BIG);
		DrawButton(g, clickedZone == butQuit, 120+g.state.extraWidth, 700+g.state.extraHeight, 360+g.state.extraWidth, 760+g.state.extraHeight, "Quit", butQuit, TextSize.NORMAL);
				
		// At most one label is drawn, at y 231, above the first button at 280.
		if(g.gameMode == GameMode.BETA)
			DrawTextCenter(g, "BETA VERSION 1.31", 231+g.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
		if(g.gameMode == GameMode.DEMO)
			DrawTextCenter(g, "DEMO VERSION 1.31", 231+g.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
		if(g.gameMode == GameMode.FULL)
			DrawTextCenter(g, "FULL VERSION 1.31", 231+g.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
			
		
	}
	
	@Override
	public void Resume(BaseGame g) {
		super.Resume(g);
		
		// Each branch tests a different id, so at most one of them acts per Resume.
		if(clickedZone == butNew){			
			g.state.currentScreen = new ScenarioMenuScreen();		
		}	
		
		if(clickedZone == butQuit){
			g.state.executeQuit = true;
		}
		
		if(clickedZone == butLoad){			
			// Storing the menu before switching is what lets the next screen return here through
			// oldScreen.
			g.state.oldScreen = g.state.currentScreen;
			g.state.currentScreen = new LoadScreen();
		}	
		
		if(clickedZone == butCredits){			
			g.state.oldScreen = g.state.currentScreen;
			g.state.currentScreen = new CreditsScreen();			
		}
		
		if(clickedZone == butOthers){			
			g.state.oldScreen = g.state.currentScreen;
			g.state.currentScreen = new OthersScreen();			
		}
		
		// Opens the manual address set in Game.Initialize through an ACTION_VIEW intent.
		if(clickedZone == butManual){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(g.specific.manualURL));
			g.refActivity.startActivity(browserIntent);
		}	
		
	}

}
