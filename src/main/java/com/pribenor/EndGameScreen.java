/*
 * Asks the player whether to abandon the running game. Draw paints a Yes/No prompt, and Resume
 * acts on the zone that was clicked. Yes first stops any AI thread that is still running, then
 * discards the game data and returns to the main menu. No, or the back button, opens a new
 * OpsScreen.
 */
package com.pribenor;

//===============================================================================
//End game screen
//===============================================================================

public class EndGameScreen extends Screen {

	
	public int butYes=1;
	public int butNo=2;

	public Boolean HasFriendlyBackButtonPress() {
		return true;
	}	

	public void Draw(BaseGame game) {
		
		super.Draw(game);
		
		DrawClear(game);
		DrawHeader(game);
		DrawTextCenter(game,"End running Game?",105,TextSize.TITLE,ColorCode.WHITE);
		
		DrawButton(game,(clickedZone==butYes),60+game.state.extraWidth,240+game.state.extraHeight,
				210+game.state.extraWidth,380+game.state.extraHeight,"Yes",butYes,TextSize.BIG);
		DrawButton(game,(clickedZone==butNo),270+game.state.extraWidth,240+game.state.extraHeight,
				420+game.state.extraWidth,380+game.state.extraHeight,"No",butNo,TextSize.BIG);
	}
	
	public void Resume(BaseGame game){
		super.Resume(game);
		
		//***** Button Exit game
		if (clickedZone==butYes) {
			
			 // The AI thread must be stopped before game.data is replaced, or it would keep
			 // working on data that is being thrown away.
			 if(game.AIRunning == true)
			{
				Boolean ok=true;		
				 while (ok)
				 {
					 try
					 {
						 // Sets abortAI over and over until the AI thread clears AIRunning, then
						 // joins it. An InterruptedException only logs, and the outer loop retries
						 // the join until it succeeds.
						 while (game.AIRunning == true)
						 {
							 game.abortAI = true;
						 }
				   		 game.aiThread.join();
				   		 android.util.Log.d("ai", "AI join thread done");
				   		 ok = false;
				     }
				     catch (InterruptedException e)
				     {
				    	 android.util.Log.d("ai", "AI thread - Could not join threads");
				     }
				 }
				 // Both flags are cleared so that the next game starts with no pending abort.
				 game.AIRunning = false;
				 game.abortAI = false;
			}
			// Clears the unit selection and move matrix of the old data before a fresh Data object
			// replaces it.
			game.state.unitSelected=-1;
			game.data.ResetMoveMatrix();
			game.data = new Data();
			game.state.currentScreen=game.specific.GetMainMenuScreen();						
		}
		
		//***** Button No / back
		else if (clickedZone==butNo||game.state.friendlyBackButtonPress) {
			// The back press is cleared here so that the next screen does not handle it a second
			// time.
			game.state.friendlyBackButtonPress=false;
			game.state.currentScreen=new OpsScreen();						
		}
	}
}
