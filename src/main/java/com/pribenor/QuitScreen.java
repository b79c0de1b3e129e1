/*
 * Shows a menu for ending the turn, ending the game or quitting the app, plus Back. Draw paints
 * one button per choice and highlights the one whose id matches clickedZone. Resume acts on that
 * id. Quitting and ending the game first halt any running AI thread. Ending the turn advances
 * play, then opens an AI log screen or a message screen depending on who moves next.
 */
package com.pribenor;

public class QuitScreen extends Screen
{
	public int butYes = 1;
	public int butYes2 = 3;
	public int butNo = 2;
	/**
	 * Never assigned, so it keeps the int default 0 and the End Turn button is drawn with id 0.
	 */
	public int butYes3;
	
	public void Draw(BaseGame game)
	{
		super.Draw(game);
		DrawClear(game);
		DrawHeader(game);
		
		DrawTextCenter(game,"End what?",105,TextSize.TITLE,ColorCode.WHITE);
		
		DrawButton(game,clickedZone==butYes3,game.state.extraWidth+60,game.state.extraHeight+200,game.state.extraWidth+420,game.state.extraHeight+280,"End Turn",butYes3,TextSize.BIG);
		DrawButton(game,clickedZone==butYes,game.state.extraWidth+60,game.state.extraHeight+340,game.state.extraWidth+420,game.state.extraHeight+420,"End game",butYes,TextSize.BIG);
		DrawButton(game,clickedZone==butYes2,game.state.extraWidth+60,game.state.extraHeight+480,game.state.extraWidth+420,game.state.extraHeight+560,"Quit Small General",butYes2,TextSize.BIG);
		DrawButton(game,clickedZone==butNo,game.state.extraWidth+120,game.state.extraHeight+700,game.state.extraWidth+360,game.state.extraHeight+760,"Back",butNo,TextSize.NORMAL);
	}

	public void Resume(BaseGame game)
	{
		super.Resume(game);
		Boolean ok = true;
		if(clickedZone==butYes2)
		{
			if (game.AIRunning)	// stop AI from running
	        {
				// ok turns false only once join returns normally, so an interrupted join is simply
				// retried until it succeeds.
				while(ok)	// join thread
				{
					try
					{
						// Busy-waits, raising abortAI repeatedly until the AI thread clears
						// AIRunning itself; only then is join called.
						while(game.AIRunning)
						{
							game.abortAI = true;
						}
						game.aiThread.join();
						android.util.Log.d("ai", "AI join thread done");
						ok=false;
					}
					catch (InterruptedException e)		// could not join for some reason
					{
						android.util.Log.d("ai", "AI thread - Could not join threads");
					}
				}
				game.AIRunning = false;
				game.abortAI = false;
	        }
			game.state.executeQuit = true;
		}
		if(clickedZone==butYes3)	// End Turn
		{
			// A player who wins a scenario that names a follow-up goes straight into that next
			// scenario instead of a normal turn change.
			if(game.data.winner==game.data.turn && game.data.scenario.VictoryLoadsScenario()!=null)
			{
				game.data.Clear();
				game.data.scenario = game.data.scenario.VictoryLoadsScenario();	// single player victory should lead to next scenario
				// campaignProgress only grows: the new code is stored, and preferences saved, just
				// when it exceeds the stored value.
				if(game.specific.CodeScenario(game.data.scenario)>game.campaignProgress)	// save that progress has been made
				{
					game.campaignProgress = game.specific.CodeScenario(game.data.scenario);
					game.fileIO.SavePrefs(game);
				}
				game.data.InitializeScenario();
				game.data.NextTurn(game,false);
				// owner is indexed by turn-1, so turn numbers start at 1.
				if(game.data.owner[game.data.turn-1].ai)
				{
					game.state.currentScreen = new LogAIScreen(game);
				}
				else
				{
					game.state.currentScreen = new MessageMenuScreen();
				}
			}
			else
			{
				game.state.unitSelected = -1;
				game.data.ResetMoveMatrix();
				game.data.NextTurn(game,false);
				if(game.data.owner[game.data.turn-1].ai)
				{
					game.data.aiStarted = true;
				}
				else
				{
					game.data.aiStarted = false;
				}
				// Autosaves the new turn into slot 0, which is apart from slots 1-5 used by the
				// save screen.
				String s = game.data.GetSaveString(game);
				game.fileIO.Save(game,0,s);
				if(game.data.owner[game.data.turn-1].ai)
				{
					game.state.currentScreen = new LogAIScreen(game);
				}
				else
				{
					game.state.currentScreen = new MessageMenuScreen();
				}
			}
		}
		if(clickedZone==butYes)
		{
			if (game.AIRunning)	// stop AI from running
	        {
				while(ok)	// join thread
				{
					try
					{
						while(game.AIRunning)
						{
							game.abortAI = true;
						}
						game.aiThread.join();
						android.util.Log.d("ai", "AI join thread done");
						ok=false;
					}
					catch (InterruptedException e)		// could not join for some reason
					{
						android.util.Log.d("ai", "AI thread - Could not join threads");
					}
				}
				game.AIRunning = false;
				game.abortAI = false;
	        }
			game.state.unitSelected = -1;
			game.data.ResetMoveMatrix();
			game.data = new Data();
			game.state.currentScreen = game.specific.GetMainMenuScreen();
		}
		else if (clickedZone==butNo || game.state.friendlyBackButtonPress)
		{
			// Being an else-if, Back is only checked when End game was not clicked; the back press
			// flag is cleared so it is not handled twice.
			game.state.friendlyBackButtonPress = false;
			game.state.currentScreen = game.state.quitScreen;
			game.state.currentScreen.Refresh(game);
		}
	}
	
	public Boolean HasFriendlyBackButtonPress()
	{
		return true;
	}
}
