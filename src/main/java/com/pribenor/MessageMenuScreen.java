/*
 * Runs the screen shown between turns. On its first frame it vibrates, plays a victory, defeat or
 * intro sound, and collects the current player's unread log messages. Draw first shows a round or
 * end-of-game panel, a campaign intro or a demo stop notice, then one message per click, since
 * each click makes Resume advance currentMessage. After the last message Resume opens a fresh
 * MapScreen; if Draw has set forcedQuit, or the scenario disallows starting, Resume discards the
 * game data and returns to the main menu.
 */
package com.pribenor;

import android.os.SystemClock;

public class MessageMenuScreen extends Screen{

	/**
	 * Zero means the first frame has not been drawn yet; Draw sets it then, and later frames
	 * derive timeElapsed from it to animate the title flash.
	 */
	public long startTime = 0;
	public long timeElapsed = 0;
	
	/**
	 * GetMessages fills the first messageCounter entries. Each message is a heading and a body
	 * separated by '#', and messageIllu holds the matching bitmap id, or -1 for none.
	 */
	String message[];
	int messageIllu[];
	int messageCounter;
	int butAnywhere 	= 1;
	int quickStart = 2;
	int phase = 0;
	/**
	 * Zero shows the round panel, and a value n shows message[n-1]; Resume raises it by one per
	 * click.
	 */
	int currentMessage = 0;

	/**
	 * Draw sets this on the campaign's first level outside the full game mode, or at the demo
	 * cutoff; Resume then leaves for the main menu instead of continuing.
	 */
	Boolean forcedQuit = false;

	
	public void Draw (BaseGame game) {
		super.Draw(game);
		DrawClear(game);
		game.state.forbidScale = true;

		int defaultIllu = game.data.scenario.PlayerIllu(game);
		
		if (startTime == 0) {
			startTime = SystemClock.elapsedRealtime();
			GetMessages (game);
		} else {
			timeElapsed = SystemClock.elapsedRealtime() - startTime;
		}
		
		// The phase flag keeps the vibration and sound to the first frame rather than every
		// redraw.
		if (phase == 0)
		{
			phase = 1;
			game.mixer.Vibrate(game, 200);
			// Players are numbered from 1 and winner is -1 while nobody has won. So a winner equal
			// to turn means the viewing player won, and any other positive winner means defeat.
			if (game.data.winner == game.data.turn ) {
				game.mixer.PlayWave(game, game.assets.soundVictory);
			}	else if (game.data.winner > 0) {
				game.mixer.PlayWave(game, game.assets.soundDefeat);
			}	else {
				game.mixer.PlayWave(game, game.assets.soundIntro);
			}
		}
		 
		if (game.data.scenario.IsCampaign() && game.data.round == 1)
		{
			DrawHeaderSimple(game);
		}
		else {
			DrawClear(game);
		}
		
		if (currentMessage > 0)
		{
			defaultIllu = messageIllu[currentMessage-1];
			if (defaultIllu > -1)
			{
				DrawBitmapAlpha (game, defaultIllu, game.state.extraWidth+240-128+0, game.state.extraHeight+50, game.state.extraWidth+240+128+0, game.state.extraHeight+242, 255);    				 
			}

			// Each message must contain a '#' so that the split yields a heading at index 0 and a
			// body at index 1.
			String messagePortion[] = message[currentMessage-1].split("#");
			DrawTextCenter( game, messagePortion[0], game.state.extraHeight + 350, TextSize.BIG, ColorCode.WHITE);
		
			DrawTextField( game, messagePortion[1], game.state.extraWidth + 60, game.state.extraHeight + 390, 365, 340, TextSize.NORMAL, ColorCode.WHITE);
		}
		else {
			int flashTime = 0;
			int textSize = 400;
			int textY = 320;
			int fontColor = 255;
			int illu = defaultIllu;
			int fadeTime;
			String thisRoundName = game.data.scenario.GetRoundName(game.data);
			
			if (thisRoundName.equals(""))
			{
				thisRoundName = String.valueOf(game.data.round);
			}
			
			// Victory and defeat replace the round name with a smaller banner drawn higher up.
			// Names longer than four characters get size 0, which skips the large flashing title:
			// a round name of "12" flashes, a six-letter name does not.
			if (game.data.winner == game.data.turn )
			{ 
				thisRoundName = "VICTORY";
				textSize = 100;
				textY = 170;
			} else if ( game.data.winner > 0 ) 
			{
				textY = 170;
				thisRoundName = "DEFEAT";
				textSize = 100;
			} else if (thisRoundName.length() > 4)
			{
				textSize = 0;
			}
						
			if (textSize > 0)
			{
				// During the first second the title shrinks and brightens. At 300 ms flashTime is
				// 700 and fontColor is 255-175=80, passed as 40. At 800 ms flashTime 200 is raised
				// to the floor of 400 and fontColor is 205. After one second it stays at textSize
				// with 128. The campaign's first-round intro skips all of this.
				if (timeElapsed < 1000 && !(game.data.scenario.IsCampaign() && game.data.round == 1)) {
					flashTime = (int)(1000 - timeElapsed);
					fadeTime = flashTime;
					
					if (textSize > flashTime)
					{
						flashTime = textSize;
					}
					
					fontColor = 255 - fadeTime / 4;

					DrawTextCenter( game, thisRoundName, game.state.extraWidth + 240, game.state.extraHeight + textY, flashTime, 0, 0,0,fontColor/2);

					if (defaultIllu > -1 && game.data.winner == -1 )
					{
						DrawBitmapAlpha (game, illu, game.state.extraWidth+240-128+32, game.state.extraHeight+34, game.state.extraWidth+240+128-32, game.state.extraHeight+178, fontColor);						
					}
					
				}
				else if (!(game.data.scenario.IsCampaign() && game.data.round == 1))
				{
					DrawTextCenter( game, thisRoundName, game.state.extraWidth + 240, game.state.extraHeight + textY, textSize, 0, 0,0,128);
				}
			}
			
			// The first round of a campaign shows the scenario's name and description instead of
			// the round status.
			if (game.data.scenario.IsCampaign() && game.data.round == 1)
			{
				DrawTextCenter( game, "campaign progress:", game.state.extraHeight + 67, TextSize.NORMAL, ColorCode.WHITE);
				DrawTextCenter( game, game.data.scenario.name, game.state.extraHeight + 113, TextSize.TITLE, ColorCode.WHITE);

				DrawTextField( game, game.data.scenario.description, game.state.extraWidth+34, game.state.extraHeight+170, 398, 660, TextSize.NORMALPLUS, ColorCode.WHITE);
				
				if (game.data.scenario.name.equals("Level 2")&& game.gameMode != GameMode.FULL)
				{
					forcedQuit = true;
				}
			}
			else if (!game.data.scenario.name.equals("Leningrad 1941") && game.specific.useWhichAI == 1
					&& game.data.scenario.GetRealRound(game) > 2 && game.gameMode != GameMode.FULL)
			{
				// Outside the full game mode, AI setting 1 stops play after real round 2 on every
				// scenario except the one named in the condition, and it forces a quit.
				DrawTextCenter (game, "End of", game.state.extraHeight+167, TextSize.TITLE, ColorCode.WHITE);    				 
				DrawTextCenter (game, "DEMO version", game.state.extraHeight+237, TextSize.TITLE, ColorCode.WHITE);
				DrawTextField (game, "If you want to continue play past the second round of a scenario you'll have to buy the FULL version of Small General : Eastern Front", game.state.extraWidth+34, game.state.extraHeight+330, 402, 660, TextSize.NORMALPLUS,ColorCode.WHITE);
				forcedQuit = true;						
			}
			else {
				if (defaultIllu > -1 && game.data.winner == -1 )
				{
					DrawBitmapAlpha (game, defaultIllu, game.state.extraWidth+240-128+0, game.state.extraHeight+50, game.state.extraWidth+240+128+0, game.state.extraHeight+242, 255);    				 
				}

				// The name is fetched again because the earlier copy may have been replaced by
				// VICTORY, DEFEAT or a bare number; here an empty name falls back to "Round n".
				thisRoundName = game.data.scenario.GetRoundName(game.data);
				if (thisRoundName.equals(""))
				{
					thisRoundName = "Round " + String.valueOf(game.data.round);
				}
    			DrawTextCenter ( game, thisRoundName, game.state.extraHeight+320, TextSize.TITLE, ColorCode.WHITE);
    			DrawTextCenter ( game, "current turn:", game.state.extraHeight+390, TextSize.NORMAL, ColorCode.WHITE);
    			DrawTextCenter ( game, game.data.owner[game.data.turn - 1].name, game.state.extraHeight+440, TextSize.TITLE, ColorCode.WHITE);
    			
    			if (game.data.winner == -1) {
	    			DrawTextCenter ( game, "No player has won yet", game.state.extraHeight+520, TextSize.NORMAL, ColorCode.WHITE);
	    			DrawTextCenter ( game, "You hold " + game.data.GetTownCount(game.data.turn) + " towns.", game.state.extraHeight+550, TextSize.NORMAL, ColorCode.WHITE);
	    			DrawTextCenter ( game, "You need to hold " + (game.data.scenario.TownsNeededForVictory(game.data.turn)) + " to win.", game.state.extraHeight+580, TextSize.NORMAL, ColorCode.WHITE);		    			
    			} else {
    				if (game.data.winner == game.data.turn )
    				{
		    			DrawTextCenter ( game, "VICTORY!", game.state.extraHeight+520, TextSize.TITLE, ColorCode.WHITE);		    				
    				}
    				else if ( game.data.winner > 0 ) {
		    			DrawTextCenter ( game, "DEFEAT...", game.state.extraHeight+520, TextSize.TITLE, ColorCode.WHITE);
    				}
	    			DrawTextCenter ( game, "Game has been won by:", game.state.extraHeight+580, TextSize.NORMAL, ColorCode.WHITE);
	    			DrawTextCenter ( game, game.data.owner[game.data.winner - 1].name, game.state.extraHeight+610, TextSize.NORMAL, ColorCode.WHITE);
	    		}
			}
		}

		// With forcedQuit set, the only button reads Exit and a version notice is drawn. Both
		// variants use butAnywhere, so Resume uses forcedQuit to decide what the click means.
		if (forcedQuit) { 
			DrawButton (game, ( butAnywhere == clickedZone ), game.state.extraWidth+80, game.state.extraHeight+640, game.state.extraWidth+400, game.state.extraHeight+740, "Exit", butAnywhere, TextSize.NORMAL);    			

		if (game.specific.useWhichAI == 1) 
			DrawTextCenter (game, "(Demo/Beta version stops here)", game.state.extraHeight+580, TextSize.NORMAL, ColorCode.WHITE);
		else {
			if (game.gameMode == GameMode.DEMO)
			DrawTextCenter (game, "(Demo version stops here)", game.state.extraHeight+580, TextSize.NORMAL, ColorCode.WHITE);
			if (game.gameMode == GameMode.BETA)
				DrawTextCenter (game, "(Beta version stops here)", game.state.extraHeight+580, TextSize.NORMAL, ColorCode.WHITE);
		}
		 
		} else {
    		DrawButton (game, ( butAnywhere == clickedZone ), game.state.extraWidth+80, game.state.extraHeight+640, game.state.extraWidth+400, game.state.extraHeight+740, "Acknowledged", butAnywhere, TextSize.BIG);    			
		}
    }
	
	public void GetMessages (BaseGame game) {
		message = new String[99];
		messageIllu = new int[99];
		
		
		messageCounter = 0;
		// Keeps, in log order, only MESSAGE entries whose id is above the current player's
		// lastLogID, and counts them in messageCounter; the arrays hold at most 99.
		for (int i = 0; i < game.data.logCounter; i++) {
			if (game.data.log[i].id > game.data.owner[game.data.turn-1].lastLogID && game.data.log[i].type == LogType.MESSAGE ) {
				messageCounter++;
				message[messageCounter-1] = game.data.log[i].message;
				messageIllu[messageCounter-1] = game.data.log[i].illu; 
				
			}
		}
		
	}
	
	public void Resume (BaseGame game) {
		super.Resume(game);
		// Any click on the button first resets map scroll, selection, combat target, log positions
		// and the move and placement matrices.
		if (clickedZone == butAnywhere)
		{
			game.state.cornerPixelX = 0;
			game.state.cornerPixelY = 0;
			game.state.unitSelected = -1;
			game.state.combatOpponent = -1;
			game.state.logX = -1;
			game.state.logBattleX = -1;

			game.data.ResetMoveMatrix();
			game.data.ResetPlacementMatrix();

			if (forcedQuit) {
				game.state.unitSelected = -1;
	            game.data.ResetMoveMatrix();
	            game.data = new Data();
	      		game.state.currentScreen = game.specific.GetMainMenuScreen();
			} else if (game.data.scenario.AllowGameStart()) {
				// With two messages the sequence is panel, message 1, message 2, then MapScreen,
				// so it takes messageCounter plus one clicks in total.
				if (currentMessage < messageCounter)
					{
					currentMessage ++;
					}
				else {
					game.state.firstSee = true;
					game.state.currentScreen =  new MapScreen();
					}
			} else {
				game.state.unitSelected = -1;
                game.data.ResetMoveMatrix();
                game.data = new Data();
          		game.state.currentScreen = game.specific.GetMainMenuScreen();					
			}
		}
			
	}

	 
}
