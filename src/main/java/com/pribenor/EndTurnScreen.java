/*
 * Confirms the end of a turn and then carries it out over two redraws, so that "Ending turn..." is
 * on screen while the work runs. Yes sets phase 1. The next Draw shows the message and sets phase
 * 2, and the following Resume ends the turn. Either a win moves the campaign to its follow-up
 * scenario, or the game advances to the next turn and autosaves to slot 0. Control then goes to
 * LogAIScreen when the side now to move is AI-controlled, otherwise to MessageMenuScreen. No or
 * back returns to the screen stored in oldScreen.
 */
package com.pribenor;

//===============================================================================
//End turn screen
//===============================================================================

public class EndTurnScreen extends Screen {

	public int butYes=1;
	public int butNo=2;
	/**
	 * 0 shows the prompt, 1 means Yes was pressed and the message is still to be drawn, 2 means
	 * the message has been drawn and the next Resume ends the turn.
	 */
	public int phase=0;
	
	
	public Boolean HasFriendlyBackButtonPress() {
		return true;
	}	

	public void Draw(BaseGame game) {
		
		super.Draw(game);
		
		DrawClear(game);
		DrawHeader(game);
		if (phase==0) {
			DrawTextCenter(game,"End Turn?",105,TextSize.TITLE,ColorCode.WHITE);		
			DrawButton(game,(clickedZone==butYes),60+game.state.extraWidth,240+game.state.extraHeight,
					210+game.state.extraWidth,380+game.state.extraHeight,"Yes",butYes,TextSize.BIG);
			DrawButton(game,(clickedZone==butNo),270+game.state.extraWidth,240+game.state.extraHeight,
					420+game.state.extraWidth,380+game.state.extraHeight,"No",butNo,TextSize.BIG);
		} else {
			DrawTextCenter(game,"Ending turn...",355+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
			//proceed to next screen in second loop
			phase=2;
		}			
	}
	
	public void Resume(BaseGame game){
		super.Resume(game);
		
		//***** Second pass: actually end the turn
		if (phase==2) {
			// A follow-up scenario is loaded only when the side that just moved is the winner and
			// the current scenario names a next one. Otherwise play goes on in the current game.
			if (game.data.winner==game.data.turn&&game.data.scenario.VictoryLoadsScenario()!=null) {
				game.data.Clear();
				game.data.scenario=game.data.scenario.VictoryLoadsScenario();
				// Campaign progress only rises: prefs are saved only when the new scenario's code
				// is higher than the stored progress.
				if (game.specific.CodeScenario(game.data.scenario)>game.campaignProgress) {
					game.campaignProgress=game.specific.CodeScenario(game.data.scenario);
					game.fileIO.SavePrefs(game);	
				}
				game.data.InitializeScenario();
				game.data.NextTurn(game,false);	
				// owner is indexed by turn-1, so turn numbers start at 1.
				if (game.data.owner[game.data.turn-1].ai==true) {
					//Start AI process for next turn
					game.state.currentScreen=new LogAIScreen(game);
				} else
				game.state.currentScreen=new MessageMenuScreen();
			} else {
				game.state.unitSelected=-1;
				game.data.ResetMoveMatrix();
				game.data.NextTurn(game,false);	
				if (game.data.owner[game.data.turn-1].ai==true) {
					// aiStarted is written into the autosave, so a later load can resume the AI's
					// turn.
					game.data.aiStarted=true;
				} else game.data.aiStarted=false;
				// The autosave is taken after NextTurn, so loading slot 0 resumes at the start of
				// the new turn.
				String s=game.data.GetSaveString(game);
				game.fileIO.Save(game,0,s);
				//Start AI process for next turn
				if (game.data.owner[game.data.turn-1].ai==true) {
					game.state.currentScreen=new LogAIScreen(game);
				} else
				game.state.currentScreen=new MessageMenuScreen();
			}
		}
		
		if (clickedZone==butYes) {
			phase=1;	//show "proceeding" message
		//***** Button No / back
		} else if (clickedZone==butNo||game.state.friendlyBackButtonPress) {
			game.state.friendlyBackButtonPress=false;
			// Returns to the screen that opened this prompt and refreshes it.
			game.state.currentScreen=game.state.oldScreen;
			game.state.currentScreen.Refresh(game);
		}
	}
}
