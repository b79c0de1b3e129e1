/*
 * Plays the computer side's turn on its own thread, using one of two strategies that run picks.
 * The first, DoFirstAI, repeats cycles of transfers, grouped unit moves and buys. For each unit
 * group it scores every unit's single moves into singleScheme and singleSecondScheme,
 * MethodTwoIteration and MethodTwoFillUp combine them into iterationScheme, and score executes the
 * best combination. The second, DoEastAI, runs fixed heuristic passes built on
 * DoEastAIGetDefensiveScore and DoEastAIGetAttackScore. Both change game.data through
 * ExecuteMoveScheme and poll game.quitAIThread or game.abortAI between steps, while evacuateMatrix
 * is read by Transfer only when its flag is set, after DoEastAIFrontlineEvacuations has built it.
 */
package com.pribenor;

import java.util.Arrays;

/**
 * One instance plays one turn when started; the scheme arrays and iterationCount are scratch state
 * rebuilt for each unit group inside DoFirstAI, and evacuateMatrix is rebuilt by each evacuation
 * pass.
 */
public class AISuper extends Thread
{
	/**
	 * Game whose data and state every executed scheme changes, and whose quit and abort flags end
	 * the work early.
	 */
	BaseGame game;
	AIMoves moves;
	/**
	 * Scores candidate schemes with GetScore and applies the chosen ones with ExecuteMoveScheme.
	 */
	AIScore score;
	/**
	 * Holds 1 on own hexes marked for evacuation and 0 elsewhere; it stays null until
	 * DoEastAIFrontlineEvacuations builds it, so Transfer may only be asked to check it after
	 * that.
	 */
	AIMatrix evacuateMatrix;
	
	/**
	 * Per group, slot ulnr holds the best-scoring single move of unit ulnr and slot unitList.count
	 * holds the empty no-move scheme; a unit with no candidate moves leaves its slot null.
	 */
	AIMoveScheme[] singleScheme;
	/**
	 * Same layout as singleScheme but holding each unit's second-best move; MethodTwoFillUp reads
	 * it for phase 2.
	 */
	AIMoveScheme[] singleSecondScheme;
	/**
	 * Combined schemes recorded by MethodTwoIteration and MethodTwoFillUp for the current group;
	 * only the first iterationCount slots are filled.
	 */
	AIMoveScheme[] iterationScheme;
	
	/**
	 * Number of filled slots in iterationScheme, reset to 0 for each group.
	 */
	int iterationCount;
	
	
	public AISuper(BaseGame tgame)
	{
		// The effective AI level is the game's aiLevel plus the scenario's aiLevelMod; the same
		// sum sets the search depths throughout.
		moves = new AIMoves(tgame.specific, tgame.aiLevel + tgame.specific.aiLevelMod);
		score = new AIScore();
		game = tgame;
	}
	
	 @Override
	public void run() 
	 {
		// AIOverrule 1 forces the heuristic strategy and 0 forces DoFirstAI; any other value
		// leaves the choice to useWhichAI, where 0 selects DoFirstAI and anything else the
		// heuristic one.
		if (game.data.scenario.AIOverrule() == 1)
		{
			DoEastAI();
		}
		else
		{
		
			if (game.specific.useWhichAI == 0 || game.data.scenario.AIOverrule() == 0)
				DoFirstAI();
			else
				DoEastAI();
		}
		
		// Cleared after either strategy returns, including the early returns taken when the thread
		// is told to quit.
		game.AIRunning = false;
	 }
	

	
	
	/**
	 * Repeats cycles until maxcycle is passed or a cycle moves, buys and transfers nothing. Each
	 * cycle may transfer units, then regroups units with MaxAiUnitGroups and, for each group,
	 * evaluates single moves, combines them and executes the best combination, and finally may buy
	 * or upgrade.
	 */
	public void DoFirstAI()
	{
		int cycle = 0;
		// Always true here, so every log line guarded by it is written.
		Boolean doLog = true;



		if (game.data.aiRiskType == null)
			game.data.aiRiskType = AIRiskType.NORMAL;
		
		// maxcycle from the effective level L: below 1 gives 3, exactly 1 keeps 6, 2 gives 5, 3 or
		// more gives 7. Because cycle is incremented at the top of a loop tested with <=, maxcycle
		// 3 runs cycles 1 to 4.
		int maxcycle = 6;
		if (game.aiLevel + game.specific.aiLevelMod  < 1)
			maxcycle = 3;
		if (game.aiLevel + game.specific.aiLevelMod  >= 2)
			maxcycle = 5;
		if (game.aiLevel + game.specific.aiLevelMod  >= 3)
			maxcycle = 7;
		
		// Carried across cycles: transfers and buys are tried in cycle 1 and after that only while
		// the previous attempt executed something.
		Boolean transferSomething = false;
		Boolean buySomething = false;
		while (cycle <= maxcycle)
		{
			cycle++;
			AIMoveScheme bestScheme;
			Boolean movedSomething = false;
		
			int group = 0;
			
			// TRANSFERS
			
			if (cycle == 1 || transferSomething)
			{
				bestScheme = new AIMoveScheme();
				// Baseline: the empty scheme's score, which a transfer candidate must beat to be
				// kept.
				bestScheme.score = score.GetScore(game, this, bestScheme, doLog, -1); // GET PRESENT SCORE
				bestScheme = Transfer(bestScheme, doLog, false);
				if (game.quitAIThread == true)
					return;
				if (bestScheme.counter > 0)
				{
					android.util.Log.d("ai3", "transfer units. cycle " + cycle + " ::: " + bestScheme.GetStringCode());
					score.ExecuteMoveScheme(game.data, game.state, bestScheme, -1, true, -1, false);
					transferSomething = true;
				}
				else
					transferSomething = false;
			}
			// Regrouping each cycle also replaces the -1 groups set on idle units in the previous
			// cycle.
			int maxAiUnitGroup = MaxAiUnitGroups();
			android.util.Log.d("ai2","maxAIUnitGroup=" + maxAiUnitGroup);
			while (group < maxAiUnitGroup)
			{
				group++;
				if (game.quitAIThread == true)
					return;
				if (doLog == true) android.util.Log.d("ai", "*****************************");
				if (doLog == true) android.util.Log.d("ai", "*****************************");
				if (doLog == true) android.util.Log.d("ai", "****    CYCLE "+ cycle + "/7 ,  GROUP " + group + "/" + maxAiUnitGroup + " *****");
				if (doLog == true) android.util.Log.d("ai", "****__________________________*****");
				if (doLog == true) android.util.Log.d("ai", "*****************************");
				if (doLog == true) android.util.Log.d("ai", "*****************************");
				
				if (doLog == true) android.util.Log.d("ai2", "******************CYCLE: " + cycle);
				android.util.Log.d("ai", "AI method Two started - cycle is " + cycle);
				game.aiProgress="Initializing cycle "+cycle;

				score.tempvp = null; // THIS NEEDS TO BE RECALCULATED!!!!
				
				
				// TERMINOLOGY:: UNR = REAL UNIT NR, ULNR = UNIT-LOOP NR, MNR = MOVE LOOP NR//	
						
				// FIRST, SETUP THE TEMP MOVE FOR EACH UNIT
				SimpleList unitList = new SimpleList();		
				int tempulnr=-1;
				for (int i = 0;i<game.data.unitCounter;i++)
				{
					// A unit joins this group's list only if it is in the group, belongs to the
					// side to move and still has move points.
					if (game.data.unit[i].tempAiGroup == group && game.data.unit[i].owner == game.data.turn && game.data.unit[i].movePoints > 0)
					{
						tempulnr++; 
						android.util.Log.d("ai4", "ULNR: "+tempulnr+", UID:"+game.data.unit[i].ID + " : " + game.data.unit[i].GetName(0));
						unitList.Add(i);
						
						// Fills the unit's aiMoves and aiMovesCounter, which the scoring loop
						// below reads.
						game.data.AIMakeTempMoves(i);
						if (game.quitAIThread == true)
							return;
					}
				}
				// Two spare slots: index unitList.count receives the no-move scheme further down.
				singleScheme = new AIMoveScheme[unitList.count + 2];
				singleSecondScheme = new AIMoveScheme[unitList.count + 2];
				if (doLog == true) android.util.Log.d("ai", "***************BEST SINGLE UNIT MOVES***");
				int ulnr;
				int bestscore, bestnr;
				for (ulnr = 0; ulnr < unitList.count;ulnr++) // do all units
				{
					if (game.quitAIThread == true)
						return;
					AIMoveScheme[] moveScheme; // local
					int unr, mnr, bestscore2, bestnr2;
					if (doLog == true) android.util.Log.d("ai", "***************ULNR #" + ulnr + " *********");
					if (game.abortAI == true) { game.AIRunning = false; return; }
					// The single-move phase reports 0 to 25 percent; MethodTwoIteration reports
					// the rest.
					game.aiProgress=(ulnr*25/(unitList.count))+"%, cycle" +cycle;
					unr = unitList.id[ulnr]; // actual unit code
					if (doLog == true) android.util.Log.d("ai", "UID" + game.data.unit[unr].ID + ", ULNR" + ulnr + " = " + game.data.unit[unr].GetName(0) + " " + game.data.unit[unr].x + "," + game.data.unit[unr].y);
					// Room for 36 candidate moves of one unit.
					moveScheme = new AIMoveScheme[36]; // local			
					// Tracks the best and second-best move. For scores 5, 9, 7: 5 becomes best, 9
					// pushes 5 to second and becomes best, then 7 beats the second-best 5, giving
					// best 9 and second 7.
					bestscore = -9999999;
					bestnr = -1;
					bestscore2 = -9999999;
					bestnr2 = -1;
					for (mnr = 0; mnr < game.data.unit[unr].aiMovesCounter;mnr++)
					{
						if (game.quitAIThread == true)
							return;
						 if (doLog == true) android.util.Log.d("ai", "***************ULNR #" + ulnr + " MOVENR +" + mnr +  " *********");
						 if (game.abortAI == true) { game.AIRunning = false; return; }
						 
						 AIMoveSchemeStep step = new AIMoveSchemeStep();
						 step.SetMove(game.data.unit[unr].ID, game.data.unit[unr].aiMoves[mnr].x, game.data.unit[unr].aiMoves[mnr].y);
						 moveScheme[mnr] = new AIMoveScheme();
						 moveScheme[mnr].Add(step);
						 if (doLog == true) android.util.Log.d("ai2", "Best Move calls Score");
						 moveScheme[mnr].score = score.GetScore(game, this, moveScheme[mnr], doLog, group);
						 
						 android.util.Log.d("ai", "single move ULNR" + ulnr + " to " + game.data.unit[unr].aiMoves[mnr].x + "," + game.data.unit[unr].aiMoves[mnr].y + " score = " + moveScheme[mnr].score);
						 if (moveScheme[mnr].score > bestscore)
						 {
							 if (bestnr > -1) { bestscore2 = bestscore; bestnr2 = bestnr; }
							 	
							 bestscore = moveScheme[mnr].score;
							 bestnr = mnr;
						 }
						 else if (moveScheme[mnr].score > bestscore2 && mnr != bestnr)
						 {
							  bestscore2 = moveScheme[mnr].score;
							  bestnr2 = mnr;
						 }
					}
					if (bestnr > -1)
					{
						singleScheme[ulnr] = moveScheme[bestnr].Clone();
						android.util.Log.d("ai3", "BEST single move ULNR" + ulnr + " score = " + singleScheme[ulnr].score);
					}
					if (bestnr2 > -1)
					{
						singleSecondScheme[ulnr] = moveScheme[bestnr2].Clone();
						android.util.Log.d("ai3", "SECOND BEST single move ULNR" + ulnr + " score = " + singleSecondScheme[ulnr].score);
					}
				}
				
				// NO ADJUSTMENT MOVE IS STILL AN OPTION, TO KEEP RESERVES LIKE THIS IS CAN BE UTILISED BY SOME STRATEGIES!!
				
				if (doLog == true) android.util.Log.d("ai2", "No-Move option calls score");
				
				// The empty scheme in slot unitList.count is a real choice: MethodTwoIteration
				// loops up to and including this index, so combinations may contain it.
				singleScheme[unitList.count] = new AIMoveScheme();
				singleScheme[unitList.count].score = score.GetScore(game, this, singleScheme[unitList.count], doLog, group);
				
				if (doLog == true) android.util.Log.d("ai", "no move score = " + singleScheme[unitList.count].score);
				
				
				if (game.quitAIThread == true)
					return;
				
				
				// Reset per group so combinations from one group never compete with another's.
				iterationCount = 0;
				// MethodTwoIteration and MethodTwoFillUp grow it when the entries they record for one
				// group outnumber it.
				iterationScheme = new AIMoveScheme[1999];
				
				if (doLog == true) android.util.Log.d("ai", "***************BEST COMBINATION MOVE***");
				
				// NOW, ITERATE COMBINATION LIST - START WITH EMPTY ITEM
				MethodTwoIteration(unitList, new SimpleList(), cycle, group, doLog);
				
				if (game.quitAIThread == true)
					return;
				
				// Picks the highest-scored recorded combination; strict > keeps the earliest of
				// equal scores, and a group that recorded nothing leaves bestnr at -1 so
				// bestScheme stays empty.
				bestscore = -9999999;
				bestnr = -1;
				bestScheme = new AIMoveScheme();
				bestScheme.score = -9999999;
				
				android.util.Log.d("ai", "IterationCount=" + iterationCount);
				
				int i;
				
				for (i = 0; i < iterationCount;i++)
				{
					 if (game.quitAIThread == true)
						return;
					if (doLog == true) android.util.Log.d("ai3", "*"+i+" = " + iterationScheme[i].score + " => " + iterationScheme[i].GetStringCode());
					
					if (iterationScheme[i].score > bestscore)
					{
						bestscore = iterationScheme[i].score;
						bestnr = i;
					}
					
				}
				
				if (bestnr > -1)
				{
					android.util.Log.d("ai", "best move score round " + game.data.round + ", turn " + game.data.turn+ ", cycle " + cycle);
					if (doLog == true) android.util.Log.d("ai2", "******************");
					if (doLog == true) android.util.Log.d("ai2", "Best move calls score");
					score.GetScore(game, this, iterationScheme[bestnr], doLog, group);
					 android.util.Log.d("ai", "best move = " + iterationScheme[bestnr].GetStringCode() + ", score = "  + bestscore);
					bestScheme = iterationScheme[bestnr].Clone();
				}
				
				if (game.quitAIThread == true)
					return;

				
				// Only a non-empty combination is executed, and here the side to move is passed
				// where transfers and buys pass -1.
				if (bestScheme.counter > 0)
				{
					if (doLog == true) android.util.Log.d("ai3", "cycle " + cycle + " ::: " + bestScheme.GetStringCode());
					score.ExecuteMoveScheme(game.data, game.state, bestScheme, -1, true, game.data.turn, false);
					movedSomething = true;
				}
				else
				{
					// Idle group: when the test holds its units get tempAiGroup -1. With aiLevel 2
					// and aiLevelMod 0, cycle 2 gives 0 and keeps the groups, while cycle 3 gives
					// 1 and clears them.
					if (cycle - game.aiLevel + game.specific.aiLevelMod > 0)
					{
						// set to -1. Previous cycles' groups no longer of importance
						for (ulnr = 0; ulnr < unitList.count; ulnr++)
						{
							int unr = unitList.id[ulnr]; // actual unit code;
							game.data.unit[unr].tempAiGroup = -1;
						}
					}
				}
			}
			
			// BUY UNITS

			if (cycle == 1 || buySomething)
			{
				// Buys start from an empty scheme, and a result with steps is executed at once.
				bestScheme = BuyAndUpgrade(new AIMoveScheme(), doLog);
				if (game.quitAIThread == true)
					return;
				if (bestScheme.counter > 0)
				{
					if (doLog == true) android.util.Log.d("ai3", "buy units. cycle " + cycle + " ::: " + bestScheme.GetStringCode());
					score.ExecuteMoveScheme(game.data, game.state, bestScheme, -1, true, -1, false);
					buySomething = true;
				}
				else
					buySomething = false;
			}
			
			// if we did NOTHING last cycle, stop AI altogether
			
			if (movedSomething == false && buySomething == false && transferSomething == false)
				cycle = 99;
			
		}
		// Reached once maxcycle is passed or a cycle did nothing, in which case cycle was set to
		// 99, above every maxcycle.
		if (game.quitAIThread == false)
			game.AIRunning = false;
	}
	
	
	
	/**
	 * Assigns tempAiGroup to every unit, and when grouping is on to every hex as well, and returns
	 * how many groups exist, numbered from 1. Without aiGroupByGroup all units share group 1.
	 * Otherwise groups start at own units, spread over land hexes, and enemy units take the group
	 * of the hex they stand in.
	 */
	public int MaxAiUnitGroups()
	{
		int unr;
		int max = 0;
		
		if (game.specific.aiGroupByGroup == false)
		{
			for (unr = 0; unr < game.data.unitCounter;unr++)
			{
				game.data.unit[unr].tempAiGroup = 1;
			}
			return 1; // ONE GROUP ONLY
		}
		
		for (unr = 0; unr < game.data.unitCounter;unr++)
		{
			// before anything, set grouping to 0 (=no group)
			game.data.unit[unr].tempAiGroup = 0;
		}
		
		// first priority is grouping units across given modifier
		for (unr = 0; unr < game.data.unitCounter;unr++)
		{
			// Each own unit not yet grouped opens a new group, and units of any owner in the same
			// hex join it.
			if (game.data.unit[unr].tempAiGroup == 0 && game.data.unit[unr].owner == game.data.turn)
			{
				max++;
				game.data.unit[unr].tempAiGroup = max;
				int x = game.data.unit[unr].x;
				int y = game.data.unit[unr].y;
				// units in the same hex join the group
				int unr2;
				for (unr2 = 0; unr2 < game.data.unitCounter;unr2++)
				{
					if (game.data.unit[unr2].tempAiGroup == 0 && game.data.unit[unr2].x == x && game.data.unit[unr2].y == y)
					{
						game.data.unit[unr2].tempAiGroup = max;
					}
				}
				// Reach along each of the six directions grows with the effective level L: at 0
				// the adjacent hex joins, at 1 also the hex two steps straight out, at 2 or more
				// the hex three steps out, so up to 18 hexes around the unit. Below 0 only the
				// unit's own hex is grouped.
				if (game.specific.aiLevelMod  + game.aiLevel >= 0)
				{
					int z;
					for (z = 1; z < 7;z++)
					{
						Coordinate thex = game.data.HexNeighbour(x, y, z);
						if (thex.onMap == true)
						{
							for (unr2 = 0; unr2 < game.data.unitCounter;unr2++)
							{
								if (game.data.unit[unr2].tempAiGroup == 0 && game.data.unit[unr2].x == thex.x && game.data.unit[unr2].y == thex.y)
								{
									game.data.unit[unr2].tempAiGroup = max;
								}
							}
						}
						if (game.specific.aiLevelMod  + game.aiLevel >= 1)
						{
							Coordinate thex2 = game.data.HexNeighbour(thex.x, thex.y, z);
							if (thex2.onMap == true)
							{
								for (unr2 = 0; unr2 < game.data.unitCounter;unr2++)
								{
									if (game.data.unit[unr2].tempAiGroup == 0 && game.data.unit[unr2].x == thex2.x && game.data.unit[unr2].y == thex2.y)
									{
										game.data.unit[unr2].tempAiGroup = max;
									}
								}
							}
							if (game.specific.aiLevelMod  + game.aiLevel >= 2)
							{
								Coordinate thex3 = game.data.HexNeighbour(thex2.x, thex2.y, z);
								if (thex3.onMap == true)
								{
									for (unr2 = 0; unr2 < game.data.unitCounter;unr2++)
									{
										if (game.data.unit[unr2].tempAiGroup == 0 && game.data.unit[unr2].x == thex3.x && game.data.unit[unr2].y == thex3.y)
										{
											game.data.unit[unr2].tempAiGroup = max;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Hex groups are cleared and then seeded from the grouped own units' positions before the
		// fill below.
		int ix, iy;
		for (ix = 0; ix < game.data.width; ix++)
		{
			for (iy = 0; iy < game.data.height; iy++)
			{
				game.data.hex[ix][iy].tempAiGroup = 0;
			}
		}
		for (unr = 0; unr < game.data.unitCounter;unr++)
		{
			if (game.data.unit[unr].tempAiGroup > 0 && game.data.unit[unr].owner == game.data.turn)
			{
				int x = game.data.unit[unr].x;
				int y = game.data.unit[unr].y;
				game.data.hex[x][y].tempAiGroup = game.data.unit[unr].tempAiGroup;
			}
		}
		int[][] reachedRound = new int[game.data.width][game.data.height];
		// NOW, FANNING OUT
		int iz,fac;
		// Flood fill of up to 7 rounds over land. reachedRound holds the round in which a hex was
		// reached (seed hexes 0), so a hex reached in round iz is expanded only in round iz + 1. The
		// group that reaches a hex first keeps it, and ties go by scan order.
		for (iz = 0; iz < 7;iz++)
		{
			for (ix = 0; ix < game.data.width; ix++)
			{
				for (iy = 0; iy < game.data.height; iy++)
				{
					if (iz == reachedRound[ix][iy] && game.data.hex[ix][iy].tempAiGroup > 0) // only if hex has been tagged AND not been done already in this round!
					{
						for (fac = 1; fac < 7;fac++)
						{
							Coordinate thex = game.data.HexNeighbour(ix, iy, fac);
							if (thex.onMap == true)
							{
								if (game.data.hex[thex.x][thex.y].landscape.IsSea() == false) // ai can't do naval grouping yet
								{
									// reachedRound 0 marks both seed hexes and unreached ones; the
									// tempAiGroup test below tells them apart, so a seed hex is
									// never given another group.
									if (reachedRound[thex.x][thex.y] == 0)
									{
										if (game.data.hex[thex.x][thex.y].tempAiGroup == 0)
										{
											game.data.hex[thex.x][thex.y].tempAiGroup = game.data.hex[ix][iy].tempAiGroup;
											reachedRound[thex.x][thex.y] = iz + 1;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// THEN, FILL ALL OTHER UNITS BASED ON THEIR HEX
		for (unr = 0; unr < game.data.unitCounter;unr++)
		{
			// Every own unit already has a group from the first pass, so only other units are
			// filled here; one standing on a hex the fill never reached keeps group 0.
			if (game.data.unit[unr].tempAiGroup == 0 && game.data.unit[unr].owner != game.data.turn)
			{
				game.data.unit[unr].tempAiGroup = game.data.hex[game.data.unit[unr].x][game.data.unit[unr].y].tempAiGroup;
			}
		}
		
		
		
		return max;
	}
	
	
	/**
	 * Picks up to MAXUNITS own units far from the front and, for each, adds the best-scoring
	 * transfer onto a hex near the front to bestScheme, which is returned. Nothing is added when
	 * pointsStr is 0 or less. Each candidate is scored on its own, and with CheckEvacuateMatrix
	 * set, hexes marked in evacuateMatrix score -9999.
	 */
	public AIMoveScheme Transfer(AIMoveScheme bestScheme, Boolean doLog, Boolean CheckEvacuateMatrix)
	{
		// THESE CAN BE SPECIFIC FOR ANY SCENARIO
				
		int MAXUNITS = 3; // MAX AMOUNT OF UNITS PER CYCLE TRANSFERED

		int bestx = -1;
		int besty = -1;
		int bestCandidate = -1;
		
		// dist becomes the number of steps from the nearest hex held by another side (owner above
		// -1 and not the side to move), spreading only through hexes whose owner is not -1, for at
		// most 30 steps. An own hex next to an enemy hex gets 1 and the one behind it 2; hexes
		// never reached keep the default 0.
		int[][] dist = new int[game.data.width][game.data.height];
		int[][] reachedStep = new int[game.data.width][game.data.height];
		
		if (game.data.owner[game.data.turn -1].pointsStr > 0)
		{
			int x,y,f;
			for (x = 0; x < game.data.width;x++)
			{
				for (y = 0; y < game.data.height;y++)
				{
					reachedStep[x][y]=-1;
					if (game.data.hex[x][y].owner != game.data.turn && game.data.hex[x][y].owner > -1)
					{
						reachedStep[x][y]=0;
						dist[x][y]=0;
					}
				}
			}
			int z;
			for (z =0; z < 30;z++)
			{
				for (x = 0; x < game.data.width;x++)
				{
					for (y = 0; y < game.data.height;y++)
					{
						if (reachedStep[x][y]==z)
						{
							for(f=1;f<7;f++)
							{
								Coordinate thex = game.data.HexNeighbour(x, y, f);
								if (thex.onMap == true)
								{
									if (reachedStep[thex.x][thex.y]==-1)
									{
										if (game.data.hex[thex.x][thex.y].owner != -1)
										{
											dist[thex.x][thex.y]=dist[x][y]+1;
											reachedStep[thex.x][thex.y]=reachedStep[x][y]+1;
										}
									}
								}
							}
						}
					}
				}
			}
			// dist is given per hex
			// NEXT, you want this for every unit - so we must actually do this for each unit separately
			
			SimpleList unitList = new SimpleList();	
			int unr;
			
			int tempulnr=-1;
			for (int i = 0;i<game.data.unitCounter;i++)
			{
				if (game.data.unit[i].owner == game.data.turn && game.data.unit[i].movePoints > 0 && game.data.unit[i].state != UnitState.PANICKED)
				{
					tempulnr++; 
					android.util.Log.d("ai4", "Transfer list. ULNR: "+tempulnr+", UID:"+game.data.unit[i].ID + " : " + game.data.unit[i].GetName(0));
					
					// Each candidate is listed by unit ID with its hex's dist as the key that
					// SortOnPhase orders by.
					unitList.Add(game.data.unit[i].ID, dist[game.data.unit[i].x][game.data.unit[i].y]);
				}
			}
			unitList.SortOnPhase();
			
			int maxulnr = unitList.count;
			// The limit is the smallest of MAXUNITS, the candidate count and pointsStr: 5
			// candidates with pointsStr 2 give 2 transfers.
			if (maxulnr > MAXUNITS) maxulnr = MAXUNITS; // ONLY TRANSFER LIMITED # OF UNITS PER ROUND
			
			if (game.data.owner[game.data.turn - 1].pointsStr < maxulnr) maxulnr = game.data.owner[game.data.turn - 1].pointsStr; // ONLY TRANSFER AS MANY UNITS AS WE HAVE PPS AVAILABLE

				
			for (int ulnr = 0; ulnr < maxulnr; ulnr++)
			{
				int ix,iy;
				int candidateCount = -1;
				AIMoveScheme[] candidateScheme = new AIMoveScheme[game.data.width * game.data.height];
				int bestnr = -1;
				// Each unit starts from the incoming scheme's score, so a transfer is taken only
				// if scoring it alone beats that.
				int bestscore = bestScheme.score;
				
				unr = game.data.GetUnrByUnitID(unitList.id[ulnr]);
				
				// The selected unit's strategic matrix is built before placementPossible is read
				// below.
				game.state.unitSelected = unr;
				game.data.MakeStrategicMatrix(game.data.turn,game.state.unitSelected);
				
				for (ix = 0; ix <game.data.width ; ix++)
					{
						for (iy = 0; iy <game.data.height ; iy++)
						{
							// A target qualifies only for a unit standing more than 2 from the
							// front, and must be an empty hex at dist 1 or a town at dist 1 or 2
							// holding at most two units. A plain hex at dist 2 never qualifies; a
							// town there with two units does.
							if (dist[ix][iy] <= 2) // transfer to frontline
							{
								if (dist[game.data.unit[unr].x][game.data.unit[unr].y] > 2) // RELOCATE TO SAVETY BELOW IS NOT REALLY NECESSARY!
								{ 
									int totu = game.data.GetUnitCountInHex(ix,iy);
									if ((dist[ix][iy] == 1 && totu == 0) || (dist[ix][iy] > 0 && dist[ix][iy] <= 2 && game.data.hex[ix][iy].landscape.IsTown() == true && totu <= 2)) // especially for RELOCATE TO SAFETY!
									{
										if (game.data.hex[ix][iy].placementPossible == true)
										{
											if (game.quitAIThread == true)
												return bestScheme;
											
											candidateCount++;
											candidateScheme[candidateCount] = new AIMoveScheme();
											AIMoveSchemeStep step = new AIMoveSchemeStep();
											step.SetTransfer(game.data.unit[unr].ID, ix, iy);
											candidateScheme[candidateCount].Add(step);
											
											if (doLog == true) android.util.Log.d("ai2", "transfer options calls score");
											candidateScheme[candidateCount].score = this.score.GetScore(game, this, candidateScheme[candidateCount] , doLog, -1);
											// With the check on, an evacuation hex can win only if
											// the incoming score is below -9999.
											if (CheckEvacuateMatrix == true)
											{
												if (evacuateMatrix.value[ix][iy] == 1)
													candidateScheme[candidateCount].score = -9999;
											}
											if (candidateScheme[candidateCount].score > bestscore)
											{
												bestnr = ulnr;
												bestCandidate = candidateCount;
												bestscore = candidateScheme[candidateCount].score;
												bestx = ix;
												besty = iy;
											}
										}
									}
								}
							}
						}
					}
				if (bestnr > -1)
				{
					// Setting the chosen hex's dist to 0 fails both the dist 1 and dist above 0
					// tests, so later units in this call cannot pick the same hex.
					dist[bestx][besty]=0;
					bestScheme.AddScheme(candidateScheme[bestCandidate]);
				}
			}
			return bestScheme;
		}
		else
			return bestScheme;
	}
	
	
	
	
	/**
	 * Chooses one purchase or upgrade to add to bestScheme. The first pass clones the scheme once
	 * per buyable aiTest type on each placeable hex and once per upgradeable own unit, adds that
	 * step and scores it. An upgrade winner is returned as is; a buy winner fixes only the hex,
	 * and a second pass then tests which type to buy there. With no winner the incoming scheme is
	 * returned.
	 */
	public AIMoveScheme BuyAndUpgrade(AIMoveScheme bestScheme, Boolean doLog)
	{
		// Buys are accepted on >= and upgrades only on >, so against a baseline of 100 a buy
		// scoring 100 wins while an upgrade needs 101, and among equal buys the last one scanned
		// wins.
		int bestscore = bestScheme.score;
		int bestnr = -1;
		int bestphase = -1;
		int bestx = -1;
		int besty = -1;
		int bestCandidate = -1;
		
		// placementPossible is read only after MakePlacementMatrix has set it for the side to
		// move.
		game.data.MakePlacementMatrix(game.data.turn);
		
		if (game.quitAIThread == true)
			return bestScheme;

		int utyp;
		int x,y;
		int candidateCount = 0;
		// Counts hex and aiTest buy-type pairs to size candidateScheme. The extra unitCounter
		// slots take upgrade candidates.
		for (x = 0; x <game.data.width ; x++)
		{
			for (y = 0; y <game.data.height ; y++)
			{
				if (game.data.hex[x][y].placementPossible== true)
				{
					for (utyp=0;utyp <game.data.buyCounter;utyp++)
					{
						if (game.data.buy[utyp].aiTest==true)
						{
							candidateCount++;
						}
					}
				}
			}
		}
		
		// Buy slots are counted before CanBuy is checked, so the array has room for every buy
		// candidate, and unitCounter extra slots cover one upgrade per unit.
		AIMoveScheme[] candidateScheme = new AIMoveScheme[game.data.unitCounter + candidateCount];
		
		candidateCount = -1;
		for (x = 0; x <game.data.width ; x++)
		{
			for (y = 0; y <game.data.height ; y++)
			{
				if (game.data.hex[x][y].placementPossible== true)
				{
					for (utyp=0;utyp <game.data.buyCounter;utyp++)
					{
						if (game.data.buy[utyp].aiTest==true)
						{
							if (game.data.CanBuy(game.data.buy[utyp]) == true)
							{
								if (game.quitAIThread == true)
									return bestScheme;
								
								candidateCount++;
								candidateScheme[candidateCount] = bestScheme.Clone();
								AIMoveSchemeStep step = new AIMoveSchemeStep();
								step.SetBuy(game.data.buy[utyp].type, x, y);
								candidateScheme[candidateCount].Add(step);
								if (doLog == true) android.util.Log.d("ai2", "buy options calls score");
								candidateScheme[candidateCount].score = score.GetScore(game, this, candidateScheme[candidateCount] , doLog, -1);
								
								if (candidateScheme[candidateCount].score >= bestscore)
								{
									bestnr = utyp;
									bestphase = 1;
									bestCandidate = candidateCount;
									bestscore = candidateScheme[candidateCount].score;
									bestx = x;
									besty = y;
								}
							}
						}
					}
				}
			}
		}
		int unr;
		
		for (unr = 0; unr < game.data.unitCounter;unr++)
		{
			if (game.data.unit[unr].owner == game.data.turn && game.data.unit[unr].type.GetUpgradeType() != null)
			{
				if (game.data.CanUnitUpgrade(unr))
				{
					if (game.quitAIThread == true)
						return bestScheme;
					
					candidateCount++;
					candidateScheme[candidateCount] = bestScheme.Clone();
					// Any move step for this unit is dropped from the clone before the upgrade
					// step is added.
					candidateScheme[candidateCount].RemoveMoveStep(game.data.unit[unr].ID);
					
					AIMoveSchemeStep step = new AIMoveSchemeStep();
					step.SetUpgrade(game.data.unit[unr].ID);
					candidateScheme[candidateCount].Add(step);
					
					// add this move
					if (doLog == true) android.util.Log.d("ai2", "upgrade calls Score");
					candidateScheme[candidateCount].score = score.GetScore(game, this, candidateScheme[candidateCount] , doLog, -1);
					
					if (candidateScheme[candidateCount].score > bestscore)
					{
						bestnr = unr;
						bestphase = 2;
						bestCandidate = candidateCount;
						bestscore = candidateScheme[candidateCount].score;
					}
				}
			}
		}
		
		if (game.quitAIThread == true)
			return bestScheme;
		
		if (bestnr > -1 && bestphase == 2) // upgrade
		{
			bestScheme = candidateScheme[bestCandidate].Clone();
		}
		else if (bestnr > -1 && bestphase == 1) // buy
		{
			game.data.MakePlacementMatrix(game.data.turn);
			
			// The second pass scores types against the incoming scheme again, but only on the hex
			// bestx, besty chosen above.
			bestscore = bestScheme.score;
			bestCandidate = -1;
			game.data.MakePlacementMatrix(game.data.turn);
			
			candidateScheme = new AIMoveScheme[game.data.buyCounter];
			candidateCount = -1;
			// With a scenario preference only the first buy entry whose runtime class matches the
			// preferred type is tried (utyp 9999 ends the search) and is accepted on >=; if none
			// matches or it cannot be bought, nothing is bought.
			if (game.data.scenario.HasAIBuyPreference())
			{
				// ONLY BUY THAT UNIT - IGNORE OTHERS
				bestnr = -1;
				UnitType preferredType = game.data.scenario.GetAIBuyPreference(game);
				UnitType typ;
				for (utyp = 0; utyp < game.data.buyCounter;utyp++)
				{
					typ = game.data.buy[utyp].type;
					if (typ.getClass() == preferredType.getClass())
					{
						bestnr = utyp;
						utyp = 9999;
					}
				}
				if (bestnr > -1)
				{
					
					utyp = bestnr;
					if (game.data.CanBuy(game.data.buy[utyp]) == true)
					{
						candidateCount++;
						candidateScheme[candidateCount] = bestScheme.Clone();
						AIMoveSchemeStep step = new AIMoveSchemeStep();
						step.SetBuy(game.data.buy[utyp].type, bestx, besty);
						candidateScheme[candidateCount].Add(step);
						if (doLog == true) android.util.Log.d("ai2", "final buy full test calls score");
						candidateScheme[candidateCount].score = score.GetScore(game, this, candidateScheme[candidateCount] , doLog, -1);	
						if (candidateScheme[candidateCount].score >= bestscore)
						{
							bestCandidate = candidateCount;
							bestscore = candidateScheme[candidateCount].score;
						}
					}
				}
			}
			else
			{
				// Otherwise each buyable type is tried on the chosen hex and needs a strictly
				// higher score, so the first of equal scores is kept.
				for (utyp = 0; utyp < game.data.buyCounter;utyp++)
				{
					if (game.data.CanBuy(game.data.buy[utyp]) == true)
					{
						if (game.quitAIThread == true)
							return bestScheme;
						
						candidateCount++;
						candidateScheme[candidateCount] = bestScheme.Clone();
						AIMoveSchemeStep step = new AIMoveSchemeStep();
						step.SetBuy(game.data.buy[utyp].type, bestx, besty);
						candidateScheme[candidateCount].Add(step);
						if (doLog == true) android.util.Log.d("ai2", "final buy full test calls score");
						candidateScheme[candidateCount].score = score.GetScore(game, this, candidateScheme[candidateCount] , doLog, -1);	
						if (candidateScheme[candidateCount].score > bestscore)
						{
							bestCandidate = candidateCount;
							bestscore = candidateScheme[candidateCount].score;
						}
					}
				}
			}
			
			if (bestCandidate > -1) // buy the best scoring unit type on the chosen hex
			{
				bestScheme = candidateScheme[bestCandidate].Clone();
			}
		}
		return bestScheme;
	}
	
	
	
	

	/**
	 * Enumerates ordered index lists depth-first: each call appends every index from 0 to
	 * unitList.count not yet in instructionList, records the union of those singleScheme entries
	 * with its score in iterationScheme, and then either recurses or hands the list to
	 * MethodTwoFillUp. Order is kept, so both 0,1 and 1,0 are recorded.
	 */
	public void MethodTwoIteration(SimpleList unitList, SimpleList instructionList, int cycle, int group, Boolean doLog)
	{
		// we now have a real combination or partial combination
		// fill up with best partial combinations for missing units
		// list is now only ever filled up with numbers UNDER the limit
		int MAXFULLITERATE = 0;
		// MAXFULLITERATE by effective level L: 4 or more gives 2, 3 gives 1, lower gives 0. At L 3
		// single-index lists recurse once more and each two-index list goes to MethodTwoFillUp; at
		// L 2 or less every single index goes straight to fill-up.
		if (game.aiLevel + game.specific.aiLevelMod >= 4)
			MAXFULLITERATE = 2;
		if (game.aiLevel + game.specific.aiLevelMod == 3)
			MAXFULLITERATE = 1;
		if (game.aiLevel + game.specific.aiLevelMod == 2)
			MAXFULLITERATE = 0;
		
		
		
		// With no units in the group nothing is recorded, and DoFirstAI then executes nothing for
		// it.
		if (unitList.count < 1) return;
		
		int i, j;

		if (doLog == true)
		{
			String s = instructionList.GetStringCode();
			android.util.Log.d("ai", "**************FULLITERATE:RECEIVE: " + s);
		}
		if (instructionList.count <= unitList.count)
		{
			// Index unitList.count is the no-move slot, so lists may include it.
			for(i=0; i<=unitList.count;i++)
			{
				// we are deliberately using + and ++ again only to further increase the combinational options
				// by allowing units that don't have IDs yet
				if (!instructionList.IsPresent(i)) // NOT PRESENT = IT IS THE NEXT UNIT NOT YET ADDED
				{
					if (game.quitAIThread == true)
						return;
					if (doLog == true)
					{
						android.util.Log.d("ai", "**************ITERATE ULNR: " + i);
					}
					if (game.abortAI == true) { game.AIRunning = false; return; }
					// Progress maps i onto 25 to 100 percent; with 3 units and i 2 it reports
					// 2*75/4+25 = 62.
					game.aiProgress=(i*75/(unitList.count+1)+25)+"%, cycle"+cycle+", grp"+group;
					SimpleList newInstructionList = instructionList.Clone();
					newInstructionList.Add(i);
					
				    // add score of this combination
					if (iterationCount == iterationScheme.length) iterationScheme = Arrays.copyOf(iterationScheme, iterationCount * 2);
					iterationCount++; // NOTE = 1 based adjustment
					iterationScheme[iterationCount -1] = new AIMoveScheme();
					// Lists built here always use each unit's best single move; second-best moves
					// enter only through fill-up.
					for (j = 0;j< newInstructionList.count;j++)
					{
						iterationScheme[iterationCount -1].AddScheme(singleScheme[newInstructionList.id[j]]);
					}
					if (doLog == true) android.util.Log.d("ai2", "MethodTwoIteration calls score");
					iterationScheme[iterationCount - 1].score = score.GetScore(game, this, iterationScheme[iterationCount -1], doLog, group);
					
					String s = newInstructionList.GetStringCode();
					
					if (doLog == true) android.util.Log.d("ai", "*********ITERATION: step " + i + " ... " + s + " (" + iterationScheme[iterationCount -1].score + ")");

					// to prevent memory overload - FILL UP TO JUST ONE ADVANCED DEPLOYMENT NR FROM HERE ON INSTEAD OF ITERATING ALL COMBINATIONS !
					if (newInstructionList.count > MAXFULLITERATE)
					{
						// do MethodTwoFillup from here - it's not doing iterations further
						MethodTwoFillUp(unitList, newInstructionList, doLog, group);
						if (game.quitAIThread == true)
							return;
					}
					else
					{
						MethodTwoIteration(unitList, newInstructionList, cycle, group, doLog);
						if (game.quitAIThread == true)
							return;
					}
					
					if (doLog == true) android.util.Log.d("ai", "PASSED BACK: step " + i + " ... " + s);
				}
			}
		}
	}
	
	/**
	 * Greedily extends instructionList. Each unit index not in the list is tried with its best
	 * move (phase 1) and, at high levels, its second-best (phase 2) on top of the list's moves.
	 * The top scorer is recorded in iterationScheme, and the call recurses with the extended list
	 * while the list is short enough. The no-move slot is not tried here, since i stops at
	 * unitList.count - 1.
	 */
	public void MethodTwoFillUp(SimpleList unitList, SimpleList instructionList, Boolean doLog, int group)
	{
		// fill up with best partial combinations for MISSING units
		int i, j, bestscore, bestnr, phase, bestphase;
		
		// By effective level L: MAXFILLUP is 1 at L 1 or below, 2 at L 2, 3 above; maxphase is 2
		// only at L 3 or above, so second-best moves are tried only there.
		int MAXFILLUP = 1;
		int maxphase = 2;
		if (game.quitAIThread == true)
			return;
		
		if (game.aiLevel + game.specific.aiLevelMod == 2)
			MAXFILLUP = 2; // fillup only after 2
		if (game.aiLevel + game.specific.aiLevelMod>= 3)
			MAXFILLUP = 3; // fillup only after 3

		if (game.aiLevel + game.specific.aiLevelMod  <= 1)
			maxphase = 1;
		if (game.aiLevel + game.specific.aiLevelMod == 2)
			maxphase = 1;
		
		if (doLog == true)
		{
			String s = instructionList.GetStringCode();
			android.util.Log.d("ai", "*****************FILLUP:RECEIVE: " + s);
		}
				
		bestphase = -1;
		bestnr = -1;
		// Starts far below real scores so the first candidate becomes best; strict > keeps the
		// lowest index, and phase 1 over phase 2, on ties.
		bestscore = -999999;
		for(i=0; i<=unitList.count - 1;i++)
		{
			for(phase=1;phase<=maxphase;phase++)
			{	
				if (instructionList.IsPresent(i) == false)
				{ 
					 if (game.quitAIThread == true)
							return;
					 if (game.abortAI == true) { game.AIRunning = false; return; }
					 
					 AIMoveScheme candidate = new AIMoveScheme();
					 for (j=0;j < instructionList.count;j++)
					 {
						// List entries with phase 1 or lower take the best move and those with
						// phase 2 the second-best.
						if (instructionList.phase[j] <= 1) candidate.AddScheme(singleScheme[instructionList.id[j]]);
						if (instructionList.phase[j] == 2) candidate.AddScheme(singleSecondScheme[instructionList.id[j]]);
						
					 }
					 if (phase == 1) candidate.AddScheme(singleScheme[i]);
					 if (phase == 2) candidate.AddScheme(singleSecondScheme[i]);
					 if (doLog == true) android.util.Log.d("ai2", "MethodTwoFillUp calls score");
					 candidate.score = score.GetScore(game, this, candidate, doLog, group);
					 if (candidate.score > bestscore)
					 {
						 bestphase = phase;
						 bestnr = i;
						 bestscore = candidate.score;
					 }
				}
			}
				
		}
		if (game.quitAIThread == true)
			return;
		
		if (bestnr > -1)
		{
			// Add score of this best combination
			if (iterationCount == iterationScheme.length) iterationScheme = Arrays.copyOf(iterationScheme, iterationCount * 2);
			iterationCount++; // NOTE = 1 based adjustment
			iterationScheme[iterationCount -1] = new AIMoveScheme();
			for (j=0;j < instructionList.count;j++)
			{
				if (instructionList.phase[j] <= 1) iterationScheme[iterationCount -1].AddScheme(singleScheme[instructionList.id[j]]);
				if (instructionList.phase[j] == 2) iterationScheme[iterationCount -1].AddScheme(singleSecondScheme[instructionList.id[j]]);
			}
			if (bestphase == 1) iterationScheme[iterationCount -1].AddScheme(singleScheme[bestnr]);
			if (bestphase == 2) iterationScheme[iterationCount -1].AddScheme(singleSecondScheme[bestnr]);
			// The score found in the search is stored, not computed again.
			iterationScheme[iterationCount -1].score = bestscore;
			
			if (game.abortAI == true) { game.AIRunning = false; return; }
				
			// Recursion stops once the list passed in is longer than MAXFILLUP, so the longest
			// recorded list has MAXFILLUP + 2 entries. With MAXFILLUP 2 and a one-entry start,
			// lists of 2, 3 and 4 are recorded; running out of units stops it earlier.
			if (MAXFILLUP >= instructionList.count)
			{
				// ONLY FILL UP IF WE ARE GOING TO DO AT LEAST ONE INSTRUCTIONLIST BRANCH!
				SimpleList newInstructionList = instructionList.Clone();
				newInstructionList.Add(bestnr, bestphase);
				String s = newInstructionList.GetStringCode();
				
				android.util.Log.d("ai", "FILLUP: " + s + "(" + bestscore + ")");
				
				MethodTwoFillUp(unitList, newInstructionList, doLog, group);
				if (game.quitAIThread == false)
				{
					if (game.quitAIThread == true)
						return;
					
					// FOR DEBUGGING ONLY
					if (doLog == true) android.util.Log.d("ai", "FILLUP:FULL INSTRUCTION SET:RETURN");
				}
			}
			else
			{ // FOR DEBUGGING ONLY
				if (game.quitAIThread == false)
				{
					if (game.quitAIThread == true)
						return;
					
					if (doLog == true) android.util.Log.d("ai", "FILLUP:MAXFILLUP=" + MAXFILLUP + " REACHED:RETURN");
				}
			}
		}
		else 
		{ // FOR DEBUGGING ONLY
			if (game.quitAIThread == false)
			{
				if (game.quitAIThread == true)
					return;
				
				if (doLog == true) android.util.Log.d("ai", "FILLUP:NO BEST NR:RETURN");
			}
		}
		
	}
	
	/*--------------------------------------
	 * EAST AI
	 */
	
	public void DoEastAI()
	{
		// Passes run in this order with abort checked between them: evacuations, then purchases
		// and transfers, then frontline defence and attacks, then reserves.
		DoEastAIFrontlineEvacuations();
		
		if (game.abortAI == true) { game.AIRunning = false; return; }
		
		DoEastAIBuyAndUpgradeAndTransfer();
		if (game.abortAI == true) { game.AIRunning = false; return; }
		
		DoEastAIFrontlineMoves();
		if (game.abortAI == true) { game.AIRunning = false; return; }
		
		DoEastAIMoveReserves();
		if (game.abortAI == true) { game.AIRunning = false; return; }
	}
	
	
	/**
	 * Buys and upgrades one at a time until BuyAndUpgrade returns nothing, then transfers the same
	 * way. i is shared by both loops, so at most 9 schemes are executed in all: after 7 purchases
	 * at most 2 transfers follow. Once i reaches 9, the scheme just computed is dropped and the
	 * loop ends.
	 */
	public void DoEastAIBuyAndUpgradeAndTransfer()
	{
		Boolean ok = true;
		int i = 0;
		while (ok == true)
		{
			ok = false;
			AIMoveScheme buyScheme = BuyAndUpgrade(new AIMoveScheme(),false);
			if (buyScheme.counter > 0 && i < 9)
			{
				ok = true;
				i++;
				score.ExecuteMoveScheme(game.data, game.state, buyScheme, -1, false, game.data.turn, false);
			}
		}
		
		ok = true;
		while (ok == true)
		{
			ok = false;
			// Transfer runs without the evacuation check, starting each time from an empty scheme.
			AIMoveScheme transferScheme = Transfer(new AIMoveScheme(),false,false);
			if (transferScheme.counter > 0 && i < 9)
			{
				ok = true;
				i++;
				score.ExecuteMoveScheme(game.data, game.state, transferScheme, -1, false, game.data.turn, false);
			}
		}
	}
	
	/**
	 * Marks own hexes that still show as friendly in a two-round AIWorld projection but with
	 * friendlySup 0. Units on marked hexes are then stepped onto an adjacent own hex they can
	 * afford to enter, preferring the lowest positive friendlySup in the current-board world.
	 */
	public void DoEastAIFrontlineEvacuations()
	{
		evacuateMatrix = new AIMatrix(game.data.width,game.data.height);
		evacuateMatrix.Clear();
		AIWorld cworld = new AIWorld(game.data); // current board
		cworld.Initialize(-1,-1,-1);
		
		AIWorld world = new AIWorld(game.data); // future board(s)
		world.Initialize(-1,-1,-1);
		world.doRounds(2);
		
		int x,y;
		for (x = 0; x < game.data.width;x++)
		{
			for (y = 0; y < game.data.height;y++)
			{
				if (game.data.hex[x][y].owner == game.data.turn && world.friendlySup.value[x][y] == 0 && world.owner.value[x][y] == world.FRIENDLY)
				{
					evacuateMatrix.value[x][y] = 1;
				}
			}
		}

		// now move 
		
		Boolean moved = true;
		
		// Passes repeat until one moves no unit; a unit whose new hex is also marked can move
		// again in the next pass.
		while (moved == true)
		{
			moved = false;
			for (int unr = 0; unr < game.data.unitCounter;unr++)
			{
				x = game.data.unit[unr].x;
				y = game.data.unit[unr].y;
				// A neighbour needs friendlySup from 1 to 98 to be chosen; the smallest wins, the
				// first in direction order on ties.
				int bestscore = 99;
				int bestx = -1;
				int besty = -1;
				if (evacuateMatrix.value[x][y] == 1 && game.data.unit[unr].movePoints > 0)
				{
					// Sets each hex's moveCost for this unit, which the neighbour test reads.
					game.data.MakeMoveMatrix(unr,false);
					for (int f = 1; f < 7;f++)
					{
						Coordinate thex = game.data.HexNeighbour(x, y, f);
						if (thex.onMap == true)
						{
							if (game.data.hex[thex.x][thex.y].moveCost <= game.data.unit[unr].movePoints && game.data.hex[thex.x][thex.y].owner == game.data.turn && cworld.friendlySup.value[thex.x][thex.y] < bestscore)
							{
								if (cworld.friendlySup.value[thex.x][thex.y] > 0)
								{
									bestx = thex.x;
									besty = thex.y;
									bestscore = cworld.friendlySup.value[thex.x][thex.y];
								}
							}
						}
					}
					if (bestx > -1)
					{
						moved = true;
						AIMoveSchemeStep step = new AIMoveSchemeStep();
						step.type = AIMoveSchemeType.MOVE;
						step.x = bestx;
						step.unitID = game.data.unit[unr].ID;
						step.y = besty;
						AIMoveScheme moves = new AIMoveScheme();
						moves.Add(step);
						score.ExecuteMoveScheme(game.data, game.state, moves, -1, false, game.data.turn, false);
					}
				}
			}
		}
	}
	
	/**
	 * Sends reserve units towards the weakest frontline hexes. Each loop finds the unblocked hex
	 * at enemy distance 1 with the lowest averaged force ratio, picks the nearest unused own unit
	 * more than one hex from the enemy, and steps it to the reachable hex closest to that target.
	 * Every loop uses up a unit or blocks a hex, so it ends when no unblocked candidate hex
	 * remains.
	 */
	public void DoEastAIMoveReserves()
	{
		AIMatrix forceRatio = new AIMatrix(game.data.width,game.data.height);
		AIMatrix reinforcedBy = new AIMatrix(game.data.width,game.data.height);
		AIMatrix proxy = new AIMatrix(game.data.width,game.data.height);
		AIMatrix enemyDistanceM = new AIMatrix(game.data.width,game.data.height);
		AIMatrix block = new AIMatrix(game.data.width,game.data.height);

		enemyDistanceM.SetEnemyDistance(game.data,false);
		forceRatio.Clear();
		block.Clear();
		reinforcedBy.Clear();

		int bestx = 0;
		int besty = 0;
		int movex = -1;
		int movey = -1;
		boolean going = true;
		int unr;

		int x, y;

		// tempVal 0 means the unit has not been used as a reserve in this call; 1 means it has.
		for (unr = 0; unr <game.data.unitCounter;unr++)
		{
			// Clear Units
			game.data.unit[unr].tempVal = 0;
		}

		while (going == true)
		{
			if (game.abortAI == true) { game.AIRunning = false; return; }
			going = false;
			int bestscore = 999;
			for (int ix = 0; ix < game.data.width;ix++)
			{
				for (int iy = 0; iy < game.data.height;iy++)
				{
					if (reinforcedBy.value[ix][iy] > 0)
					{
						// A hex already reinforced holds the reinforcing unit's ID in reinforcedBy,
						// and that unit is scored as standing there.
						forceRatio.value[ix][iy] = DoEastAIGetDefensiveScore(ix, iy, game.data.GetUnrByUnitID(reinforcedBy.value[ix][iy]), ix, iy, -1, -1, true, null, null);
					}
					else
						forceRatio.value[ix][iy] = DoEastAIGetDefensiveScore(ix, iy, -1, -1, -1, -1, -1, true, null, null);
					// Integer division: a pure force ratio of 250 becomes 2.
					forceRatio.value[ix][iy] = forceRatio.value[ix][iy] / 100;
				}
			}
			forceRatio.AverageLowers(game.data, 2);
			for (x = 0; x < game.data.width;x++)
			{
				for (y = 0; y < game.data.height;y++)
				{
					// Only hexes at enemy distance exactly 1 keep their value; 999 removes the
					// rest from the search.
					if (enemyDistanceM.value[x][y] == 0)
						forceRatio.value[x][y] = 999;
					else if (enemyDistanceM.value[x][y] > 1)
						forceRatio.value[x][y] = 999;

					// Hexes blocked because no unit could reach them are skipped, and the first in
					// scan order wins ties.
					if (forceRatio.value[x][y] < bestscore && block.value[x][y] < 1)
					{
						bestscore = forceRatio.value[x][y];
						bestx = x;
						besty = y;
					}
				}
			}
			if (bestscore < 999)
			{
				int distScore;
				int bestdist = 999;
				int bestunr = -1;
				// proxy holds each hex's friendly distance from the target; values of 99 and above
				// count as unreachable.
				proxy.SetFriendlyDistanceFrom(game.data, bestx, besty);
				for (unr = 0; unr <game.data.unitCounter;unr++)
				{
					if (game.data.unit[unr].owner == game.data.turn && game.data.unit[unr].movePoints > 0 && game.data.unit[unr].tempVal == 0)
					{
						 x =game.data.unit[unr].x;		
						 y =game.data.unit[unr].y;
						if (proxy.value[x][y] < 99 && enemyDistanceM.value[x][y] > 1)
						{
							distScore = proxy.value[x][y];
							// A unit farther from the target than twice its own enemy distance is
							// ruled out: with enemy distance 2, proxy 5 becomes 999 while proxy 4
							// scores 16. Because bestdist starts at 999, any proxy of 32 or more
							// is also ruled out, since 32 times 32 is 1024.
							if (distScore > enemyDistanceM.value[x][y] * 2)
							{
								distScore = 999;
							}
							distScore = distScore * distScore;						
							if (distScore < bestdist)
							{
								bestdist = distScore;
								bestunr = unr;
							}
						}
					}
				}
				if (bestdist < 999)
				{
					// Starts at the unit's own proxy value, so only a reachable hex strictly
					// closer to the target is taken, the closest one first in scan order.
					int bestmove = proxy.value[game.data.unit[bestunr].x][game.data.unit[bestunr].y];
					game.data.MakeMoveMatrix(bestunr,false);
					for (x = 0; x < game.data.width;x++)
					{
						for (y = 0; y < game.data.height;y++)
						{
							if (proxy.value[x][y] < bestmove && game.data.hex[x][y].moveCost <= game.data.unit[bestunr].movePoints)
							{
								if (x != game.data.unit[bestunr].x || y != game.data.unit[bestunr].y)
								{
									bestmove = proxy.value[x][y];
									movex = x;
									movey = y;
								}
							}
						}
					}
					if (bestmove < proxy.value[game.data.unit[bestunr].x][game.data.unit[bestunr].y])
					{
						// The reinforced hex records the unit's ID, so the next loop scores it
						// with that unit standing there.
						game.data.unit[bestunr].tempVal = 1;
						going = true;
						reinforcedBy.value[bestx][besty] = game.data.unit[bestunr].ID;
						unr = bestunr;
						x =game.data.unit[unr].x;
						y =game.data.unit[unr].y;

						AIMoveSchemeStep step = new AIMoveSchemeStep();
						step.type = AIMoveSchemeType.MOVE;
						step.x = movex;
						step.unitID = game.data.unit[bestunr].ID;
						step.y = movey;
						AIMoveScheme moves = new AIMoveScheme();
						moves.Add(step);
						score.ExecuteMoveScheme(game.data, game.state, moves, -1, false, game.data.turn, false);
					}
					else
					{
						// No closer hex was reachable, so the unit is marked used and the next
						// loop tries another.
						going = true;
						game.data.unit[bestunr].tempVal = 1;
					}
				}
				else
				{
					going = true;
					// No usable unit for this hex, so it is blocked and the next loop picks
					// another.
					block.value[bestx][besty] = 1;
				}
			}
		}
	}

	/**
	 * Alternates defensive and offensive passes until neither moves a unit or the AI is aborted.
	 */
	public void DoEastAIFrontlineMoves()
	{
		boolean moved = true;

		while (moved == true)
		{
			moved = false;
			
			if (DoEastAIFrontlineMovesDefensive())
				moved = true;
			
			if (game.abortAI == true) { game.AIRunning = false; break; }
			
			if (DoEastAIFrontlineMovesOffensive())
				moved = true;
			
			if (game.abortAI == true) { game.AIRunning = false; break; }
		}
	}
	
	/**
	 * Gives each own unit one try per call to move into an adjacent hex not owned by the side to
	 * move. For each reachable neighbour of that kind it compares the unit's current defensive
	 * score with the scores after the move and with an attack score, collects acceptable moves and
	 * executes one, then restarts the scan over units not yet tried. Returns whether any move was
	 * made.
	 */
	public boolean DoEastAIFrontlineMovesOffensive()
	{
		boolean moved = false;
		boolean running = true;
		int unr;
		for (unr = 0; unr <game.data.unitCounter;unr++)
		{
			// Clear Units
			game.data.unit[unr].tempVal = 0;
		}
		while (running)
		{
			running = false;
			for (unr = 0; unr <game.data.unitCounter;unr++)
			{
				// running turns true after a move, so the remaining units wait for the rescan
				// started by the while loop.
				if (game.data.unit[unr].owner == game.data.turn && running == false)
				{
					if (game.data.unit[unr].tempVal == 0)
					{
						int x =game.data.unit[unr].x;
						int y =game.data.unit[unr].y;
						game.data.unit[unr].tempVal = 1;
						// Defensive score of the unit's current hex as it stands.
						int scoreA = DoEastAIGetDefensiveScore(x, y, -1, -1, -1, -1, -1, false, null, null);
						if (game.data.unit[unr].movePoints > 0)
						{
							game.data.MakeMoveMatrix(unr,false);
							SimpleList AL = new SimpleList();
							for (int f = 1; f < 7;f++)
							{
								Coordinate thex = game.data.HexNeighbour(x, y, f);
								if (thex.onMap == true && running == false)
								{
									if (game.data.hex[thex.x][thex.y].moveCost <= game.data.unit[unr].movePoints)
									{
										if (game.data.hex[thex.x][thex.y].owner != game.data.turn)
										{
											// The hex counts as takeable when the target and the
											// source each hold at most one unit.
											boolean couldTakeHex = false;
											if (game.data.GetUnitCountInHex(thex.x, thex.y) <= 1)
											{
												if (game.data.GetUnitCountInHex(x, y) <= 1)
													couldTakeHex = true;
											}
											// scoreAMinus is the source with the unit gone,
											// scoreAttackC the attack, and scoreCPlus the target
											// with the unit in it and the enemy hex treated as
											// vacated.
											int scoreAMinus = DoEastAIGetDefensiveScore(x, y, unr, thex.x, thex.y, thex.x, thex.y, false, null, null);
											int scoreAttackC = DoEastAIGetAttackScore(unr, thex.x, thex.y, x, y);
											int scoreCPlus = DoEastAIGetDefensiveScore(thex.x, thex.y, unr, thex.x, thex.y, thex.x, thex.y, false, null, null);
											// The scoring calls build enemy move matrices, so the
											// unit's own is built again for the next neighbour.
											game.data.MakeMoveMatrix(unr,false);
											// Without a takeable hex the attack score alone is the
											// priority. Otherwise the move must leave the source
											// above 20 or attack with more than scoreA, and its
											// priority adds scoreCPlus. With scoreA 50 and
											// scoreAMinus 10, an attack of 40 is rejected and one
											// of 60 is taken.
											if (couldTakeHex == false)
											{
												if (scoreAttackC > 0)
												{
													AL.Add(unr, f, scoreAttackC);
												}
											}
											else
											{
												if (scoreAttackC > 0)
												{
													if (20 < scoreAMinus || scoreAttackC > scoreA)
														AL.Add(unr, f, scoreAttackC + scoreCPlus);
												}
											}
										}
										
									}
								}
							}
							if (game.abortAI == true) { game.AIRunning = false; return true; }
							if (AL.count > 0)
							{
								// get best att or def move
								AL.SortOnPhase();
								// Every entry in AL belongs to the same unit, so the last id is
								// that unit; the facing comes from the first entry after
								// SortOnPhase.
								unr = AL.id[AL.count - 1];
								Coordinate thex = game.data.HexNeighbour(game.data.unit[unr].x, game.data.unit[unr].y, AL.id2[0]);
								AIMoveScheme moves = new AIMoveScheme();
								AIMoveSchemeStep step = new AIMoveSchemeStep();
								step.type = AIMoveSchemeType.MOVE;
								step.x = thex.x;
								step.unitID = game.data.unit[unr].ID;
								step.y = thex.y;
								moves.Add(step);
								score.ExecuteMoveScheme(game.data, game.state, moves, -1, false, game.data.turn, false);
								moved = true;
								running = true;
							}
						}
					}
				}
			}
		}
		return moved;
	}

	/**
	 * Moves units between own hexes near the front, at most one move per occupied hex. Hexes
	 * within enemy distance 2 are ordered by unit count, and each unit with move points there is
	 * scored moving to each reachable adjacent own hex. Acceptable moves are sorted, and the first
	 * whose one-round AIWorld projection keeps both hexes supplied is executed. Returns whether
	 * any move was made.
	 */
	public boolean DoEastAIFrontlineMovesDefensive()
	{
		boolean moved = false;
		AIMatrix friendlyBottle = new AIMatrix(game.data.width,game.data.height);
	    friendlyBottle.SetFriendlyBottleneck(game.data);
		AIMatrix vp = new AIMatrix(game.data.width,game.data.height);
    	vp.SetFriendlyVP(game.data);
		AIMatrix enemyDistanceM = new AIMatrix(game.data.width,game.data.height);
		enemyDistanceM.SetEnemyDistance(game.data,false);
		SimpleList UL = new SimpleList();
		int x, y;
		for (x = 0; x < game.data.width;x++)
		{
			for (y = 0; y < game.data.height;y++)
			{
				// Own occupied hexes within enemy distance 2 are listed with their unit count as
				// the key for SortOnPhase.
				if (enemyDistanceM.value[x][y] <= 2 && game.data.hex[x][y].owner == game.data.turn && game.data.GetUnitCountInHex(x, y) > 0)
				{
					UL.Add(x, y, game.data.GetUnitCountInHex(x, y));
				}
			}
		}
		UL.SortOnPhase();

		SimpleList ML = new SimpleList();
		if (UL.count > 0)
		{
			for (int i = 0; i < UL.count;i++)
			{
				// ML and moves are fresh for each hex, so one executed move never carries into
				// another hex's scheme.
				ML = new SimpleList();
				AIMoveScheme moves = new AIMoveScheme();
				x = UL.id[i];
				y = UL.id2[i];
				DoEastAIGetDefensiveScore(x, y, -1, -1, -1, -1, -1, false, friendlyBottle, vp);
				int unr;
				for (unr = 0; unr <game.data.unitCounter;unr++)
				{
					if (game.data.unit[unr].x == x && game.data.unit[unr].y == y && game.data.unit[unr].movePoints > 0)
					{
						game.data.MakeMoveMatrix(unr,false);
						for (int f = 1; f < 7;f++)
						{
							Coordinate thex = game.data.HexNeighbour(x, y, f);
							if (thex.onMap == true)
							{
								if (game.data.hex[thex.x][thex.y].moveCost <= game.data.unit[unr].movePoints && game.data.hex[thex.x][thex.y].owner == game.data.turn)
								{
									// scoreAMin is the source after the unit leaves, scoreB the
									// target as it is, scoreBPlus the target with the unit added.
									int scoreAMin = DoEastAIGetDefensiveScore(x, y, unr, thex.x, thex.y, -1, -1, false, friendlyBottle, vp);
									int scoreB = DoEastAIGetDefensiveScore(thex.x, thex.y, -1, -1, -1, -1, -1, false,friendlyBottle, vp);
									int scoreBPlus = DoEastAIGetDefensiveScore(thex.x, thex.y, unr, thex.x, thex.y, -1, -1, false,friendlyBottle, vp);
									// DoEastAIGetDefensiveScore runs MakeMoveMatrix for enemy
									// units, which overwrites every hex moveCost. The matrix for
									// this unit is rebuilt here so the next neighbour's moveCost
									// test above reads this unit's costs again.
									game.data.MakeMoveMatrix(unr,false);
									// Accepted when the source, after the unit leaves, still beats
									// the target as it is, or beats the target with the unit added
									// while that target gains. The priority is the gain BPlus
									// minus B: scoreAMin 300, scoreB 200 and scoreBPlus 260 give
									// 60.
									if ((scoreAMin > scoreBPlus && scoreBPlus > scoreB) || scoreAMin > scoreB)
									{
										ML.Add(unr, f, scoreBPlus - scoreB);
									}
								}
							}
						}
					}
				}
				if (game.abortAI == true) { game.AIRunning = false; return true; }
				ML.SortOnPhase();
				for (int mlnr = 0; mlnr < ML.count;mlnr++)
				{
					unr=ML.id[mlnr];
					int f=ML.id2[mlnr];

					x =game.data.unit[unr].x;
					y =game.data.unit[unr].y;
					Coordinate thex = game.data.HexNeighbour(x, y, f);
					AIWorld world = new AIWorld(game.data);
					world.Initialize(unr,thex.x,thex.y);
					world.doRounds(1);
					boolean ok = true;
					// Both the target and the vacated source must keep a nonzero friendlySup after
					// one projected round.
					if (world.friendlySup.value[thex.x][thex.y]== 0) ok = false;
					if (world.friendlySup.value[x][y]== 0) ok = false;
					if (ok== true)
					{
						AIMoveSchemeStep step = new AIMoveSchemeStep();
						step.type = AIMoveSchemeType.MOVE;
						step.x = thex.x;
						step.unitID = game.data.unit[unr].ID;
						step.y = thex.y;
						moves.Add(step);
						score.ExecuteMoveScheme(game.data, game.state, moves, -1, false, game.data.turn, false);
						moved = true;
						// 9999 ends the loop after the first executed move.
						mlnr = 9999;
					}
				}
					
			}
		}
		return moved;
	}

	/**
	 * Scores attacking the hex at targetX, targetY from sourceX, sourceY. For each unit in the
	 * target it takes attack minus defence, keeps the lowest margin with its extras and turns it
	 * into 100 + margin * 25 + extra. It then zeroes results under the risk-type threshold and
	 * adds bottleneck, victory-point and AIWorld supply terms. An own target hex returns -999, and
	 * a target with no units starts from 999.
	 */
	public int DoEastAIGetAttackScore(int unr, int targetX, int targetY, int sourceX, int sourceY)
	{
		int bestextra = 0;
		int bestscore = 999;
		int attackFacing = game.data.GetHexFacing(sourceX, sourceY, targetX, targetY);
		LandscapeType land = game.data.hex[targetX][targetY].landscape;
		AIMatrix enemyBottle = new AIMatrix(game.data.width,game.data.height);
	    enemyBottle.SetEnemyBottleneck(game.data);
	    AIMatrix vp = new AIMatrix(game.data.width,game.data.height);
	    vp.SetEnemyVP(game.data);
		if (game.data.hex[targetX][targetY].owner != game.data.turn)
		{
			for (int unrt = 0; unrt <game.data.unitCounter;unrt++)
			{
				if (game.data.unit[unrt].x == targetX && game.data.unit[unrt].y == targetY)
				{
					int extra = 0;
					// Three or more units at the source meet both tests for 15; two give 5.
					if (game.data.GetUnitCountInHex(sourceX, sourceY) >= 3)
						extra += 10;
					if (game.data.GetUnitCountInHex(sourceX, sourceY) >= 2)
						extra += 5;
					// An enemy unit with upgrade cost under 99 and experience under 5 adds 12; the
					// bottleneck tests stack, so a value above 30 adds 24.
					if (game.data.unit[unrt].type.GetUpgradeCost() < 99 && game.data.unit[unrt].experience < 5)
						extra += 12;
					// add extra if it looks like an enemy bottleneck
					if (enemyBottle.value[targetX][targetY] > 12)
						extra += 8;
					if (enemyBottle.value[targetX][targetY] > 20)
						extra += 8;
					if (enemyBottle.value[targetX][targetY] > 30)
						extra += 8;
					if (game.data.unit[unrt].supplyState == SupplyState.PROBLEM)
						extra += 20;
					if (game.data.unit[unrt].supplyState == SupplyState.OUT)
						extra += 40;

					int margin;
					// Attack gains 1 at experience 5 and another at 20, and loses 4 with a supply
					// problem and 1 when disrupted.
					int tempatt = game.data.unit[unr].type.GetOffensivePower(land, game.data.unit[unrt].type);
					if (game.data.unit[unr].experience >= 5)
						tempatt++;
					if (game.data.unit[unr].experience >= 20)
						tempatt++;
					if (game.data.unit[unr].supplyState == SupplyState.PROBLEM)
						tempatt -= 4;
					if (game.data.unit[unr].state == UnitState.DISRUPTED)
						tempatt--;

					// modify for rivers, arty-mech
					int rivf = attackFacing - 1;
					// Facings index river from 0 to 5, and a facing below 1 skips the river check;
					// mechanized attackers lose 2 across a river, artillery nothing, others 1.
					int combatRiverMod = 0;
					if (rivf > -1)
						if (game.data.hex[sourceX][sourceY].river[rivf])
						{
							if (game.data.unit[unr].type.IsArtillery())
								combatRiverMod = 0;
							else if (game.data.unit[unr].type.IsMechanized())
								combatRiverMod = -2;
							else
								combatRiverMod = -1;
						}
					tempatt += combatRiverMod;
					// Artillery against mechanized is set to -2 outright, replacing every modifier
					// above.
					if (game.data.unit[unr].type.IsArtillery() && game.data.unit[unrt].type.IsMechanized())
						tempatt = -2;

					// Defence gains 1 at experience 12 and another at 30, and loses 2 each for a
					// supply problem or being out, 1 when disrupted, 2 when shocked and 4 when
					// panicked.
					int tempdef = game.data.unit[unrt].type.GetDefensivePower(land, game.data.unit[unr].type);
					if (game.data.unit[unrt].experience >= 12)
						tempdef++;
					if (game.data.unit[unrt].experience >= 30)
						tempdef++;
					if (game.data.unit[unrt].supplyState == SupplyState.PROBLEM)
						tempdef -= 2;
					if (game.data.unit[unrt].supplyState == SupplyState.OUT)
						tempdef -= 2;
					if (game.data.unit[unrt].state == UnitState.DISRUPTED)
						tempdef--;
					if (game.data.unit[unrt].state == UnitState.SHOCKED)
						tempdef -= 2;
					if (game.data.unit[unrt].state == UnitState.PANICKED)
						tempdef -= 4;
					// Starts at -1 and the source side adds 1, so a lone attack leaves defence
					// unchanged; each other side of the target with a recorded attack adds 1 and
					// lowers defence by 1. Own occupied neighbours that are neither add 5 extra
					// instead.
					int combatSimultaneousMod = -1;
					for (int z = 1; z < 7;z++)
					{
						Coordinate thex = game.data.HexNeighbour(targetX, targetY, z);
						if (thex.onMap == true)
						{
							if (thex.x == sourceX && thex.y == sourceY)
								combatSimultaneousMod++;
							else if (game.data.hex[targetX][targetY].attacks[z - 1] > 0)
							{
								combatSimultaneousMod++;
							}
							else if (game.data.hex[thex.x][thex.y].owner == game.data.turn && game.data.GetUnitCountInHex(thex.x, thex.y) > 0)
								extra += 5;
						}
					}
					tempdef -= combatSimultaneousMod;
					margin = tempatt - tempdef;
					// Keeps the weakest margin against any unit in the hex, together with that
					// unit's extras.
					if (margin < bestscore)
					{
						bestscore = margin;
						bestextra = extra;
					}
				}
			}

			int score;

			// Margin -1 with extra 17 gives 92, kept under LUCKY (threshold 85) but zeroed under
			// NORMAL (100). Thresholds run 70, 85, 100, 115 and 125 from VERYLUCKY to VERYUNLUCKY;
			// a risk type outside these five applies none.
			if (bestscore == 999)
				score = 999;
			else
				score = 100 + bestscore * 25 + bestextra;

			if (game.data.aiRiskType == AIRiskType.VERYLUCKY && score < 70)
				score = 0;
			if (game.data.aiRiskType == AIRiskType.LUCKY && score < 85)
				score = 0;
			if (game.data.aiRiskType == AIRiskType.NORMAL && score < 100)
				score = 0;
			if (game.data.aiRiskType == AIRiskType.VERYUNLUCKY && score < 125)
				score = 0;
			if (game.data.aiRiskType == AIRiskType.UNLUCKY && score < 115)
				score = 0;

			if (score > 0)
			{
				// Surviving scores gain three times the enemy bottleneck value and a third of the
				// enemy victory-point value.
				score += enemyBottle.value[targetX][targetY] * 3;
				score += vp.value[targetX][targetY] / 3;
				// check if enough support will follow                 
				AIWorld world = new AIWorld(game.data);
				AIWorld world2 = new AIWorld(game.data);
				// Supply is checked only when the target holds at most one unit: a projection that
				// leaves the target without friendlySup zeroes the score, and losing it at the
				// source costs 20.
				if (game.data.GetUnitCountInHex(targetX, targetY) <= 1)
				{
					world.Initialize(unr, targetX, targetY);
					world.doRounds(1);
					world2.Initialize(-1, -1, -1);
					world2.doRounds(1);
					if (world.friendlySup.value[targetX][targetY] == 0)
						score = 0;
					if (world.friendlySup.value[sourceX][sourceY] == 0) // REQUIRE MAINTAINANCE OF SUPPLY LINE
						score -= 20;
					
					// supplyGain = (baseline friendly out - moved friendly out) - (baseline enemy
					// out - moved enemy out). It is positive when the attack leaves fewer friendly
					// or more enemy units out of supply. For example, cutting off 2 enemy units
					// gives supplyGain = 2 and +40.
					int supplyGain = 0;
					supplyGain += world2.currentFriendlyOut - world.currentFriendlyOut;
					supplyGain -= world2.currentEnemyOut - world.currentEnemyOut;

					// Any net supply loss for this side vetoes the attack.
					if (supplyGain < 0)
						score = 0;
					if (supplyGain > 0)
						score += supplyGain * 20;
				}
			}
			return score;
		}
		else
			return -999;
	}

	/**
	 * Estimates how well own units at x, y would hold, optionally with unit unrMoving placed at
	 * unrTargetX, unrTargetY and the enemy hex enemyHexGoneX, enemyHexGoneY treated as vacated.
	 * The defence of up to three defenders and each reaching enemy's attack, spread over the own
	 * occupied hexes that enemy can reach, form the ratio def * 100 / pow. Unless
	 * getPureForceRatio is set, bottleneck, victory-point and AIWorld supply terms follow and the
	 * result is scaled. Null matrices are built here.
	 */
	public int DoEastAIGetDefensiveScore(int x, int y, int unrMoving, int unrTargetX, int unrTargetY, int enemyHexGoneX, int enemyHexGoneY, boolean getPureForceRatio, AIMatrix tFriendlyBottle, AIMatrix tFriendlyVP)
	{
		int unr1 = -1;
		int unr2 = -1;
		int unr3 = -1;
		int unr;
		for (unr = 0; unr <game.data.unitCounter;unr++)
		{
			if (game.data.unit[unr].owner == game.data.turn)
			{
				// The defenders are the units in (x, y) other than the mover, plus the mover when
				// its target is (x, y). With unrMoving -1 they are the units in (x, y). Only the
				// first three matches count.
				if ((unr != unrMoving && game.data.unit[unr].x == x && game.data.unit[unr].y == y) || (unr == unrMoving && unrTargetX == x && unrTargetY == y))
				{
					if (unr1 == -1)
						unr1 = unr;
					else if (unr2 == -1)
						unr2 = unr;
					else if (unr3 == -1)
						unr3 = unr;
				}
			}
		}

		int attackSum;
		int attcount;
		int defenderCount;
		int defenceSum = 0;
		int attackerCount = 0;
		int pow = 0;
		for (unr = 0; unr <game.data.unitCounter;unr++)
		{
			// Attackers are enemy units within 2 on both the x and y offsets, a square box rather
			// than a hex distance.
			if (game.data.unit[unr].owner != game.data.turn && Math.abs(game.data.unit[unr].x - x) <= 2 && Math.abs(game.data.unit[unr].y - y) <= 2)
			{
				if (game.data.unit[unr].x != enemyHexGoneX || game.data.unit[unr].y != enemyHexGoneY) // dont check attack on a hex that's abandoned
				{
					game.data.MakeMoveMatrix(unr,false,game.data.unit[unr].type.GetMovePoints(), game.data.unit[unr].owner, true, enemyHexGoneX, enemyHexGoneY);
					if (game.data.hex[x][y].moveCost <= game.data.unit[unr].type.GetMovePoints())
					{
						LandscapeType land = game.data.hex[x][y].landscape;
						defenderCount = 0;
						attackSum = 0;
						attackerCount++;
						if (unr1 > -1)
						{
							defenderCount++;
							attackSum += game.data.unit[unr].type.GetOffensivePower(land, game.data.unit[unr1].type);
							defenceSum += game.data.unit[unr1].type.GetDefensivePower(land, game.data.unit[unr].type);
						}
						if (unr2 > -1)
						{
							defenderCount++;
							attackSum += game.data.unit[unr].type.GetOffensivePower(land, game.data.unit[unr2].type);
							defenceSum += game.data.unit[unr2].type.GetDefensivePower(land, game.data.unit[unr].type);
						}
						if (unr3 > -1)
						{
							defenderCount++;
							attackSum += game.data.unit[unr].type.GetOffensivePower(land, game.data.unit[unr3].type);
							defenceSum += game.data.unit[unr3].type.GetDefensivePower(land, game.data.unit[unr].type);
						}
						attcount = 0;
						// count amount of reachable hexes for this attacker
						for (int ix = 0; ix < game.data.width;ix++)
						{
							for (int iy = 0; iy < game.data.height;iy++)
							{
								if (game.data.hex[ix][iy].moveCost <= game.data.unit[unr].type.GetMovePoints() && game.data.hex[ix][iy].owner == game.data.turn && game.data.GetUnitCountInHex(ix, iy) > 0)
									attcount++;
							}
						}
						// A hex with no defenders counts a fixed attack of 8 for each reaching
						// enemy.
						if (defenderCount == 0)
						{
							attackSum = 8;
							defenderCount = 1;
						}
						if (attcount == 0)
							attcount = 1;
						// One enemy with offensive 6 against one defender with defence 4, able to
						// reach 2 own occupied hexes, adds 6/1/2 = 3 to pow; def is then 4 and the
						// score 4*100/3 = 133.
						pow += attackSum / defenderCount / attcount;
					}
				}
			}
		}

		int def;
		// def is the defence summed over every reaching attacker, divided by their number; with no
		// attacker pow is also 0, so def 99 and pow 1 give 9900.
		if (attackerCount > 0)
			def = defenceSum / attackerCount;
		else if (pow == 0) // NO NEARBY UNITS!
			def = 99;
		else // HOWEVER, WE MIGHT BE OUTNUMBERED!
			def = 0;
		if (pow == 0)
			pow = 1;

		int score = def * 100 / pow;
		if (getPureForceRatio == false)
		{

			AIMatrix friendlyBottle;
			if (tFriendlyBottle == null)
			{
				friendlyBottle = new AIMatrix(game.data.width,game.data.height);
				friendlyBottle.SetFriendlyBottleneck(game.data);
			}
			else
				friendlyBottle = tFriendlyBottle;

			AIMatrix vp;
			if (tFriendlyVP == null)
			{	
				vp = new AIMatrix(game.data.width,game.data.height);
				vp.SetFriendlyVP(game.data);
			}
			else
				vp = tFriendlyVP;

			// A bottleneck of 5 and a victory-point value of 10 lower 133 to 108.
			score -= friendlyBottle.value[x][y] * 4; // lower score if it looks like a friendly bottleneck
			score -= vp.value[x][y] / 2; // lower score for victory point hexes
			// check if supply cut off for next round
			AIWorld world = new AIWorld(game.data);
			AIWorld world2 = new AIWorld(game.data);
			if (unrMoving > -1)
			{
				world.Initialize(unrMoving, unrTargetX, unrTargetY);
				world.doRounds(1);
				world2.Initialize(-1, -1, -1);
				world2.doRounds(1);

				// A move whose projected target hex loses friendlySup scores 0, as does any net
				// supply loss; each unit of supply gained adds 100.
				if (world.friendlySup.value[unrTargetX][unrTargetY] == 0)
					score = 0;
				
				int supplyGain = 0;
				supplyGain += world2.currentFriendlyOut - world.currentFriendlyOut;
				supplyGain -= world2.currentEnemyOut - world.currentEnemyOut;

				if (supplyGain < 0)
					score = 0;
				if (supplyGain > 0)
					score += supplyGain * 100;

			}
			else
			{
				// Without a mover, a hex projected to lose friendlySup next round scores 0.
				world2.Initialize(-1, -1, -1);
				world2.doRounds(1);
				if (world2.friendlySup.value[x][y] == 0)
					score = 0;
			}
			// Scaling by 100 leaves the raw bottleneck value as a tie-breaker: 108 with bottleneck
			// 5 becomes 10805.
			score *= 100;
			score += friendlyBottle.value[x][y];
		}
		return score;
	}

}
