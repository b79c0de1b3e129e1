/*
 * Shows the preferences menu; in Resume it cycles or toggles the AI level, sound, vibration and
 * graphics settings, saving prefs after each change. The header depends on whether a game is
 * loaded and started. Back returns to whichever screen stored itself in prefsScreen, after
 * restoring the graphics wish recorded on the first Resume.
 */
package com.pribenor;

import android.os.Build;

public class PrefsScreen extends Screen {
	public int butSpeed 	= 1;
	public int butVibrate	= 5;
	public int butSound 	= 2;
	public int butBack 		= 4;
	public int butGfx 		= 6;
	/**
	 * -1 means not yet recorded; Resume stores the graphics wish here before its first change.
	 */
	public int oldgfx		= -1;

	public Boolean HasFriendlyBackButtonPress() {
		return true;
	}
	
	public void Draw (BaseGame game) {
		super.Draw(game);
		DrawClear(game);

		// With no game data, or a game whose turn is 0, the simple header and offset title are
		// used; a running game gets the full header.
		if (game.data == null) {
			DrawHeaderSimple(game);
			DrawTextCenter ( game, "Prefs Screen", game.state.extraHeight+105, TextSize.TITLE, ColorCode.WHITE);
		}
		else if (game.data.turn > 0) {
			DrawHeader(game);
			DrawTextCenter ( game, "Prefs Screen", 105, TextSize.TITLE, ColorCode.WHITE);
		} else {
			DrawHeaderSimple(game);
			DrawTextCenter ( game, "Prefs Screen", game.state.extraHeight+105, TextSize.TITLE, ColorCode.WHITE);
		}
		
		String caption = "";
		if (game.aiLevel == 1) caption = "AI Level 1";
		if (game.aiLevel == 2) caption = "AI Level 2";
		if (game.aiLevel == 3) caption = "AI Level 3";
		
		DrawButton (game, clickedZone == butSpeed, game.state.extraWidth+60, game.state.extraHeight+200, game.state.extraWidth+420, game.state.extraHeight+280, caption, butSpeed, TextSize.BIG);
		caption = "Sound = On";
		if(!game.allowSound) caption = "Sound = Off";
		DrawButton (game, clickedZone == butSound, game.state.extraWidth+60, game.state.extraHeight+300, game.state.extraWidth+420, game.state.extraHeight+380, caption, butSound, TextSize.BIG);
		caption = "Vibrate = On";
		if(!game.allowVibrate) caption = "Vibrate = Off";
		DrawButton (game, clickedZone == butVibrate, game.state.extraWidth+60, game.state.extraHeight+400, game.state.extraWidth+420, game.state.extraHeight+480, caption, butVibrate, TextSize.BIG);
		// Auto drops the resolution suffix; the explicit modes show it in the smaller text size so
		// the longer caption fits.
		caption = "GfxMode=Auto";
		if(game.graphicsModeWish == 1) caption = "GfxMode=32bit";
		if(game.graphicsModeWish == 2) caption = "GfxMode=16bit";
		if (game.highestRes == 0) caption = caption + " & Res=Min";
		if (game.highestRes == 1) caption = caption + " & Res=Max";
		if(game.graphicsModeWish == 0) {
			caption = "GfxMode = Auto";
			DrawButton (game, clickedZone == butGfx, game.state.extraWidth+60, game.state.extraHeight+500, game.state.extraWidth+420, game.state.extraHeight+580, caption, butGfx, TextSize.BIG);
		} else {
			DrawButton (game, clickedZone == butGfx, game.state.extraWidth+60, game.state.extraHeight+500, game.state.extraWidth+420, game.state.extraHeight+580, caption, butGfx, TextSize.NORMAL);
		}
		DrawTextCenter ( game, "If you reset GfxMode you have to quit &", game.state.extraHeight+630, TextSize.TINY, ColorCode.WHITE);
		DrawTextCenter ( game, "restart game to implement new setting.", game.state.extraHeight+650, TextSize.TINY, ColorCode.WHITE);
 		DrawButton (game, clickedZone == butBack, game.state.extraWidth+120, game.state.extraHeight+700, game.state.extraWidth+360, game.state.extraHeight+760, "Back", butBack, TextSize.NORMAL);		
	}

	public void Resume (BaseGame game) {
		super.Resume(game);
		if(oldgfx == -1) oldgfx = game.graphicsModeWish;
		// AI level cycles 1, 2, 3, then back to 1.
		if( clickedZone == butSpeed ) {
			game.aiLevel ++;
			if (game.aiLevel > 3) game.aiLevel = 1;
			game.fileIO.SavePrefs(game);
		}
		// The graphics setting cycles through Auto, 32-bit at minimum then maximum resolution,
		// then on systems before Gingerbread 16-bit at minimum and maximum, then back to Auto.
		// Newer systems go from 32-bit maximum straight to Auto.
		if( clickedZone == butGfx ) {
			if(game.graphicsModeWish == 0) {
				game.highestRes = 0; // set it to minimum
				game.graphicsModeWish = 1;
			} else if (game.graphicsModeWish == 1) {
				game.highestRes = game.highestRes + 1;
				if (game.highestRes > 1) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
						game.highestRes = 0; // set it to minimum
						game.graphicsModeWish = 2;
					} else {
						game.highestRes = 0; // set it to minimum
						game.graphicsModeWish = 0;
					}
				}
			} else if (game.graphicsModeWish == 2) {
				game.highestRes = game.highestRes + 1;
				if (game.highestRes > 1) {
						game.highestRes = 0; // set it to minimum
						game.graphicsModeWish = 0;					
				}
			}
			// graphicsModeChosen follows every step, while graphicsModeWish is put back on Back.
			game.graphicsModeChosen = game.graphicsModeWish;
			game.fileIO.SavePrefs(game);
		}

		if( clickedZone == butSound ) {
			game.allowSound = !game.allowSound;
			game.fileIO.SavePrefs(game);
		}
		
		// Back is chained to this branch with else, so a vibrate click stays on this screen even
		// if the back flag is set.
		if( clickedZone == butVibrate ) {
			game.allowVibrate = !game.allowVibrate;
			game.fileIO.SavePrefs(game);
		}
		else if ( clickedZone == butBack || game.state.friendlyBackButtonPress) 
		{
			game.state.friendlyBackButtonPress = false;
			// Restores the wish from entry, so the running game keeps its graphics mode; SavePrefs
			// was already called with the new choice, which applies after a restart, and
			// graphicsModeChosen keeps that choice for later saves.
			game.graphicsModeWish = oldgfx; 
			game.state.currentScreen =  game.state.prefsScreen;
		}
		
	}

}
