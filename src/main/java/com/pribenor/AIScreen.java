/*
 * Shows a progress screen while the AI works in a background thread and hands control on when it
 * finishes. The first Resume starts an AISuper thread at maximum priority and marks the AI as
 * running. Once AIRunning is false, a later Resume joins the thread, advances the turn and chooses
 * the next screen. Draw shows game.aiProgress and the risk face with the AI level name.
 */
package com.pribenor;

/*

	This screen is shown during AI operation
	
*/


public class AIScreen extends Screen {
	
	public int butYes;
	public int butNo;
	/**
	 * Guards Resume so each AIScreen instance starts its thread only once.
	 */
	public Boolean init;
	
	public AIScreen()
	{
		butYes = 1;
		butNo = 2; 
		init = false;
	}
	
	@Override
	public void Draw( BaseGame game )
	{

		super.Draw( game );
		DrawClear( game );
		DrawHeader( game );
		
		
		DrawTextCenter( game, "AI Processing", 105, TextSize.TITLE, ColorCode.WHITE ); 
		DrawTextCenter( game, game.aiProgress, 355, TextSize.TITLE, ColorCode.WHITE );
		
		
		// Builds the face for the risk type, then appends the level name: LUCKY at aiLevel 3 gives
		// :) Awesome Albert AI. All levels of 1 or less share the first name, and all levels of 4
		// or more share the last.
		String s = "";
		if ( game.data.aiRiskType == AIRiskType.LUCKY )  s = ":)";
		if ( game.data.aiRiskType == AIRiskType.VERYLUCKY ) s = ";)";
		if ( game.data.aiRiskType == AIRiskType.UNLUCKY ) s = ":(";
		if ( game.data.aiRiskType == AIRiskType.VERYUNLUCKY ) s = ":O";
		if ( game.data.aiRiskType == AIRiskType.NORMAL )
			s = ":|";
		if ( game.aiLevel <= 1 ) s +=" Sulking Simon AI";
		if ( game.aiLevel == 2 ) s +=" Average Joe AI";
		if ( game.aiLevel == 3 ) s +=" Awesome Albert AI";
		if ( game.aiLevel >= 4 ) s += " Deep Dietrich AI";
		
		DrawTextCenter( game, s, 475, TextSize.BIG, ColorCode.WHITE ); 
		
		DrawTextCenter( game, "NOTE:", 635, TextSize.NORMAL, ColorCode.WHITE ); 
		DrawTextCenter( game, "Dont send game to background", 655, TextSize.NORMAL, ColorCode.WHITE ); 
		DrawTextCenter( game, "while AI is processing please...", 675, TextSize.NORMAL, ColorCode.WHITE ); 
		
		
	}

	
	@Override
	public void Resume( BaseGame game )
	{
		super.Resume( game );
		
		if ( init == false )
		{
			game.AIRunning = true;
			game.aiThread = new AISuper( game );
			game.aiThread.setPriority( Thread.MAX_PRIORITY );
			game.aiThread.start();
			init = true;
		}
		
		Boolean ok = true;
		if ( init == true && game.AIRunning == false && game.quitAIThread == false )
		{
			android.util.Log.d( "close", "stopping the AI Thread from AIScreen" );
			// Retries the join after each interrupt until it returns.
			while ( ok )
			{
				try {
					game.aiThread.join();
					android.util.Log.d( "ai", "AI join thread done" );
					ok = false;
				} catch ( InterruptedException e ) { android.util.Log.d( "ai", "AI thread - Could not join threads" ); }
			}
			game.state.unitSelected = -1;
			game.data.ResetMoveMatrix();
			game.data.NextTurn( game, false );
			// check if AI
			if ( game.data.owner[game.data.turn-1].ai )
				game.state.currentScreen = new AIScreen();
			else {
				game.data.aiStarted = false;
				game.state.currentScreen = new MessageMenuScreen();
			}
		}
	}
	
}
