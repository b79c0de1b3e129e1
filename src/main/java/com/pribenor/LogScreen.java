/*
 * Replays the previous turn's log for the player whose turn it is, on a copy of the game state
 * taken at the end of that player's last turn. The constructor clones that snapshot into
 * game.logData and sets the window of log ids from minLog to maxLog. Resume turns taps, drags and
 * a timer into step changes, and AddLogStep applies the entry at curLog to logData and sets
 * game.state.logX and logBattleX to mark what to show. Draw then paints the map from logData, the
 * playback buttons and an info box built from the current entry and those markers. Stepping back
 * rebuilds logData from the snapshot and replays every step up to the target, because entries are
 * only ever applied forward.
 */
package com.pribenor;

import android.graphics.Rect;
import android.os.SystemClock;

public class LogScreen extends Screen 
{
	/**
	 * Zone ids are compared with clickedZone, releasedZone and movedZone in Resume and passed to
	 * DrawButton. Each must stay distinct, or a press on one button would run another button's
	 * branch.
	 */
	public int butMap=1;

	public int butCancel=2;		
	public int butContinue=5;		
	public int butBackwards=3;		
	public int butForward=4;		
	public int butAnimation=6;		
	/**
	 * True while automatic playback runs. Resume advances one step per timer interval while it
	 * holds, and Draw forces it off once curLog reaches maxLog or the window is empty.
	 */
	public Boolean animation=false;
	public Boolean pickedUpUnit;	
	/**
	 * Set around the single automatic step in Resume, so a second call that arrives before
	 * AddLogStep returns does not advance curLog again.
	 */
	public Boolean logBuisy=false;
	/**
	 * Window of log ids for this replay: minLog is the owner's lastLogID, maxLog its startLogID,
	 * and curLog is the id of the last entry applied to logData. curLog equal to minLog means
	 * nothing is applied yet. With min 10, max 15 and cur 12 the counter reads 2/5.
	 */
	int minLog;
	int curLog;
	int maxLog;
	/**
	 * elapsedRealtime of the last automatic step, used as the base for the wait in Resume.
	 */
	long animationTimer;

	public LogScreen(BaseGame game)
	{
		logBuisy=false;
		// Zoom is locked at 1.0 while the log is shown.
		game.state.forbidScale=true;
		game.state.scale=1.0f;		
	    // owner[turn-1] is the record of the player whose turn it is, since turn is 1-based. Its
	    // lastEndTurnData is cloned so the replay can move units without touching game.data, which
	    // still supplies the log entries themselves.
	    game.logData=game.data.owner[game.data.turn-1].lastEndTurnData.Clone(game);
		// Because curLog starts equal to minLog, the screen first shows the snapshot with no entry
		// applied. Nothing is replayed until a step is taken or playback starts.
		minLog=game.data.owner[game.data.turn-1].lastLogID;	
		curLog=minLog;
		maxLog=game.data.owner[game.data.turn-1].startLogID;
	    game.logData.ResetMoveMatrix();
	    // A logX of -1 means no log position is marked, so Draw shows no info box except for
	    // messages.
	    game.state.logX=-1;
	    
	    // A snapshot turn of 0 is raised to 1, the same step that is taken wherever the snapshot
	    // is cloned again in Resume.
	    if (game.logData.turn==0)
	    	game.logData.turn=1;	    
	    
	    // Both branches leave playback off, so the screen opens paused whichever screen came
	    // before.
	    if (game.state.oldScreen instanceof OpsScreen)
	    	animation=false;
	    else
	    	animation=false;
	      
		animationTimer=SystemClock.elapsedRealtime();	      		      
	}
	    
	@Override
	public Boolean HasFriendlyBackButtonPress()
	{
		// Resume handles game.state.friendlyBackButtonPress exactly like the Continue button.
		return true;
	}
	
	/**
	 * Drops any unit selection and the replay copy's move matrix, so no leftover movement state is
	 * drawn.
	 */
	public void Refresh(BaseGame game)
	{
		game.state.unitSelected=-1;
		game.logData.ResetMoveMatrix();
	}	
	
	/**
	 * Paints the replay copy of the map, then four playback buttons in a row at y 47 to 123, each
	 * 80 pixels wide and shifted by extraWidth, then an info box for the entry at curLog when one
	 * applies.
	 */
	public void Draw(BaseGame game)
	{
		super.Draw(game);
	    int logNr;
	    String header="";
	    String line1="";
	    String line2="";
	    String line3="";	    
	    Boolean fullRecon=false;
	    
	    DrawClear(game);
	    DrawMap(game,game.logData,game.logData,game.data.turn,butMap);		
	    DrawHeader(game);		
	    
	    // The progress counter counts steps relative to minLog: min 10, cur 12 and max 15 give
	    // 2/5.
	    String output=String.valueOf(curLog-minLog)+"/"+String.valueOf(maxLog-minLog);
		// The play button has three looks: inactive when the window is empty, a restart button at
		// the end, and play or pause otherwise. Reaching either of the first two cases forces
		// animation off, which is what lets Resume restart playback from the beginning on the next
		// tap.
		if (maxLog==minLog)
		{
		   animation=false;
		   DrawButtonInactive(game,39+game.state.extraWidth,47,119+game.state.extraWidth,123,"[]",TextSize.NORMAL);		
		}
		else
			if (curLog==maxLog)
			{
				animation=false;
				   DrawButton(game,false,39+game.state.extraWidth,47,119+game.state.extraWidth,123,"[]",output,true,butAnimation,TextSize.NORMAL);
			}
			else
				if (animation)	   
					   DrawButton(game,true,39+game.state.extraWidth,47,119+game.state.extraWidth,123,">",output,true,butAnimation,TextSize.NORMAL);
				else
				   DrawButton(game,false,39+game.state.extraWidth,47,119+game.state.extraWidth,123,"||",output,true,butAnimation,TextSize.NORMAL);
		
	      // Back is drawn inactive at the start of the window and forward at its end.
	      if (curLog==minLog)
	    	  DrawButtonInactive(game,145+game.state.extraWidth,47,225+game.state.extraWidth,123,"<<",TextSize.NORMAL);
		else		  
		    DrawButton(game,clickedZone==butBackwards,145+game.state.extraWidth,47,225+game.state.extraWidth,123,"<<","",false,butBackwards,TextSize.NORMAL);
	    
	      if (curLog==maxLog)
	    	  DrawButtonInactive(game,251+game.state.extraWidth,47,331+game.state.extraWidth,123,">>",TextSize.NORMAL);
		else
			DrawButton(game,clickedZone==butForward,251+game.state.extraWidth,47,331+game.state.extraWidth,123,">>","",false,butForward,TextSize.NORMAL);
				
	      // The continue button reads Back when the log was opened from OpsScreen and Play Turn
	      // otherwise, matching where Resume sends the player.
	      if (game.state.oldScreen instanceof OpsScreen)
			   DrawButton(game,clickedZone==butContinue,357+game.state.extraWidth,47,437+game.state.extraWidth,123,"Back","",false,butContinue,TextSize.NORMAL);	    		
	      else
			   DrawButton(game,clickedZone==butContinue,357+game.state.extraWidth,47,437+game.state.extraWidth,123,"Play","Turn",true,butContinue,TextSize.NORMAL);
					      		
	     // The info box is built only when the entry exists and either AddLogStep left a marked
	     // position or the entry is a message. Messages are shown even when logX is -1.
	     logNr=game.data.GetLogNrById(curLog);	    
	     if ((logNr>-1) && (((game.state.logX>-1) || (game.data.log[logNr].type==LogType.MESSAGE))))		    
		 {
		    int height;
		    int top;
		    
		    // Message boxes are 360 pixels high and others 180. A box sits at 190 when IsTopFree
		    // reports room above logY; otherwise it ends 47 pixels above the canvas bottom. On an
		    // 800-pixel canvas an ordinary box gets top 573 and bottom 753, and a message box top
		    // 393.
		    if (game.data.log[logNr].type==LogType.MESSAGE)
		    {
		    	height=360;
			    if (game.state.IsTopFree(game.logData,game.state.logY))
		    	   top=190;
		        else
		    	   top=game.state.frameCanvas.getHeight()-17-390;
		    }
		    else
			{
			    height=180;
			    if (game.state.IsTopFree(game.logData,game.state.logY))
		    	    top=190;
		        else
		    	    top=game.state.frameCanvas.getHeight()-17-210;
			}
		    		    	
		    // Unit numbers into logData.unit for the left and right portraits; -1 means no
		    // portrait is drawn.
		    int logUnr=-1;
		    int logOppUnr=-1;
		    

			// For move, transfer, supply, state, upgrade, buy, owner and arrival entries the text
			// is filled only when logX is set. An entry that AddLogStep hid therefore leaves
			// header empty, and no box is drawn. Unit names become Unknown unit unless the current
			// player has full recon on the unit.
			if (game.data.log[logNr].type==LogType.MOVE)
				{
					if (game.state.logX>-1)					
					{						
						logUnr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
						header=game.logData.unit[logUnr].GetName(0);
						if (!game.logData.FullReconOnUnit(logUnr,game.data.turn))
						   header="Unknown unit";						
						line1="Moves to "+game.data.log[logNr].x+","+game.data.log[logNr].y;
	  			    }
				}
				else
					if (game.data.log[logNr].type==LogType.STRATEGICTRANSFER)
					{
						if (game.state.logX>-1)					
						{						
							logUnr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
							header=game.logData.unit[logUnr].GetName(0);
							if (!game.logData.FullReconOnUnit(logUnr,game.data.turn))
							   header="Unknown unit";						
							line1="transferred";
							line2="to "+game.data.log[logNr].x+","+game.data.log[logNr].y;
		  			    }					
					}				
					else				
				if (game.data.log[logNr].type==LogType.MESSAGE)
			    {
			    	// Message text holds the header and the body separated by '#'. A message must
			    	// contain a '#' so that index 1 exists.
			    	String splitString[]=game.data.log[logNr].message.split("#");
			    	header=splitString[0];
			    	line1=splitString[1];
			    }			           	     	 
			    else			     
			if (game.data.log[logNr].type==LogType.ATTACK)
			{				
				// Attack text is read from the combat fields in game.state and is built only while
				// logBattleX marks a battle. fullRecon is passed to DrawUnit for the attacker,
				// while the opponent always gets true.
				if (game.state.logBattleX>-1)					
			    {							    					   
					fullRecon=true;
					logUnr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);					
					logOppUnr=game.state.combatOpponent;

					header="ATTACK ROLL";
				    // line1 is set to the marker "attack"; the drawing code below swaps it for
				    // three dice images.
				    line1="attack";
				    
				    // Positive modifiers get an explicit plus sign. Dice 3, 4 and 4 with modifier
				    // 2 give "MOD: +2, TOT: 13", and with modifier -1 they give "MOD: -1, TOT:
				    // 10".
				    if (game.state.combatTotalMod>0)
				      line2="MOD: +"+game.state.combatTotalMod;
					else
						line2="MOD: "+game.state.combatTotalMod;
					line2+=", TOT: "+(game.state.combatDice1+game.state.combatDice2+game.state.combatDice3+game.state.combatTotalMod);

					
					// count records whether line3 already holds a result. Later results are joined
					// with commas, and only the first one carries a DEF or ATT prefix. Defender
					// loss plus shock gives "DEF LOSS,SHOCK"; defender destroyed plus attacker
					// retreat gives "DEF DEST,RETR".
					int count=0;
					 if (game.state.combatDestroyDef)
					 {
						 line3+="DEF DEST";	
						 count++;
					 }
					 
					 if (game.state.combatLossDef)
					 {
						 if (count>0)	
				  	          line3+=",LOSS";
						 else
				  	          line3+="DEF LOSS";
						 count++;
					 }
					 
					 if (game.state.combatRetreatDef)
					 {
						 if (count>0)
							 line3+=",RETR";
						 else
				  	          line3+="DEF RETR";
						 count++;
					 }
					 
					 if (game.state.combatStateChangeDef==UnitState.DISRUPTED)
					 {
						 if (count>0)
				 	          line3+=",DISR";
						 else
				  	          line3+="DEF DISR";					 
						 count++;
					 }
					 
					 if (game.state.combatStateChangeDef==UnitState.SHOCKED)
					 {
						 if (count>0)
				 	          line3+=",SHOCK";
						 else
				  	          line3+="DEF SHOCK";					 
						 count++;
					 }
					 
					 if (game.state.combatStateChangeDef==UnitState.PANICKED)
					 {
						 if (count>0)
				 	          line3+=",PANIC";
						 else
				  	          line3+="DEF PANIC";					 
						 count++;
					 }
					 
					 if (game.state.combatDestroyAtt)
					 {
						 if (count>0)
						   line3+=",ATT DEST";
						 else
						   line3+="ATT DEST";
						 count++;
					 }
					 
					 if (game.state.combatLossAtt)
					 {
						 if (count>0)
						   line3+=",LOSS";	
						 else
						   line3+="ATT LOSS";	
						 count++;
					 }
					 
					 if (game.state.combatRetreatAtt)
					 {
						 if (count>0)
						   line3+=",RETR";	
						 else
						   line3+="ATT RETRT";	
						 count++;
					 }

					 if (game.state.combatStateChangeAtt==UnitState.DISRUPTED)
					 {
						 if (count>0)
				 	          line3+=",DISR";
						 else
				  	          line3+="ATT DISR";					 
						 count++;
					 }
					 
					 if (game.state.combatStateChangeAtt==UnitState.SHOCKED)
					 {
						 if (count>0)
				 	          line3+=",SHOCK";
						 else
				  	          line3+="ATT SHOCK";					 
						 count++;
					 }
					 
					 if (game.state.combatStateChangeAtt==UnitState.PANICKED)
					 {
						 if (count>0)
				 	          line3+=",PANIC";
						 else
				  	          line3+="ATT PANIC";					 
						 count++;
					 }
				      			 
				 // No flag set means neither side was affected.
				 if (line3.equals(""))
				    {
						 line3="STAND OFF";							 	  	          
					}
	
			    }
			}
		    else			     
			if (game.data.log[logNr].type==LogType.IMPLEMENTATTACK)
		    {
				
			}			
			else			     
			if (game.data.log[logNr].type==LogType.SUPPLYSTATECHANGE)
			{
				if (game.state.logX>-1)					
				{						
					logUnr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
					header=game.logData.unit[logUnr].GetName(0);
					if (!game.logData.FullReconOnUnit(logUnr,game.data.turn))
						   header="Unknown unit";							
										
					// The text reads the replay unit after AddLogStep has applied the entry, so it
					// shows the new supply state.
					if (game.logData.unit[logUnr].supplyState==SupplyState.NORMAL)
			            line1="in supply again.";
					
  					if (game.logData.unit[logUnr].supplyState==SupplyState.PROBLEM)
			            line1="supply problems.";
	  					
  					if (game.logData.unit[logUnr].supplyState==SupplyState.OUT)
				            line1="out of supply.";					    			
				}
							
			}			
			else			     
			if (game.data.log[logNr].type==LogType.UNITSTATECHANGE)
			{
				// Unlike the other unit entries, state changes show the real unit name without the
				// recon check.
				if (game.state.logX>-1)					
				{						
					logUnr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
					header=game.logData.unit[logUnr].GetName(0);
														
					if (game.logData.unit[logUnr].state==UnitState.NORMAL)
			            line1="is fully operational.";
					
  					if (game.logData.unit[logUnr].state==UnitState.DISRUPTED)
			            line1="is disrupted.";
	  					
  					if (game.logData.unit[logUnr].state==UnitState.SHOCKED)
			            line1="is shocked.";
  					
  					if (game.logData.unit[logUnr].state==UnitState.PANICKED)
			            line1="has panicked.";
	  					
				}							
			}					
			else			     
			if (game.data.log[logNr].type==LogType.UPGRADE)
			{
				if (game.state.logX>-1)					
				{						
					logUnr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
					header=game.logData.unit[logUnr].GetName(0);
					if (!game.logData.FullReconOnUnit(logUnr,game.data.turn))
						   header="Unknown unit";							
										
		             line1="upgrades.";
	  					
				}							
			}										
			else			     
			if (game.data.log[logNr].type==LogType.BUY)
			{
				if (game.state.logX>-1)					
				{						
					// Buy and arrival entries take the name from the unit type stored in the
					// entry. Recon is checked at the entry's hex rather than by unit number.
					header=game.data.log[logNr].unitType.GetName(0);
					if (!game.logData.FullReconOnUnit(game.data.log[logNr].x,game.data.log[logNr].y,game.data.turn))
						   header="Unknown unit";							
										
		            line1="bought on "+game.data.log[logNr].x+","+game.data.log[logNr].y;
		  			    				  					
				}							
			}						
			else			     
			if (game.data.log[logNr].type==LogType.CHANGEOWNER)
			{
				if (game.state.logX>-1)					
				{						
					// For this entry type uid carries the 1-based number of the new owner, the
					// same value AddLogStep writes into the hex.
					header=game.data.owner[game.data.log[logNr].uid-1].name;
		            line1="taken hex "+game.data.log[logNr].x+","+game.data.log[logNr].y;
		  			    				  					
				}							
			}									
			else			     
			if (game.data.log[logNr].type==LogType.ADDUNIT)
			{
				if (game.state.logX>-1)					
				{						
					header=game.data.log[logNr].unitType.GetName(0);
					if (!game.logData.FullReconOnUnit(game.data.log[logNr].x,game.data.log[logNr].y,game.data.turn))
						   header="Unknown unit";							
										
		            line1="arrived on "+game.data.log[logNr].x+","+game.data.log[logNr].y;
		            
		            // Arrivals on a town hex add the town's label as a second line.
		            if (game.data.hex[game.data.log[logNr].x][game.data.log[logNr].y].landscape.IsTown()) 
		            	            	line2="at "+game.data.hex[game.data.log[logNr].x][game.data.log[logNr].y].label;		            		
				}							
			}										
			
			
			// An empty header means there is nothing to report for this entry, so no box is drawn.
			if (!header.equals(""))
			{
					// The box spans x 30 to 450 plus extraWidth, and top to top plus height.
					DrawColouredBlock(game,game.data.turn,200,30+game.state.extraWidth,top,450+game.state.extraWidth,top+height);
		        
		        int leftUnit=50;		        	        
		        
		        if (game.data.log[logNr].type==LogType.MESSAGE)
                {
		    	   DrawTextCenter(game,header,top+80,TextSize.BIG,ColorCode.WHITE);
		    	   DrawTextField(game,line1,54,top+115,372,top+315,TextSize.NORMAL,ColorCode.WHITE);
		        }
		         else
		        {
		    	  // Each dice image is the dice1 asset offset by the rolled value minus one, so a
		    	  // roll of 1 uses dice1 itself. The three 38-pixel dice sit at x 165, 220 and 275
		    	  // plus extraWidth.
		    	  if (line1.equals("attack"))
		    	  {
		    		  line1="";
	                  DrawBitmapStretched(game,game.assets.dice1-1+game.state.combatDice1,(240-75)+game.state.extraWidth,top+71,(240-75)+game.state.extraWidth+38,top+71+38);                  
	                  DrawBitmapStretched(game,game.assets.dice1-1+game.state.combatDice2,(240-20)+game.state.extraWidth,top+71,(240-20)+game.state.extraWidth+38,top+71+38);                  
	                  DrawBitmapStretched(game,game.assets.dice1-1+game.state.combatDice3,(240+35)+game.state.extraWidth,top+71,(240+35)+game.state.extraWidth+38,top+71+38);                  
		    	  }

                  
			      // The acting unit's portrait goes on the left at x 50 and the opponent's on the
			      // right at x 354, both 76 pixels square.
			      if (logUnr>-1)
                  {
 		            DrawUnit(game,game.logData,game.logData,game.data.turn,logUnr,new Rect(leftUnit+game.state.extraWidth,top+40,leftUnit+76+game.state.extraWidth,top+40+76),fullRecon);
                  }		            
                  
				  if (logOppUnr>-1)
				  {
 		            DrawUnit(game,game.logData,game.logData,game.data.turn,logOppUnr,new Rect(354+game.state.extraWidth,top+40,430+game.state.extraWidth,top+40+76),true);
	              }
                          
 				  DrawTextCenter(game,header,top+65,TextSize.NORMAL,ColorCode.WHITE);
				  DrawTextCenter(game,line1,top+95,TextSize.NORMAL,ColorCode.WHITE);
				  DrawTextCenter(game,line2,top+135,TextSize.NORMAL,ColorCode.WHITE);
				  DrawTextCenter(game,line3,top+165,TextSize.NORMAL,ColorCode.WHITE);
		        }
			    
			    // draw frame
		        DrawColouredBlockLight(game,game.data.turn,-1,30+game.state.extraWidth,top,450+game.state.extraWidth,top+30);
		        // Together with the top strip, these draw a 2-pixel left edge, a 2-pixel right
		        // edge and a 3-pixel bottom edge.
		        DrawColouredBlockLight(game,game.data.turn,-1,30+game.state.extraWidth,top,32+game.state.extraWidth,top+height);
		        DrawColouredBlockLight(game,game.data.turn,-1,450+game.state.extraWidth-2,top,450+game.state.extraWidth,top+height);
		        DrawColouredBlockLight(game,game.data.turn,-1,30+game.state.extraWidth,top+height-3,450+game.state.extraWidth,top+height);
		
		        // The title uses the same relative counter as the play button, for example MOVE 2
		        // OF 5.
		        String labelNr="MOVE "+String.valueOf(curLog-minLog)+" OF "+String.valueOf(maxLog-minLog);
			    DrawTextCenter(game,labelNr,top+20,TextSize.TINY,ColorCode.WHITE);
			    
			}

		 }
	}	
	
	/**
	 * Handles at most one action per call through an if-else chain: an automatic step when one is
	 * due, otherwise a map release, press or drag, otherwise one button.
	 */
	public void Resume(BaseGame game)
	{
		super.Resume(game);
	    int aimCurLog;
	    int waitTime=1000;
	    long currentTimer;
		
        currentTimer=SystemClock.elapsedRealtime();

        // Attack steps stay up for 2500 ms and other steps for 1000 ms. Before any step has been
        // applied the wait is 1000 ms.
        if (curLog>minLog)
        {
      	   int logNr=game.data.GetLogNrById(curLog);
      	   if ((logNr>-1) && (game.data.log[logNr].type==LogType.ATTACK))
      		    waitTime=2500;              	
      	   else
      		    waitTime=1000;              	
        }
		
		// The automatic step advances one entry, and AddLogStep may skip further over entries with
		// nothing to show. Because this branch heads the chain, taps are ignored in any call that
		// takes a step.
		if ((animation) && (currentTimer>animationTimer+waitTime) && (curLog<maxLog))
		{
			if (!logBuisy)
			{
				logBuisy=true;
				animationTimer=currentTimer;
				curLog++;
				AddLogStep(game,false);
				logBuisy=false;
			}
			
		}	
        else
        
		if (releasedZone==butMap)
		{
				// Releasing on the map ends any drag.
				game.state.isDraggingMap=false;
				
			    if ((clickMapX>-1)&&(clickMapY>-1)&&(clickMapX==releaseMapX)&&(clickMapY==releaseMapY)&&(clickTime<250))
				   {					  
					  clickMapX=releaseMapX;
					  clickMapY=releaseMapY;
				   }

		}
		else
			if (clickedZone==butMap)		
			{
				game.state.lastUnitSelected=game.state.unitSelected;
			}		
			else					
	        if (movedZone==butMap)
	        {
		       // The drag offset runs from the last touch point to the current one. After each
		       // scroll both dragClick values move to the current point, so each move adds only
		       // the new distance.
		       if (game.state.moving)
		       if ((game.state.dragClickX>-1)&&(game.state.dragClickY>-1))
		       {
			      int moveX;
			      int moveY;
			    
			      moveX=game.state.dragClickX-game.state.moveX;
			      moveY=game.state.dragClickY-game.state.moveY;
			    	  
			      // Once a drag is under way, movement is tripled and the corner is clamped
			      // between 0 and (width-4)*106 by (height-6)*96 pixels of the replay copy. A
			      // 10-hex-wide map allows at most 636. Maps 4 or fewer hexes wide, or 6 or fewer
			      // high, cannot scroll on that axis.
			      if (game.state.isDraggingMap)
			      {
				     moveX*=3;
				     moveY*=3;
		    	     game.state.cornerPixelX+=moveX;
		    	     game.state.cornerPixelY+=moveY;

			         game.state.cornerPixelX=Math.max(0,game.state.cornerPixelX);
		    	     game.state.cornerPixelY=Math.max(0,game.state.cornerPixelY);
		    	 
		    	     if (game.logData.width>4)
		    	        game.state.cornerPixelX=Math.min((game.logData.width-4)*106,game.state.cornerPixelX);
		    	     else
		    	 	    game.state.cornerPixelX=0;	    	
		    	 
		    	     if (game.logData.height>6)
	    	            game.state.cornerPixelY=Math.min((game.logData.height-6)*96,game.state.cornerPixelY);
		             else
		               game.state.cornerPixelY=0;

				     game.state.dragClickX=game.state.moveX;
				     game.state.dragClickY=game.state.moveY;	    	
			      }
		          else
		          {			         
		        	  // Before dragging starts, a move must exceed 20 pixels on some axis. Then 19
		        	  // is taken off each non-zero offset, so a 30-pixel move scrolls 11. This
		        	  // clamp uses game.data and the visible hex count, and the first such move
		        	  // sets isDraggingMap.
		        	  int deadZone=20;
				      int scrollSpeed=19;

				      if ((moveX<(deadZone*-1))||(moveY<(deadZone*-1))||(moveX>deadZone)||(moveY>deadZone))
				      {		    	  
					
				         if (moveX<0) moveX+=scrollSpeed;
  			             if (moveX>0) moveX-=scrollSpeed;
   	    	             if (moveY<0) moveY+=scrollSpeed;
	    	             if (moveY>0) moveY-=scrollSpeed;

				        
		    	         game.state.cornerPixelX+=moveX;
		    	         game.state.cornerPixelY+=moveY;	      

		                 game.state.cornerPixelX=Math.max(0,game.state.cornerPixelX);
		    	         game.state.cornerPixelY=Math.max(0,game.state.cornerPixelY);

		                 if (game.data.width>game.state.widthInHex)
			                game.state.cornerPixelX=Math.min((game.data.width-game.state.widthInHex)*106,game.state.cornerPixelX);
		                 else
			                game.state.cornerPixelX=0;
		
		                 if (game.data.height>game.state.heightInHex)
			               game.state.cornerPixelY=Math.min((game.data.height-game.state.heightInHex)*96,game.state.cornerPixelY);
		                 else
			               game.state.cornerPixelY=0;

			 	         game.state.dragClickX=game.state.moveX;
				         game.state.dragClickY=game.state.moveY;		  		    
		       	         game.state.isDraggingMap=true;	         
		              }
		    	  }
		       }	    		       		       
	        }	    
			else
	        			     
		if ((clickedZone==butContinue)||(game.state.friendlyBackButtonPress))
		{
			// The flag is cleared so that one back press is handled only once.
			game.state.friendlyBackButtonPress=false;
						
			// Returns to OpsScreen if that screen opened the log, otherwise starts play on a new
			// MapScreen. The markers are cleared so the next screen inherits no log or combat
			// position.
			if (game.state.oldScreen instanceof OpsScreen)
			   game.state.currentScreen=game.state.oldScreen;
			else
			   game.state.currentScreen=new MapScreen();
			
			game.state.unitSelected=-1;
			game.state.combatOpponent=-1;								
			game.state.combatX=-1;								
			game.state.combatY=-1;									
			game.state.logX=-1;	
			game.state.logBattleX=-1;
		}		
		else
			if (clickedZone==butAnimation)
			{
				// At the end of the window a tap rewinds: the snapshot is cloned again and the
				// window re-read. Draw has already forced animation off at the end, so the toggle
				// below starts playback from the beginning.
				if (curLog==maxLog)
				{
					curLog=minLog;								    
				    game.logData.ResetMoveMatrix();
				    game.logData=game.data.owner[game.data.turn-1].lastEndTurnData.Clone(game);  	
				    if (game.logData.turn==0)
				    	game.logData.turn=1;	    
					minLog=game.data.owner[game.data.turn-1].lastLogID;
					maxLog=game.data.owner[game.data.turn-1].startLogID;												
					game.state.unitSelected=-1;
					game.state.combatOpponent=-1;											

					game.state.unitSelected=-1;
					game.state.combatOpponent=-1;								
					game.state.combatX=-1;								
					game.state.combatY=-1;									
					game.state.logX=-1;	
					game.state.logBattleX=-1;
					
					game.logData.ResetMoveMatrix();    	
					
				}
				
				animation=!animation;
				
								
			}
			else
				if (clickedZone==butBackwards)
				{
					if (animation)
						animation=false;					
					
					// Entries are only applied forward, so going back rebuilds logData from the
					// snapshot and replays ids min+1 up to the target with backwards set. That
					// flag stops AddLogStep's auto-skip from running past the target. An implement
					// step is jumped over: from 14, with 13 being IMPLEMENTATTACK, the target
					// becomes 12.
					curLog--;
					
				    int logNr=game.data.GetLogNrById(curLog);
				    
					if (logNr>-1)
					{
						if (game.data.log[logNr].type==LogType.IMPLEMENTATTACK)
					       curLog--;
					}
					
					
					// The clamp keeps the target inside the window when the extra skip, or a tap
					// at the start, goes below minLog.
					if (curLog<minLog)
						curLog=minLog;
					
				    game.logData.ResetMoveMatrix();
				    game.logData=game.data.owner[game.data.turn-1].lastEndTurnData.Clone(game);  	
				    if (game.logData.turn==0)
				    	game.logData.turn=1;	    
					minLog=game.data.owner[game.data.turn-1].lastLogID;
					maxLog=game.data.owner[game.data.turn-1].startLogID;												
					game.state.unitSelected=-1;
					game.state.combatOpponent=-1;											
					aimCurLog=curLog;
					curLog=minLog;
					
					// replay the log from the start of the turn up to the target step
					while (curLog<aimCurLog)
					{
						curLog++;
					    AddLogStep(game,true);
					}	
					
					// Back at the start no entry is applied, so every marker is cleared.
					if (curLog==minLog)
					{
					 game.state.unitSelected=-1;
				     game.state.combatOpponent=-1;					
					 game.state.combatX=-1;
					 game.state.combatY=-1;		
					 game.state.logX=-1;	
				     game.state.logBattleX=-1;	
					}

					game.logData.ResetMoveMatrix();    					
					
					return;
				}
				else
					if (clickedZone==butForward)
					{
						if (animation)
							animation=false;
						
						
						// Forward applies only the next entry to the current logData. Beyond
						// maxLog the id is held at maxLog and nothing is applied.
						curLog++;
						
						if (curLog>maxLog)
							curLog=maxLog;
						else						
						 AddLogStep(game,false);
					}		
	}

	/**
	 * Applies the log entry with id curLog to game.logData. It sets logX and logY to the position
	 * to show and logBattleX and logBattleY to the battle hex, each -1 when nothing shows. Calls
	 * must follow increasing ids from the snapshot, since each entry changes the state the next
	 * one reads. When backwards is false it recurses to the next id while the current one shows
	 * nothing.
	 */
	public void AddLogStep(BaseGame game, Boolean backwards)
	{
		 int logNr;
		 int unr;
		 Boolean requireFullRecon=false;
		 
		  game.state.logX=-1;	
		  game.state.logBattleX=-1;
		 
    	  logNr=game.data.GetLogNrById(curLog);		    
    	  if (logNr>-1)
    	  {
    		if (game.data.log[logNr].type==LogType.MOVE)
    	    {
    			 requireFullRecon=true;
    			 
				 unr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
				 // Move points are refilled and a move matrix built for the unit before MoveUnit
				 // replays the recorded destination. Afterwards recon is rebuilt for the current
				 // player and the matrix is cleared.
				 game.logData.unit[unr].movePoints=game.logData.unit[unr].type.GetMovePoints();
			     game.logData.MakeMoveMatrix(unr,false);
				 game.logData.MoveUnit(unr,game.data.log[logNr].x,game.data.log[logNr].y,game.state,true,false);
				 game.state.unitSelected=-1;
				 game.state.combatOpponent=-1;								
				 game.state.combatX=-1;
				 game.state.combatY=-1;
				 game.state.logX=game.data.log[logNr].x;
				 game.state.logY=game.data.log[logNr].y;			
				 
				 game.logData.MakeReconMatrix(game.data.turn,false,false);           										  					 		  				
				 game.logData.ResetMoveMatrix();  				 
    	    }	
    		else
    			if (game.data.log[logNr].type==LogType.STRATEGICTRANSFER)
    	    {
    			 requireFullRecon=true;
    			 
				 unr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
				 game.logData.StrategicTransferUnit(unr,game.data.log[logNr].x,game.data.log[logNr].y,game.state,true);
				 game.state.unitSelected=-1;
				 game.state.combatOpponent=-1;								
				 game.state.combatX=-1;
				 game.state.combatY=-1;
				 game.state.logX=game.data.log[logNr].x;
				 game.state.logY=game.data.log[logNr].y;									 
				 
				 game.logData.MakeReconMatrix(game.data.turn,false,false);           										  					 		  				
				 game.logData.ResetMoveMatrix();  				 
    	    }    		    			
     	  else
		     if (game.data.log[logNr].type==LogType.ATTACK)
		     {
		    	 unr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
				 game.logData.unit[unr].movePoints=game.logData.unit[unr].type.GetMovePoints();
			     game.state.unitSelected=unr;   
			     game.logData.MakeMoveMatrix(unr,false);
			     
			    // The battle is replayed only when the target hex has an on-map fromHex in the
			    // matrix just built. The dice come from the entry and are passed both as their sum
			    // and singly. unitSelected is read back afterwards, and logX and logY follow that
			    // unit.
			    if (game.logData.hex[game.data.log[logNr].x][game.data.log[logNr].y].fromHex.onMap)
			    {
				    game.logData.SetBattle(game.data.log[logNr].x,game.data.log[logNr].y,unr,game.state,
				    		game.data.log[logNr].combatDice1+game.data.log[logNr].combatDice2+game.data.log[logNr].combatDice3,
				    		true,game.logData.unit[unr].owner,game.data.log[logNr].combatDice1,game.data.log[logNr].combatDice2,game.data.log[logNr].combatDice3,-1,false);
				    unr=game.state.unitSelected;			     
				    
				    game.logData.MakeReconMatrix(game.data.turn,false,false);           										  					 		  				
					game.logData.ResetMoveMatrix();  				 				    
					game.state.CenterScreen(game.logData,game.data.log[logNr].x,game.data.log[logNr].y);
					game.state.logBattleX=game.data.log[logNr].x;	
					game.state.logBattleY=game.data.log[logNr].y;	
					game.state.logX=game.logData.unit[unr].x;	
					game.state.logY=game.logData.unit[unr].y;
			    }
		     }
		    else			     
			     if (game.data.log[logNr].type==LogType.IMPLEMENTATTACK)
			     {
			    	 // The implement step reads the attacker, target hex and dice from the entry
			    	 // just before it in the log array. It re-runs SetBattle with them and then
			    	 // ImplementCombatResult, so it must directly follow its attack entry. It
			    	 // never sets logX, and the auto-skip below never runs after it.
			    	 unr=game.logData.GetUnrByUnitID(game.data.log[logNr-1].uid);
					 game.logData.unit[unr].movePoints=game.logData.unit[unr].type.GetMovePoints();
				     game.logData.MakeMoveMatrix(unr,false);
				     
				     if (game.logData.hex[game.data.log[logNr-1].x][game.data.log[logNr-1].y].fromHex.onMap)
				     {				    	     
				 	       game.state.CenterScreen(game.logData,game.data.log[logNr-1].x,game.data.log[logNr-1].y);
						   game.state.logBattleX=game.data.log[logNr].x;	
					 	   game.state.logBattleY=game.data.log[logNr].y;					  
					 	   
				    	   game.state.unitSelected=unr;       
				 	       game.logData.SetBattle(game.data.log[logNr-1].x,game.data.log[logNr-1].y,unr,game.state,
				 		    		game.data.log[logNr-1].combatDice1+game.data.log[logNr-1].combatDice2+game.data.log[logNr-1].combatDice3,
				 		    		true,game.logData.unit[unr].owner,game.data.log[logNr-1].combatDice1,game.data.log[logNr-1].combatDice2,game.data.log[logNr-1].combatDice3,-1,false);
				    	   unr=game.state.unitSelected;		    	    
   					       game.logData.ImplementCombatResult(game.state,unr,true,game.logData.unit[unr].owner,-1,false);
				     }
				    
					 game.state.unitSelected=-1;
					 game.state.combatOpponent=-1;								
					 game.state.combatX=-1;
					 game.state.combatY=-1;
  				    	      				    			 
					 game.logData.MakeReconMatrix(game.data.turn,false,false);           										  					 		  				
					 game.logData.ResetMoveMatrix();  				 				    					
			     }			     
			    else			     
			     if (game.data.log[logNr].type==LogType.SUPPLYSTATECHANGE)
			     {
					 requireFullRecon=true;
					 unr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
					 
					 // Supply and unit state changes copy the recorded new value onto the replay
					 // unit and mark the unit's hex.
					 game.logData.unit[unr].supplyState=game.data.log[logNr].supplyState;
				     game.state.logX=game.logData.unit[unr].x;
				     game.state.logY=game.logData.unit[unr].y;

			     }			     			
			    else			     
			     if (game.data.log[logNr].type==LogType.UNITSTATECHANGE)
			     {
					 requireFullRecon=true;
					 unr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
					 
					 game.logData.unit[unr].state=game.data.log[logNr].unitState;
				     game.state.logX=game.logData.unit[unr].x;
				     game.state.logY=game.logData.unit[unr].y;

			     }
			    else			     
			     if (game.data.log[logNr].type==LogType.CHANGEOWNER)
			     {
					 requireFullRecon=false;
				     // For this entry type uid carries the new owner number.
				     game.logData.hex[game.data.log[logNr].x][game.data.log[logNr].y].owner=game.data.log[logNr].uid;				     			     			    
					 game.state.logX=game.data.log[logNr].x;
					 game.state.logY=game.data.log[logNr].y;

			     }			     
			    else			     
			     if (game.data.log[logNr].type==LogType.MESSAGE)
			     {			    	  
					 requireFullRecon=false;

					 // Messages mark logX only when they carry a position; Draw shows them either
					 // way.
					 if ((game.data.log[logNr].x>-1)&&(game.data.log[logNr].y>-1))				     			     			    
			             game.state.logX=game.data.log[logNr].x;
					 
					 game.state.logY=game.data.log[logNr].y;

					 
			     }			     			
			     else			     
			      if (game.data.log[logNr].type==LogType.UPGRADE)
			      {
					 requireFullRecon=true;
					 unr=game.logData.GetUnrByUnitID(game.data.log[logNr].uid);
					 game.logData.UpgradeUnit(unr,true,game.logData.unit[unr].owner);
				     game.state.logX=game.logData.unit[unr].x;
				     game.state.logY=game.logData.unit[unr].y;

			      }			     		
			     else			     
				 if (game.data.log[logNr].type==LogType.BUY)
				 {
					 requireFullRecon=true;
					 // Buy and arrival entries create the unit in the replay copy at the recorded
					 // hex.
					 game.logData.BuyUnit(game.data.log[logNr].unitType,game.data.log[logNr].x,game.data.log[logNr].y,game.data.log[logNr].turn,true);
					 
				     game.state.logX=game.data.log[logNr].x;
				     game.state.logY=game.data.log[logNr].y;

				 }			     		
				else			     
					 if (game.data.log[logNr].type==LogType.ADDUNIT)
					 {
						 requireFullRecon=true;
						 game.logData.AddUnit(game.data.log[logNr].x,game.data.log[logNr].y,game.data.log[logNr].unitType);
						 
					     game.state.logX=game.data.log[logNr].x;
					     game.state.logY=game.data.log[logNr].y;

					 }			     		
    		
    		   // hide steps the current player has no full recon on
    		   if (((requireFullRecon)&&(game.state.logX>-1)&&(game.state.logBattleX==-1))&&						
						(game.data.log[logNr].type!=LogType.ATTACK))
    		   {
    			  // For entries marked as needing recon, the position is dropped unless the
    			  // current player has full recon on the unit at that hex. Such actions are then
    			  // neither described nor centred on.
    			  if (!game.logData.AnyReconOnUnit(game.state.logX,game.state.logY,game.data.turn))    			  
    		         game.state.logX=-1;
				  else
					  if (!game.logData.FullReconOnUnit(game.state.logX,game.state.logY,game.data.turn))    			  
	    		         game.state.logX=-1;
    		   }

			   if (game.state.logX>-1)
			   {
   				 game.state.CenterScreen(game.data,game.state.logX,game.state.logY);		    				    
   			   }

    		   // skip forward over steps that show nothing
		     if ((game.data.log[logNr].type!=LogType.IMPLEMENTATTACK)&&(!backwards))
		     if ((curLog<maxLog)&&(game.state.logX==-1)&&(game.state.logBattleX==-1))
		     {
		    	 // Steps with nothing to show are passed over by recursion, one level per hidden
		    	 // entry, stopping at maxLog. With ids 11 and 12 hidden and 13 visible, a forward
		    	 // step from 10 lands on 13.
		    	 curLog++;
		    	 AddLogStep(game,backwards);
		     }
    	  }
	}
}
