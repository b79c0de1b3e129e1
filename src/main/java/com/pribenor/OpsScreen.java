/*
 * Draws the in-game options menu, and Resume routes each click to save, end game, preferences,
 * statistics, the enemy-move log, the manual, or back to a new MapScreen. Draw and Resume share
 * the button ids below through clickedZone. Screens opened from here find their way back through
 * prefsScreen or oldScreen.
 */
package com.pribenor;

import android.content.Intent;
import android.net.Uri;

public class OpsScreen extends Screen{

	/**
	 * The ids only have to differ within this screen, because Resume compares each one against
	 * clickedZone.
	 */
	public int butSave 		= 1;
	public int butEndGame 	= 2;
	public int butManual 	= 3;
	public int butLog 		= 5;
	public int butPrefs 	= 6;
	public int butBack 		= 4;
	public int butStats 	= 7;
	
	public Boolean HasFriendlyBackButtonPress() {
		return true;
	}
	
	public void Draw (BaseGame game) {
		super.Draw(game);
		int rowOffset = 0;
		DrawClear(game);
		DrawHeader(game);
		DrawTextCenter ( game, "Ops Screen", 105, TextSize.TITLE, ColorCode.WHITE);
		
		DrawButton (game, clickedZone == butSave, game.state.extraWidth+60, game.state.extraHeight+200, game.state.extraWidth+420, game.state.extraHeight+280, "Save Game", butSave, TextSize.BIG);
		
		// Without a stats screen the Statistics row is dropped and rowOffset -100 moves the lower
		// rows up, so Enemy moves then spans 400 to 480.
		if (game.specific.GetStatsScreen() == null) {
			rowOffset = -100;
		} else {
			DrawButton (game, clickedZone == butStats, game.state.extraWidth+60, game.state.extraHeight+400, game.state.extraWidth+420, game.state.extraHeight+480, "Statistics", butStats, TextSize.BIG);			
		}
		DrawButton (game, clickedZone == butManual, game.state.extraWidth+60, game.state.extraHeight+300, game.state.extraWidth+420, game.state.extraHeight+380, "Manual", butManual, TextSize.BIG);
		// Enemy moves is clickable only when the current player has a saved end-of-turn snapshot.
		if (game.data.owner[game.data.turn - 1].lastEndTurnData != null) {
			DrawButton (game, clickedZone == butLog, game.state.extraWidth+60, rowOffset+500+game.state.extraHeight, game.state.extraWidth+420, rowOffset+580+game.state.extraHeight, "Enemy moves", butLog, TextSize.BIG);
		}
		else { 
			DrawButtonInactive (game, game.state.extraWidth+60, rowOffset+500+game.state.extraHeight, game.state.extraWidth+420, rowOffset+580+game.state.extraHeight, "Enemy moves", TextSize.BIG);
		}

		if (game.specific.GetStatsScreen() == null) {
			DrawButton (game, clickedZone == butEndGame, game.state.extraWidth+60, rowOffset+600+game.state.extraHeight, game.state.extraWidth+420, rowOffset+680+game.state.extraHeight, "End Game", butEndGame, TextSize.BIG);
			DrawButton (game, clickedZone == butPrefs, game.state.extraWidth+60, rowOffset+700+game.state.extraHeight, game.state.extraWidth+420, rowOffset+780+game.state.extraHeight, "Prefs", butPrefs, TextSize.BIG);
			DrawButton (game, clickedZone == butBack, game.state.extraWidth+120, game.state.extraHeight+700, game.state.extraWidth+360, game.state.extraHeight+760, "Back", butBack, TextSize.NORMAL);			
		} else {
			// When statistics are present, End Game and Prefs share one row as two half-width
			// buttons.
			DrawButton (game, clickedZone == butEndGame, game.state.extraWidth+60, rowOffset+600+game.state.extraHeight, game.state.extraWidth+220, rowOffset+680+game.state.extraHeight, "End", "Game", true, butEndGame, TextSize.NORMAL);
			DrawButton (game, clickedZone == butPrefs, game.state.extraWidth+260, rowOffset+600+game.state.extraHeight, game.state.extraWidth+420, rowOffset+680+game.state.extraHeight, "Prefs", butPrefs, TextSize.NORMAL);
			DrawButton (game, clickedZone == butBack, game.state.extraWidth+120, game.state.extraHeight+700, game.state.extraWidth+360, game.state.extraHeight+760, "Back", butBack, TextSize.NORMAL);			
		}

	}

	public void Resume (BaseGame game) {
		super.Resume(game);
		if( clickedZone == butEndGame ) game.state.currentScreen =  new EndGameScreen(); 
		if( clickedZone == butSave ) game.state.currentScreen =  new SaveScreen();
		// prefsScreen records this screen so that Back on the preferences or statistics screen
		// returns here.
		if( clickedZone == butPrefs ) { game.state.prefsScreen = game.state.currentScreen; game.state.currentScreen = new PrefsScreen(); }
		if( clickedZone == butStats ) { game.state.prefsScreen = game.state.currentScreen; game.state.currentScreen = game.specific.GetStatsScreen(); }

		if( clickedZone == butLog ) { 
			game.state.oldScreen = this;
			game.state.currentScreen =  new LogScreen(game);
		}
		else if ( clickedZone == butBack || game.state.friendlyBackButtonPress) 
		{
			// This branch is chained to the log branch with else, so a log click never also
			// returns to the map; the back-button flag is cleared once it has been used.
			game.state.friendlyBackButtonPress = false;
			game.state.currentScreen =  new MapScreen();
			game.state.currentScreen.Refresh(game);
		}
		if( clickedZone == butManual ) {
			// Opens the manual's URL in whichever app handles a VIEW intent, while this screen
			// stays current.
			Intent browserIntent = new Intent (Intent.ACTION_VIEW, Uri.parse(game.specific.manualURL));
			game.refActivity.startActivity (browserIntent);
		}		 
	}

}
