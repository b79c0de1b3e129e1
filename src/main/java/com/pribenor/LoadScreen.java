/*
 * Lets the player load a game from one of four manual slots or the autosave. Draw shows the slot
 * buttons until one is clicked, then "Loading...". A failed read instead shows a half-second
 * "empty" notice. Resume reads the slot through FileIO.Load and builds a new Data from the text.
 * It then goes to LogAIScreen when an AI turn is in progress, otherwise to MessageMenuScreen. Back
 * returns to oldScreen.
 */
package com.pribenor;

import android.os.SystemClock;

//===============================================================================
//Load game screen
//===============================================================================

public class LoadScreen extends Screen {

	
	public int but1=1;
	public int but2=2;
	public int but3=3;
	public int but4=4;
	/**
	 * The autosave button uses zone id 5 but loads file slot 0.
	 */
	public int but0=5;
	public int butBack=6;
	public long startTime;
	public int phase=0;
	public int slot=0;
	/**
	 * Set to the clicked slot's button id (1 to 4, or 5 for the autosave) after a failed load, and
	 * 0 when no notice is showing.
	 */
	public int empty=0;

	public Boolean HasFriendlyBackButtonPress() {
		return true;
	}	
	
	public void Draw(BaseGame game) {
		
		super.Draw(game);
		
		DrawClear(game); 
		DrawHeaderSimple(game);
		DrawTextCenter(game,"Load Screen",105+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);		
		
		if (empty>0) {
			if (empty==1) 
				DrawTextCenter(game,"Save Slot 1 is empty",355+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
			if (empty==2) 
				DrawTextCenter(game,"Save Slot 2 is empty",355+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
			if (empty==3) 
				DrawTextCenter(game,"Save Slot 3 is empty",355+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
			if (empty==4) 
				DrawTextCenter(game,"Save Slot 4 is empty",355+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
			if (empty==5) 
				DrawTextCenter(game,"Auto-Save Slot is empty",355+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
			// The notice clears itself 500 ms after the failed click, and the slot buttons come
			// back.
			if (SystemClock.elapsedRealtime()-startTime>500)
				empty=0;

		} else
		if (clickedZone<1) {
			DrawButton(game,(clickedZone==but1),60+game.state.extraWidth,180+game.state.extraHeight,
					420+game.state.extraWidth,260+game.state.extraHeight,"Slot #1",but1,TextSize.BIG);
			DrawButton(game,(clickedZone==but2),60+game.state.extraWidth,280+game.state.extraHeight,
					420+game.state.extraWidth,360+game.state.extraHeight,"Slot #2",but2,TextSize.BIG);
			DrawButton(game,(clickedZone==but3),60+game.state.extraWidth,380+game.state.extraHeight,
					420+game.state.extraWidth,460+game.state.extraHeight,"Slot #3",but3,TextSize.BIG);
			DrawButton(game,(clickedZone==but4),60+game.state.extraWidth,480+game.state.extraHeight,
					420+game.state.extraWidth,560+game.state.extraHeight,"Slot #4",but4,TextSize.BIG);
			
			
			DrawButton(game,(clickedZone==but0),60+game.state.extraWidth,580+game.state.extraHeight,
					420+game.state.extraWidth,660+game.state.extraHeight,"autosave slot",but0,TextSize.BIG);
		
			DrawButton(game,(clickedZone==butBack),120+game.state.extraWidth,700+game.state.extraHeight,
					360+game.state.extraWidth,760+game.state.extraHeight,"Back",butBack,TextSize.NORMAL);
		} else {
			DrawTextCenter(game,"Loading...",355+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
		}
	}
	
	public void Resume(BaseGame game){
		super.Resume(game);
		String s;
		//***** Button Load game
		if (clickedZone==but1) {
			s=game.fileIO.Load(game,1);
			game.data=new Data();
			if (s!="error") {
				game.data.Load(game,s);
				// aiStarted comes from the saved data and tells whether the save was made with an
				// AI turn under way.
				if (game.data.aiStarted==true) {
					game.state.currentScreen=new LogAIScreen(game);
				} else
				game.state.currentScreen=new MessageMenuScreen();
				// The new screen is refreshed at once so that it reflects the newly loaded data.
				game.state.currentScreen.Refresh(game);	
			} else {
				empty=1;
				startTime = SystemClock.elapsedRealtime();			
			}
		} else if (clickedZone==but2) {
			s=game.fileIO.Load(game,2);
			game.data=new Data();
			if (s!="error") {
				game.data.Load(game,s);
				if (game.data.aiStarted==true) {
					game.state.currentScreen=new LogAIScreen(game);
				} else
				game.state.currentScreen=new MessageMenuScreen();
				game.state.currentScreen.Refresh(game);	
			} else {
				empty=2;
				startTime = SystemClock.elapsedRealtime();			
			}
		} else if (clickedZone==but3) {
			s=game.fileIO.Load(game,3);
			game.data=new Data();
			if (s!="error") {
				game.data.Load(game,s);
				if (game.data.aiStarted==true) {
					game.state.currentScreen=new LogAIScreen(game);
				} else
				game.state.currentScreen=new MessageMenuScreen();
				game.state.currentScreen.Refresh(game);	
			} else {
				empty=3;
				startTime = SystemClock.elapsedRealtime();			
			}
		} else if (clickedZone==but4) {
			s=game.fileIO.Load(game,4);
			game.data=new Data();
			if (s!="error") {
				game.data.Load(game,s);
				if (game.data.aiStarted==true) {
					game.state.currentScreen=new LogAIScreen(game);
				} else
				game.state.currentScreen=new MessageMenuScreen();
				game.state.currentScreen.Refresh(game);	
			} else {
				empty=4;
				startTime = SystemClock.elapsedRealtime();			
			}
		} else if (clickedZone==but0) {
			s=game.fileIO.Load(game,0);
			game.data=new Data();
			if (s!="error") {
				game.data.Load(game,s);
				// The autosave is also sent to the AI screen when the side to move is
				// AI-controlled, checked through owner[turn-1].
				if (game.data.aiStarted==true||game.data.owner[game.data.turn-1].ai==true) {
					//Start AI process 
					game.state.currentScreen=new LogAIScreen(game);
				} else
				game.state.currentScreen=new MessageMenuScreen();
				game.state.currentScreen.Refresh(game);	
			} else {
				empty=5;
				startTime = SystemClock.elapsedRealtime();			
			}
		//***** Button Back
		} else if (clickedZone==butBack||game.state.friendlyBackButtonPress) {
			game.state.friendlyBackButtonPress=false;
			//change to last screen
			game.state.currentScreen=game.state.oldScreen;
			// Returns to the screen that opened this one and refreshes it.
			game.state.currentScreen.Refresh(game);
		}
	}
}
