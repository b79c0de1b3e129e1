/*
 * Replays the AI player's turn one log entry at a time on game.logData, a board state cloned from
 * the viewing side's last end of turn, while an AISuper thread plays the turn on game.data. The
 * constructor sets the replay window of log IDs, minLog to maxLog. Draw keeps raising maxLog to
 * the live log counter and draws a popup for the entry at curLog. Each Resume call starts the
 * thread once, may advance curLog through AddLogStep on a timer, and switches screens once the
 * thread is done and the replay has caught up. AddLogStep applies each entry to logData and leaves
 * position markers in game.state that Draw reads, while tempCombatOpponent carries the attack's
 * opponent from AddLogStep to Draw.
 */
package com.pribenor;

import android.graphics.Rect;
import android.os.SystemClock;

public class LogAIScreen extends Screen {
	/**
	 * Passed as the last argument to DrawMap on every frame.
	 */
	public int butMap = 1;
	/**
	 * Gates automatic stepping in Resume; only the constructor sets it, to true.
	 */
	public Boolean animation = false;
	
	/**
	 * Becomes true once the first Resume has started the AI thread, so a later Resume call never
	 * starts a second thread.
	 */
	public Boolean init=false;
	public Boolean pickedUpUnit;
	/**
	 * Set around the stepping block in Resume, so a Resume call that arrives while a step is being
	 * applied skips stepping.
	 */
	public Boolean logBuisy=false;
	/**
	 * Opponent slot read from game.state.combatOpponent right after an ATTACK entry is replayed.
	 * Draw places the defender's picture from it, and -1 means there is none.
	 */
	int tempCombatOpponent;
	
	/**
	 * The replayed side is the one not on turn. When data.turn is 1, owner[1]'s snapshot and log
	 * IDs are used and the viewer is player 2; otherwise owner[0] is used and the viewer is player
	 * 1.
	 */
	public LogAIScreen (BaseGame game) {
		game.state.forbidScale = true;
		game.state.cornerPixelX=0;
		game.state.cornerPixelY=0;

		logBuisy=false;
		
		
		if (game.data.turn==1) {
			game.logData = game.data.owner[1].lastEndTurnData.Clone(game);
			// minLog is the viewing owner's lastLogID and curLog starts there. maxLog starts at
			// that owner's startLogID, which Draw raises on every frame.
			minLog = game.data.owner[1].lastLogID;
			curLog = minLog;
			maxLog = game.data.owner[1].startLogID;
			game.state.viewerTurn = 2;
		}
		else {
			game.logData = game.data.owner[0].lastEndTurnData.Clone(game);
			minLog = game.data.owner[0].lastLogID;
			curLog = minLog;
			maxLog = game.data.owner[0].startLogID;
			game.state.viewerTurn = 1;
		}
				
		game.logData.ResetMoveMatrix();
		
		game.data.aiStarted = true;
		
		
				
		//So we can see what the AI is doing!
		game.logData.MakeReconMatrix(game.state.viewerTurn,false,false);
		
		
		
		// A value of -1 in logX and logBattleX means no map step and no battle are shown, so Draw
		// shows no popup except for a MESSAGE entry.
		game.state.logX=-1;
		game.state.logBattleX=-1;
		
		
		if (game.logData.turn==0) {
			game.logData.turn=1;
		}
		animation = true;
		
		// Starts the pacing clock. Because curLog equals minLog at this point, the first step
		// waits the default 200 ms in Resume.
		animationTimer = SystemClock.elapsedRealtime();
		
		
	}
	/**
	 * Clears the unit selection and the replay board's move matrix. It leaves curLog, the log
	 * window and the AI thread untouched.
	 */
	public void Refresh(BaseGame game) {
		game.state.unitSelected = -1;
		
		game.logData.ResetMoveMatrix();
	}

	
	/**
	 * The replay window is held as log IDs, not array positions; GetLogNrById turns an ID into its
	 * index in game.data.log, or -1 when none matches.
	 */
	int minLog;
	int curLog;
	int maxLog;
	/**
	 * elapsedRealtime in milliseconds of the last automatic step, compared against in Resume.
	 */
	long animationTimer;
	public void Draw(BaseGame game) {
		super.Draw(game);
		
		// Copying the live logIDCounter into startLogID on every frame lets maxLog follow the
		// entries the AI thread is still adding, so Resume keeps stepping while the thread writes.
		if (game.data.turn==1) {
			game.data.owner[1].startLogID = game.data.logIDCounter;
			maxLog = game.data.owner[1].startLogID;
		}
		else {
			game.data.owner[0].startLogID = game.data.logIDCounter;
			maxLog = game.data.owner[0].startLogID;
		}
		
		Boolean fullRecon = false;
		DrawClear(game);
		DrawMap(game,game.logData,game.logData,game.state.viewerTurn,butMap);
		DrawHeaderAI(game);
		DrawTextCenter(game,game.aiProgress,60,TextSize.NORMAL,ColorCode.WHITE);
		
		String s = "";
		
		
		// The five risk tests are exclusive, so at most one face string is chosen, and a risk type
		// outside them leaves s empty.
		if( game.data.aiRiskType==AIRiskType.LUCKY) {
			s = ":)";
		}
		if( game.data.aiRiskType==AIRiskType.VERYLUCKY) {
			s = ";)";
		}
		if(game.data.aiRiskType==AIRiskType.UNLUCKY) {
			s = ":(";
		}
		if( game.data.aiRiskType==AIRiskType.VERYUNLUCKY) {
			s = ":O";
		}
		if( game.data.aiRiskType==AIRiskType.NORMAL) {
			s = ":|";
		}
		
		// The first set of names applies unless the scenario overrule is 1, or it is -1 while
		// useWhichAI is 1; in that case every level gets the same name. Example: aiLevel 2 with
		// aiLevelMod 1 gives 3, "Awesome Albert AI", and a sum of 6 falls into the >=4 case.
		if (game.data.scenario.AIOverrule()!=1 && (game.specific.useWhichAI!=1 || game.data.scenario.AIOverrule()!=-1)) {
			if (game.aiLevel+game.specific.aiLevelMod<1) {
				s += " Bad Bertrand AI";
			}
			if (game.aiLevel+game.specific.aiLevelMod==1) {
				s += " Sulking Simon AI";
			}
			if (game.aiLevel+game.specific.aiLevelMod==2) {
				s += " Average Joe AI";
			}
			if (game.aiLevel+game.specific.aiLevelMod==3) {
				s += " Awesome Albert AI";
			}
			if (game.aiLevel+game.specific.aiLevelMod>=4) {
				s += " Deep Dietrich AI";
			}
		}
		else {
			if (game.aiLevel+game.specific.aiLevelMod<=1) {
				s += " Even Edgar AI";
			}
			if (game.aiLevel+game.specific.aiLevelMod==2) {
				s += " Even Edgar AI";
			}
			if (game.aiLevel+game.specific.aiLevelMod==3) {
				s += " Even Edgar AI";
			}
			if (game.aiLevel+game.specific.aiLevelMod>=4) {
				s += " Even Edgar AI";
			}
		}
		// aiDifficulty 1 or 2 appends one or two plus signs; any other value adds nothing.
		if (game.data.aiDifficulty==1) {
			s += "+";
		}
		if (game.data.aiDifficulty==2) {
			s += "++";
		}
		DrawTextCenter(game,s,98,TextSize.BIG,ColorCode.WHITE);
		DrawTextCenter(game,"(Note: Dont send game to background!)",130,TextSize.NORMAL,ColorCode.WHITE);
		
		String detail = "";
		String flags = "";
			// The popup needs an existing entry and either a map position left in logX by
			// AddLogStep or a MESSAGE entry, which has text even without a position.
			int logPos = game.data.GetLogNrById(this.curLog);
			if (logPos>-1 && ( game.state.logX > -1 || game.data.log[logPos].type == LogType.MESSAGE)) {
					int height;
					int y;
					// The box goes at y 190 when the top is free around logY; otherwise it is
					// pinned above the bottom edge. With a 1280-pixel frame, a 180-high box starts
					// at 1280-17-210 = 1053 and ends at 1233.
					if (game.data.log[logPos].type == LogType.MESSAGE) {
						height=360;
						if (game.state.IsTopFree(game.logData,game.state.logY)) {
							y=190;
						}
						else {
							y=game.state.frameCanvas.getHeight()-17-390;
						}
					}
					else {
						height=180;
						if (game.state.IsTopFree(game.logData,game.state.logY)) {
							y=190;
						}
						else {
							y=game.state.frameCanvas.getHeight()-17-210;
						}
					}
					
					// s doubles as the popup title. A branch that finds its step hidden leaves s
					// empty, and an empty s skips all drawing below.
					s="";
					String text = "";
					int opponentSlot = -1;
					int unitSlot = -1;
					
					
					if(game.data.log[logPos].type==LogType.MOVE) {
						if (game.state.logX > -1) {
							unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
							s = game.logData.unit[unitSlot].GetName(0);
							// The name is masked unless logData gives full recon on the unit to
							// the side in game.data.turn.
							if (game.logData.FullReconOnUnit(unitSlot,game.data.turn)==false) {
								s = "Unknown unit";
							}
							text = "Moves to "+game.data.log[logPos].x+","+game.data.log[logPos].y;
						}
					}
					else if(game.data.log[logPos].type==LogType.STRATEGICTRANSFER) {
						if (game.state.logX > -1) {
							unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
							s = game.logData.unit[unitSlot].GetName(0);
							if (game.logData.FullReconOnUnit(unitSlot,game.data.turn)==false) {
								s = "Unknown unit";
							}
							text = "transferred";
							detail = "to "+game.data.log[logPos].x+","+game.data.log[logPos].y;
						}
					}
					else if(game.data.log[logPos].type==LogType.MESSAGE) {
						// Message text is stored as "title#body". It must contain a "#", or
						// parts[1] is out of range.
						String[] parts = game.data.log[logPos].message.split("#");
						s = parts[0];
						text = parts[1];
					}
					else if(game.data.log[logPos].type==LogType.ATTACK) {
						// Runs only when AddLogStep replayed a battle and set logBattleX. Dice,
						// modifier and result flags are read from game.state after that step.
						if (game.state.logBattleX > -1) {
							fullRecon = true;
							unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
							s = "ATTACK ROLL";
							opponentSlot = tempCombatOpponent;
							// "ATTACK ROLL2" marks an attack where no opponent slot was captured.
							if (opponentSlot==-1) {
								s = "ATTACK ROLL2";
							}
							
							text = "attack";
							if (game.state.combatTotalMod>0) {
								detail = "MOD: +"+game.state.combatTotalMod;
							}
							else {
								detail = "MOD: "+game.state.combatTotalMod;
							}
							// Example: dice 2, 5 and 6 with mod -1 give "MOD: -1, TOT: 12". A mod
							// of 0 prints "MOD: 0", because only positive values get an explicit
							// plus.
							detail += ", TOT: "+(game.state.combatDice1+game.state.combatDice2+game.state.combatDice3+game.state.combatTotalMod);
							
							// Defender flags come first, then attacker flags. flagCount counts the
							// flags already written. Once it is nonzero, later loss, retreat and
							// state flags are joined with a comma and lose their side prefix.
							int flagCount = 0;
							if (game.state.combatDestroyDef) {
								flags+="DEF DEST";
								flagCount++;
							}
							if (game.state.combatLossDef) {
								if (flagCount>0) {
									flags+=",LOSS";
								}
								else {
									flags+="DEF LOSS";
								}
								flagCount++;
							}
							if (game.state.combatRetreatDef) {
								if (flagCount>0) {
									flags+=",RETR";
								}
								else {
									flags+="DEF RETR";
								}
								flagCount++;
							}
							if (game.state.combatStateChangeDef==UnitState.DISRUPTED) {
								if (flagCount>0) {
									flags+=",DISR";
								}
								else {
									flags+="DEF DISR";
								}
								flagCount++;
							}
							if (game.state.combatStateChangeDef==UnitState.SHOCKED) {
								if (flagCount>0) {
									flags+=",SHOCK";
								}
								else {
									flags+="DEF SHOCK";
								}
								flagCount++;
							}
							if (game.state.combatStateChangeDef==UnitState.PANICKED) {
								if (flagCount>0) {
									flags+=",PANIC";
								}
								else {
									flags+="DEF PANIC";
								}
								flagCount++;
							}
							
							if (game.state.combatDestroyAtt) {
								flags+="ATT DEST";
								flagCount++;
							}
							if (game.state.combatLossAtt) {
								if (flagCount>0) {
									flags+=",LOSS";
								}
								else {
									flags+="ATT LOSS";
								}
								flagCount++;
							}
							if (game.state.combatRetreatAtt) {
								if (flagCount>0) {
									flags+=",RETR";
								}
								else {
									flags+="ATT RETRT";
								}
								flagCount++;
							}
							if (game.state.combatStateChangeAtt==UnitState.DISRUPTED) {
								if (flagCount>0) {
									flags+=",DISR";
								}
								else {
									flags+="ATT DISR";
								}
								flagCount++;
							}
							if (game.state.combatStateChangeAtt==UnitState.SHOCKED) {
								if (flagCount>0) {
									flags+=",SHOCK";
								}
								else {
									flags+="ATT SHOCK";
								}
								flagCount++;
							}
							if (game.state.combatStateChangeAtt==UnitState.PANICKED) {
								if (flagCount>0) {
									flags+=",PANIC";
								}
								else {
									flags+="ATT PANIC";
								}
								flagCount++;
							}
							// A battle that sets no flag at all reads as "STAND OFF".
							if (flags.equals("")) {
								flags = "STAND OFF";
							}
						}
					}
					else if(game.data.log[logPos].type==LogType.IMPLEMENTATTACK) {
						// nothing to show for the combat result step
					}
					else if(game.data.log[logPos].type==LogType.ADDUNIT) {
						if (game.state.logX > -1) {
							unitSlot = -1;
							// The name comes from the logged unit type, and recon is checked on
							// the hex, because no unit slot is looked up for an arriving unit.
							s = game.data.log[logPos].unitType.GetName(0);
							if (game.logData.FullReconOnUnit(game.data.log[logPos].x ,game.data.log[logPos].y,game.data.turn)==false) {
								s = "Unknown unit";
							}
							
							text = "arrived on "+game.data.log[logPos].x+","+game.data.log[logPos].y;
							// Town hexes add their label, read from game.data's hex grid.
							if (game.data.hex[game.data.log[logPos].x][game.data.log[logPos].y].landscape.IsTown()) {
								detail = "at "+game.data.hex[game.data.log[logPos].x][game.data.log[logPos].y].label;
							}
						}
					}
					else if(game.data.log[logPos].type==LogType.BUY) {
						if (game.state.logX > -1) {
							s = game.data.log[logPos].unitType.GetName(0);
							if (game.logData.FullReconOnUnit(game.data.log[logPos].x ,game.data.log[logPos].y,game.data.turn)==false) {
								s = "Unknown unit";
							}
							
							text = "bought on "+game.data.log[logPos].x+","+game.data.log[logPos].y;
						}
					}
					else if(game.data.log[logPos].type==LogType.CHANGEOWNER) {
						if (game.state.logX > -1) {
							// For this entry type uid holds the new owner number, 1-based, so it
							// is reduced by one to index owner.
							s = game.data.owner[game.data.log[logPos].uid-1].name;
							text = "taken hex "+game.data.log[logPos].x+","+game.data.log[logPos].y;
						}
					}
					else if(game.data.log[logPos].type==LogType.UPGRADE) {
						if (game.state.logX > -1) {
							unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
							s = game.logData.unit[unitSlot].GetName(0);
							if (game.logData.FullReconOnUnit(unitSlot,game.data.turn)==false) {
								s = "Unknown unit";
							}
							
							text = "upgrades.";
						}
					}
					else if(game.data.log[logPos].type==LogType.UNITSTATECHANGE) {
						if (game.state.logX > -1) {
							unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
							s = game.logData.unit[unitSlot].GetName(0);
							// The text follows the unit's state in logData, which AddLogStep has
							// already set from this entry; the name is not masked here.
							if (game.logData.unit[unitSlot].state==UnitState.NORMAL) {
								text = "is fully operational.";
							}
							if (game.logData.unit[unitSlot].state==UnitState.DISRUPTED) {
								text = "is disrupted.";
							}
							if (game.logData.unit[unitSlot].state==UnitState.SHOCKED) {
								text = "is shocked.";
							}
							if (game.logData.unit[unitSlot].state==UnitState.PANICKED) {
								text = "has panicked.";
							}
						}
					}
					else if(game.data.log[logPos].type==LogType.SUPPLYSTATECHANGE) {
						if (game.state.logX > -1) {
							unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
							s = game.logData.unit[unitSlot].GetName(0);
							if (game.logData.FullReconOnUnit(unitSlot,game.data.turn)==false) {
								s = "Unknown unit";
							}
							// The supply text likewise reads the supply state that AddLogStep
							// copied onto the logData unit.
							if (game.logData.unit[unitSlot].supplyState==SupplyState.NORMAL) {
								text = "in supply again.";
							}
							if (game.logData.unit[unitSlot].supplyState==SupplyState.PROBLEM) {
								text = "supply problems.";
							}
							if (game.logData.unit[unitSlot].supplyState==SupplyState.OUT) {
								text = "out of supply.";
							}
						}
					}
					
					if (s.equals("")==false) {
						// Draws a 420-wide panel at extraWidth+30, fills it according to the entry
						// type, then adds a light frame and a title strip.
						DrawColouredBlock(game,game.data.turn,200,game.state.extraWidth+30,y,game.state.extraWidth+30+420,y+height);
						
						if (game.data.log[logPos].type==LogType.MESSAGE) {
							DrawTextCenter(game,s,y+80,TextSize.BIG,ColorCode.WHITE);
							DrawTextField(game,text,30+24,y+115,30+342,y+315,TextSize.NORMAL,ColorCode.WHITE);
						}
						else {
							// For an attack the word "attack" is only a marker. It is blanked and
							// replaced by three dice pictures, each chosen by offsetting
							// assets.dice1 by the die value minus one, so a roll of 1 uses dice1
							// itself.
							if (text.equals("attack")) {
								text = "";
								
								DrawBitmapStretched(game,game.assets.dice1+game.state.combatDice1-1,-75+game.state.extraWidth+240,y+71,-75+game.state.extraWidth+240+38,y+71+38);
								DrawBitmapStretched(game,game.assets.dice1+game.state.combatDice2-1,-20+game.state.extraWidth+240,y+71,-20+game.state.extraWidth+240+38,y+71+38);
								DrawBitmapStretched(game,game.assets.dice1+game.state.combatDice3-1,35+game.state.extraWidth+240,y+71,35+game.state.extraWidth+240+38,y+71+38);
							}
				
							if (unitSlot>-1) {					
								// The acting unit goes on the left and the opponent on the right.
								// The opponent is always drawn with full recon, and the acting
								// unit uses fullRecon, which only the attack branch sets true.
								DrawUnit(game,game.logData,game.logData,game.state.viewerTurn,unitSlot,new Rect(game.state.extraWidth+50,y+40,game.state.extraWidth+50+76,y+40+76),fullRecon);
							}
							if (opponentSlot>-1) {					
								DrawUnit(game,game.logData,game.logData,game.state.viewerTurn,opponentSlot,new Rect(game.state.extraWidth+354,y+40,game.state.extraWidth+354+76,y+40+76),true);
							}
							
							DrawTextCenter(game,s,y+65,TextSize.NORMAL,ColorCode.WHITE);
							DrawTextCenter(game,text,y+95,TextSize.NORMAL,ColorCode.WHITE);
							DrawTextCenter(game,detail,y+135,TextSize.NORMAL,ColorCode.WHITE);
							DrawTextCenter(game,flags,y+165,TextSize.NORMAL,ColorCode.WHITE);
						}
						// The light frame is a 30-pixel title strip at the top, 2-pixel sides and
						// a 3-pixel bottom edge.
						DrawColouredBlockLight(game,game.data.turn,-1,30+game.state.extraWidth,y,30+game.state.extraWidth+420,y+30);
						DrawColouredBlockLight(game,game.data.turn,-1,30+game.state.extraWidth,y,30+game.state.extraWidth+2,y+height);
						DrawColouredBlockLight(game,game.data.turn,-1,30+game.state.extraWidth-2+420,y,30+game.state.extraWidth+420,y+height);
						DrawColouredBlockLight(game,game.data.turn,-1,30+game.state.extraWidth,y+height-3,30+game.state.extraWidth+420,y+height);
						
						s = "AI MOVE";
						DrawTextCenter(game,s,y+20,TextSize.TINY,ColorCode.WHITE);
				}
			}
		
	}
	
	/**
	 * Each call first makes sure the AI thread is running, then ends the turn if the thread and
	 * the replay are both done, then may apply one more log step.
	 */
	public void Resume(BaseGame game) {
		super.Resume(game);
		
		Boolean ok=true;
		
		
		long currentTimer = SystemClock.elapsedRealtime();
		int addTime = 200;
		
		if (init==false) {
			
			// AIRunning is set true before the thread starts, so the finish check below cannot
			// pass before the thread has begun.
			game.AIRunning = true;
			game.logData.aiStarted = true;
			game.aiThread = new AISuper(game);
			game.aiThread.setPriority(Thread.MAX_PRIORITY);
			game.aiThread.start();
			init = true;
		}
		// The turn ends only when AIRunning is false again, no quit was requested and curLog has
		// reached maxLog, so every logged step is shown before the screen changes.
		if (init==true && game.AIRunning==false && game.quitAIThread==false && curLog==maxLog) {
			android.util.Log.d("close","stopping the AI Thread from AIScreen");
			 // join is retried until it returns without being interrupted.
			 while (ok == true) {
					try {
						game.aiThread.join();
						android.util.Log.d("ai", "AI join thread done");
						ok = false;
					} 
					catch (InterruptedException e) {
						android.util.Log.d("ai", "AI thread - Could not join threads");
					}
			 }
			game.state.unitSelected = -1;
			game.data.ResetMoveMatrix();
			game.data.NextTurn(game,false);
			
			
			// After NextTurn, the owner indexed by turn-1 picks the next screen: a human player
			// gets the message menu, and aiStarted is cleared only in that case.
			if (game.data.owner[game.data.turn-1].ai) {
				game.state.currentScreen = new AIScreen(); 
			}
			else {
				game.data.aiStarted=false;
				game.state.currentScreen = new MessageMenuScreen(); 
			}
			game.logData.aiStarted = false;
		}
		
		// attack steps stay on screen longer
		if (curLog>minLog) {
			// The check is on the entry already shown at curLog, so 1500 ms is the wait before
			// leaving an attack. While curLog is still minLog, the default 200 ms applies.
			int logPos = game.data.GetLogNrById(curLog);
			if (logPos>-1) {
				if (game.data.log[logPos].type == LogType.ATTACK) {
					addTime = 1500;
				}
			}
		}
			if (logBuisy==false) {
				logBuisy=true;
				// At most one timed step happens per call. Example: if Resume is called every 50
				// ms with the default 200 ms delay, a step happens on about every fifth call. The
				// timer is set to the current time, not advanced by addTime, so lateness does not
				// build up.
				if (animation && currentTimer>animationTimer+addTime && curLog<maxLog) {
					animationTimer=currentTimer;
					curLog+=1;
					AddLogStep(game,false);
				}
				logBuisy=false;
			}
		
		
	}
	
	/**
	 * Applies the log entry at curLog to game.logData and records in game.state.logX/logY, and
	 * logBattleX/logBattleY for battles, what Draw should show. It then recurses past entries with
	 * nothing to show; backwards only turns that recursion off.
	 */
	public void AddLogStep(BaseGame game, Boolean backwards) {
		Boolean requireFullRecon = false;
		// Both markers are cleared first, so a step stays hidden unless its branch sets them.
		game.state.logX=-1;
		game.state.logBattleX=-1;
		
		int logPos = game.data.GetLogNrById(curLog);
		
		if (logPos>-1) {
			
			if (game.data.log[logPos].type==LogType.MOVE) {
				requireFullRecon = true;
				int unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
				// Move points are refilled to the type's full allowance before the move matrix is
				// built, so MoveUnit works from a full allowance whatever earlier replayed steps
				// spent.
				game.logData.unit[unitSlot].movePoints = game.logData.unit[unitSlot].type.GetMovePoints();
				
				game.logData.MakeMoveMatrix(unitSlot,false);
				game.logData.MoveUnit(unitSlot,game.data.log[logPos].x,game.data.log[logPos].y,game.state,true,false);
		    	game.state.unitSelected=-1;
		    	game.state.combatOpponent = -1;
		    	game.state.combatX = -1;
			    game.state.combatY = -1;
			    
				game.state.logX=game.data.log[logPos].x;
				game.state.logY=game.data.log[logPos].y;
				
				// Recon is rebuilt for game.data.turn after the move, then the move matrix is
				// cleared so no movement overlay stays on the replay board.
				game.logData.MakeReconMatrix(game.data.turn,false,false);
				game.logData.ResetMoveMatrix();
			
			}
			else if (game.data.log[logPos].type==LogType.STRATEGICTRANSFER) {
				requireFullRecon = true;
				int unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
				
				game.logData.StrategicTransferUnit(unitSlot,game.data.log[logPos].x,game.data.log[logPos].y,game.state,true);
		    	game.state.unitSelected=-1;
		    	game.state.combatOpponent = -1;
		    	game.state.combatX = -1;
			    game.state.combatY = -1;
			    
				game.state.logX=game.data.log[logPos].x;
				game.state.logY=game.data.log[logPos].y;
				
				game.logData.MakeReconMatrix(game.data.turn,false,false);
				game.logData.ResetMoveMatrix();
			
			}
			else if (game.data.log[logPos].type==LogType.ATTACK) {
				int unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
				// Reset to -1 so that, when the battle is not set up because fromHex is off the
				// map, Draw gets no opponent.
				tempCombatOpponent=-1;
				game.logData.unit[unitSlot].movePoints = game.logData.unit[unitSlot].type.GetMovePoints();
				game.state.unitSelected = unitSlot;
				game.logData.MakeMoveMatrix(unitSlot,false);
				if (game.logData.hex[game.data.log[logPos].x][game.data.log[logPos].y].fromHex.onMap) {
					// SetBattle is given the three logged dice and their sum, so the replayed
					// battle uses the AI's recorded roll.
					game.logData.SetBattle(game.data.log[logPos].x,game.data.log[logPos].y,unitSlot,game.state,game.data.log[logPos].combatDice1+game.data.log[logPos].combatDice2+game.data.log[logPos].combatDice3,
								true,game.logData.unit[unitSlot].owner,game.data.log[logPos].combatDice1,game.data.log[logPos].combatDice2,game.data.log[logPos].combatDice3
								, -1,false);
					// unitSelected and combatOpponent are read back after SetBattle. They give the
					// attacker's position for logX/logY and the opponent that Draw shows on the
					// right.
					unitSlot = game.state.unitSelected;
					tempCombatOpponent = game.state.combatOpponent;
			        game.logData.MakeReconMatrix(game.data.turn,false,false);
			        game.logData.ResetMoveMatrix();
			        game.state.CenterScreen(game.logData,game.data.log[logPos].x,game.data.log[logPos].y);
			        game.state.logBattleX=game.data.log[logPos].x;
					game.state.logBattleY=game.data.log[logPos].y;
					game.state.logX=game.logData.unit[unitSlot].x;
					game.state.logY=game.logData.unit[unitSlot].y;
				}
			}
			else if (game.data.log[logPos].type==LogType.IMPLEMENTATTACK) {
				// the attack itself is the previous log entry
				int unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos-1].uid);
				game.logData.unit[unitSlot].movePoints = game.logData.unit[unitSlot].type.GetMovePoints();
				game.logData.MakeMoveMatrix(unitSlot,false);
				// The battle is set up again from the preceding ATTACK entry's hex and dice before
				// ImplementCombatResult applies the outcome to logData. logBattleX/logBattleY take
				// this entry's own coordinates.
				if (game.logData.hex[game.data.log[logPos-1].x][game.data.log[logPos-1].y].fromHex.onMap) {
					game.state.CenterScreen(game.logData,game.data.log[logPos-1].x,game.data.log[logPos-1].y);
			        game.state.logBattleX=game.data.log[logPos].x;
					game.state.logBattleY=game.data.log[logPos].y;
					game.state.unitSelected = unitSlot;
					game.logData.SetBattle(game.data.log[logPos-1].x,game.data.log[logPos-1].y,unitSlot,game.state,game.data.log[logPos-1].combatDice1+game.data.log[logPos-1].combatDice2+game.data.log[logPos-1].combatDice3,
	    					true,game.logData.unit[unitSlot].owner,game.data.log[logPos-1].combatDice1,game.data.log[logPos-1].combatDice2,game.data.log[logPos-1].combatDice3
		 					,-1,false);		        
					unitSlot = game.state.unitSelected;
					game.logData.ImplementCombatResult(game.state,unitSlot,true,game.logData.unit[unitSlot].owner,-1,false);
				}
				// Selection and combat fields are cleared whether or not the battle was on the
				// map.
				game.state.unitSelected = -1;
				game.state.combatOpponent = -1;
		    	game.state.combatX = -1;
			    game.state.combatY = -1;
				game.logData.MakeReconMatrix(game.data.turn,false,false);
		        game.logData.ResetMoveMatrix();
		        
			}
			else if (game.data.log[logPos].type==LogType.SUPPLYSTATECHANGE) {
				requireFullRecon = true;
				int unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
				// The logged supply state is copied onto the logData unit, and logX/logY point at
				// that unit's hex.
				game.logData.unit[unitSlot].supplyState = game.data.log[logPos].supplyState;
				game.state.logX=game.logData.unit[unitSlot].x;
				game.state.logY=game.logData.unit[unitSlot].y;
			}
			else if (game.data.log[logPos].type==LogType.CHANGEOWNER) {
				requireFullRecon = false;
				// uid holds the new owner number, which is written straight into the replay
				// board's hex.
				game.logData.hex[game.data.log[logPos].x][game.data.log[logPos].y].owner = game.data.log[logPos].uid;
				game.state.logX=game.data.log[logPos].x;
				game.state.logY=game.data.log[logPos].y;
			}else if (game.data.log[logPos].type==LogType.SUPPLYSTATECHANGE) {
				requireFullRecon = true;
				int unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
				game.logData.unit[unitSlot].supplyState = game.data.log[logPos].supplyState;
				game.state.logX=game.logData.unit[unitSlot].x;
				game.state.logY=game.logData.unit[unitSlot].y;
			}
			else if (game.data.log[logPos].type==LogType.UNITSTATECHANGE) {
				requireFullRecon = true;
				int unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
				
				game.logData.unit[unitSlot].state = game.data.log[logPos].unitState;
				game.state.logX=game.logData.unit[unitSlot].x;
				game.state.logY=game.logData.unit[unitSlot].y;
			}
			else if (game.data.log[logPos].type==LogType.MESSAGE) {
				requireFullRecon = false;
				
				game.state.logX=-1;
				// logX is set only when both coordinates are non-negative. logY is copied
				// regardless, because Draw passes it to IsTopFree to place the message box.
				if (game.data.log[logPos].x>-1 && game.data.log[logPos].y>-1) {
					game.state.logX=game.data.log[logPos].x;
				}
				
				game.state.logY=game.data.log[logPos].y;
			}
			else if (game.data.log[logPos].type==LogType.UPGRADE) {
				requireFullRecon = true;
				int unitSlot = game.logData.GetUnrByUnitID(game.data.log[logPos].uid);
				game.logData.UpgradeUnit(unitSlot,true,game.logData.unit[unitSlot].owner);
				game.state.logX=game.logData.unit[unitSlot].x;
				game.state.logY=game.logData.unit[unitSlot].y;
			}
			else if (game.data.log[logPos].type==LogType.BUY) {
				requireFullRecon = true;
				game.logData.BuyUnit(game.data.log[logPos].unitType,game.data.log[logPos].x,game.data.log[logPos].y,game.data.log[logPos].turn,true);
				
				game.state.logX=game.data.log[logPos].x;
				game.state.logY=game.data.log[logPos].y;
			}
			else if (game.data.log[logPos].type==LogType.ADDUNIT) {
				requireFullRecon = true;
				game.logData.AddUnit(game.data.log[logPos].x,game.data.log[logPos].y,game.data.log[logPos].unitType);
				game.state.logX=game.data.log[logPos].x;
				game.state.logY=game.data.log[logPos].y;
			}
			
			
			// hide steps the viewer cannot fully see
			if (requireFullRecon && game.state.logX>-1 && game.state.logBattleX==-1 && game.data.log[logPos].type!=LogType.ATTACK) {
				// A step stays visible only if the viewer has both some recon and full recon on
				// the unit at logX/logY.
				if (game.logData.AnyReconOnUnit(game.state.logX,game.state.logY,game.state.viewerTurn)==false) {
					game.state.logX=-1;
				}
				else if (game.logData.FullReconOnUnit(game.state.logX,game.state.logY,game.state.viewerTurn)==false) {
					game.state.logX=-1;
				}					
			}
			// Only a step that is still visible moves the view.
			if (game.state.logX>-1) {
				game.state.CenterScreen(game.data,game.state.logX,game.state.logY);
			}
			// skip straight on to the next step when nothing is shown
			if (game.data.log[logPos].type!=LogType.IMPLEMENTATTACK && backwards==false) {
				// Hidden entries are applied one after another within a single call, so a run of n
				// hidden entries nests n calls. IMPLEMENTATTACK never chains on, so it always
				// waits for the next timed step.
				if (curLog<maxLog && game.state.logX==-1 && game.state.logBattleX==-1) {
					curLog+=1;
					AddLogStep(game,backwards);
				}
			}
		}
	}
	
}
