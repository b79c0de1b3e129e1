/*
 * Scores a candidate AI move scheme by playing it out on cloned game data and judging the
 * positions that result. GetScore picks how deep to look from the combined AI level: the candidate
 * alone, then one or more replies built by ai.moves, played with biased dice rolls that stand for
 * good or bad luck, and blends the results by the data's risk type. ExecuteMoveScheme applies
 * buys, upgrades, transfers and moves to a Data, pulling an out-of-reach move back along its path;
 * MakeMoveSchemeReachable does the same pull-back by rewriting the scheme without playing it.
 * GetScoreForThisRound judges one position for the side in the data's turn from hex ownership,
 * towns, unit values, a win check, points and a proximity map kept in tempvp.
 */
package com.pribenor;

import android.util.Log;

public class AIScore {
	/**
	 * Proximity map built by the first GetScoreForThisRound call on this instance and reused by
	 * every later call, whatever data or turn those calls pass in; it is rebuilt only when the
	 * field is null again, and its size comes from the first data's width and height.
	 */
	public int[][] tempvp;

	/**
	 * Returns a score where higher is better for the side in thegame.data.turn; every simulated
	 * move runs on a Clone, so the live data is only read. The combined AI level sets the depth:
	 * below 0 the candidate alone counts, 0 or 1 adds two replies, 2 runs three roll passes and 3
	 * or more runs five roll passes with two reply doctrines.
	 */
	public int GetScore(final BaseGame thegame, final AISuper ai, final AIMoveScheme moves, Boolean doLog, int group) {
		int doctrine, i, finalscore = 0, score1 = 0, score2 = 0, score3 = 0, score1tmp = 0, score2tmp = 0, moveroll, moverollai, finalnormal = 0,
				finalgood = 0, finalbad = 0, finalverybad = 0, finalverygood = 0;
		Data currentData;
		State useState;
		AIMoveScheme off, def;
		// One State serves every simulated move in this call; ExecuteMoveScheme overwrites its
		// unitSelected before each transfer or move.
		useState = new State();
		if (doLog) Log.d("ai2", "MovesToScore:" + moves.GetStringCode());
		if (thegame.aiLevel + thegame.specific.aiLevelMod < 0) {
			currentData = thegame.data.Clone(thegame);
			if (doLog) Log.d("ai", "MOVECANDIDATE:" + "R" + currentData.round + "T" + currentData.turn + ":" + moves.GetStringCode());
			// Fixed rolls with no risk-type table at this level; AiRollMod lowers the candidate's
			// roll and raises the reply's by the same amount, e.g. a mod of 1 gives 9 and 12.
			moveroll = 10;
			moverollai = 11;
			moveroll -= thegame.data.scenario.AiRollMod(thegame.data);
			moverollai += thegame.data.scenario.AiRollMod(thegame.data);
			ExecuteMoveScheme(currentData, useState, moves, moveroll, doLog, thegame.data.turn, true);
			score1 = GetScoreForThisRound(currentData, thegame.data.turn, thegame.data.round);
			if (doLog) Log.d("ai", "SCORE1 : " + score1 + " pts.");
			if (doLog) {
				final String s = currentData.GetHexOwnerStringCode();
				Log.d("ai2", "OWNER:" + "R" + currentData.round + "T" + currentData.turn + ":" + s);
			}
			currentData.NextTurn(thegame, true);
			off = ai.moves.Offensive(currentData, doLog, group);
			ExecuteMoveScheme(currentData, useState, off, moverollai, doLog, thegame.data.turn, true);
			currentData.NextTurn(thegame, true);
			// get the score of that move and the resulting world
			score3 = GetScoreForThisRound(currentData, thegame.data.turn, thegame.data.round);
			// At this level the result is score1 alone.
			finalscore = 0;
			finalscore += score1;
			if (doLog) Log.d("ai", "FINALSCORE : " + finalscore + " pts.");
		} else if (thegame.aiLevel + thegame.specific.aiLevelMod <= 1) {
			// Placing move.
			currentData = thegame.data.Clone(thegame);
			if (doLog) Log.d("ai", "MOVECANDIDATE:" + "R" + currentData.round + "T" + currentData.turn + ":" + moves.GetStringCode());
			// Risk table: the first roll is for the side's own moves, the second for the
			// opponent's. Default and LUCKY give 11/11, VERYLUCKY 12/10, UNLUCKY 9/11, VERYUNLUCKY
			// 8/12.
			moveroll = 11;
			moverollai = 11;
			if (thegame.data.aiRiskType == AIRiskType.LUCKY) {
				moveroll = 11;
				moverollai = 11;
			}
			if (thegame.data.aiRiskType == AIRiskType.VERYLUCKY) {
				moveroll = 12;
				moverollai = 10;
			}
			if (thegame.data.aiRiskType == AIRiskType.UNLUCKY) {
				moveroll = 9;
				moverollai = 11;
			}
			if (thegame.data.aiRiskType == AIRiskType.VERYUNLUCKY) {
				moveroll = 8;
				moverollai = 12;
			}
			moveroll -= thegame.data.scenario.AiRollMod(thegame.data);
			moverollai += thegame.data.scenario.AiRollMod(thegame.data);
			ExecuteMoveScheme(currentData, useState, moves, moveroll, doLog, thegame.data.turn, true);
			score1 = GetScoreForThisRound(currentData, thegame.data.turn, thegame.data.round);
			if (doLog) Log.d("ai", "SCORE1 : " + score1 + " pts.");
			if (doLog) {
				final String s = currentData.GetHexOwnerStringCode();
				Log.d("ai2", "OWNER:" + "R" + currentData.round + "T" + currentData.turn + ":" + s);
			}
			// NextTurn runs before each reply so that Offensive builds its scheme, and the next
			// score is taken, with the clone's turn as it stands after the candidate.
			currentData.NextTurn(thegame, true);

			off = ai.moves.Offensive(currentData, doLog, group);
			if (doLog) Log.d("ai3", "OFF MOVES:" + currentData.round + "T" + currentData.turn + ":" + off.GetStringCode());
			if (doLog) Log.d("ai3", "AFTER:" + "R" + currentData.round + "T" + currentData.turn + ":" + currentData.GetHexOwnerStringCode());
			ExecuteMoveScheme(currentData, useState, off, moverollai, doLog, thegame.data.turn, true);
			// score2 is scored with the clone's turn after NextTurn, from the replying side's
			// view, so it counts against the candidate.
			score2 = GetScoreForThisRound(currentData, thegame.data.turn, thegame.data.round);
			if (doLog) {
				final String s = currentData.GetHexOwnerStringCode();
				Log.d("ai2", "OWNER:" + "R" + currentData.round + "T" + currentData.turn + ":" + s);
			}

			currentData.NextTurn(thegame, true);
			off = ai.moves.Offensive(currentData, doLog, group);
			if (doLog) Log.d("ai", "DOCT:" + "R" + currentData.round + "T" + currentData.turn + ":" + off.GetStringCode());
			// The third ply uses moveroll again, as the side's own follow-up.
			ExecuteMoveScheme(currentData, useState, off, moveroll, doLog, thegame.data.turn, true);
			// get the score of that move and the resulting world
			score3 = GetScoreForThisRound(currentData, thegame.data.turn, thegame.data.round);
			if (doLog) {
				final String s = currentData.GetHexOwnerStringCode();
				Log.d("ai2", "OWNER:" + "R" + currentData.round + "T" + currentData.turn + ":" + s);
			}

			// E.g. score1=1000, score2=400, score3=600 gives 1000 - 200 + 300 = 1100; each integer
			// halving truncates toward zero.
			finalscore = 0;
			finalscore += score1;
			finalscore -= score2 / 2;
			finalscore += score3 / 2;
			if (doLog) Log.d("ai", "FINALSCORE : " + finalscore + " pts.");
			if (doLog) Log.d("ai", "FINALSCORE : " + finalscore + " pts. (score1=" + score1 + ", " + " score3=" + score3 + ")");
			if (doLog) Log.d("ai2", "FINALSCORE : " + finalscore + " pts. (score1=" + score1 + ", " + " score3=" + score3 + ")");
		} else if (thegame.aiLevel + thegame.specific.aiLevelMod == 2) {
			// Passes i=2, 3 and 4 are the bad, normal and good roll cases; both rolls are reset at
			// the top of each pass, so the shifts below never pile up.
			for (i = 2; i < 5; i++) {
				moveroll = 11;
				moverollai = 11;
				if (thegame.data.aiRiskType == AIRiskType.LUCKY) {
					moveroll = 11;
					moverollai = 11;
				}
				if (thegame.data.aiRiskType == AIRiskType.VERYLUCKY) {
					moveroll = 12;
					moverollai = 10;
				}
				if (thegame.data.aiRiskType == AIRiskType.UNLUCKY) {
					moveroll = 9;
					moverollai = 11;
				}
				if (thegame.data.aiRiskType == AIRiskType.VERYUNLUCKY) {
					moveroll = 8;
					moverollai = 12;
				}
				moveroll -= thegame.data.scenario.AiRollMod(thegame.data);
				moverollai += thegame.data.scenario.AiRollMod(thegame.data);
				// candidateRoll is the candidate's roll and defenseRoll the roll for the later
				// Defense replies; moverollai serves the other replies. The bad and good passes
				// shift all three.
				int candidateRoll = moveroll;
				int defenseRoll = moveroll;
				if (i == 2) { //Bad
					candidateRoll -= 2;
					defenseRoll -= 1;
					moverollai += 3;
				}
				if (i == 4) { //Good
					candidateRoll += 2;
					defenseRoll += 1;
					moverollai -= 3;
				}
				// Placing move.
				currentData = thegame.data.Clone(thegame);
				ExecuteMoveScheme(currentData, useState, moves, candidateRoll, doLog, thegame.data.turn, true);
				score1 = GetScoreForThisRound(currentData, thegame.data.turn, thegame.data.round);
				// cycle turn without having AI make moves.
				currentData.NextTurn(thegame, true);
				score1tmp = 0;
				score2tmp = 0;
				// Replies run on tempData, a clone of the position after the candidate, so each
				// doctrine starts from the same point.
				for (doctrine = 1; doctrine < 2; doctrine++) {
					final Data tempData = currentData.Clone(thegame);
					if (doctrine == 1) {
						def = ai.moves.Offensive(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, moverollai, doLog, thegame.data.turn, true);
						// Each weighted score is truncated by the int cast, e.g. 0.33 * 1000 gives
						// 330.
						score1tmp -= (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.5);
						tempData.NextTurn(thegame, true);
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, defenseRoll, doLog, thegame.data.turn, true);
						score1tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.5);
						tempData.NextTurn(thegame, true);
						off = ai.moves.Offensive(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, off, moverollai, doLog, thegame.data.turn, true);
						tempData.NextTurn(thegame, true);
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, defenseRoll, doLog, thegame.data.turn, true);
						score1tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.33);
					}
					if (doctrine == 2) {
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, moverollai, doLog, thegame.data.turn, true);
						score2tmp -= (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.5);
						tempData.NextTurn(thegame, true);
						off = ai.moves.Offensive(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, off, defenseRoll, doLog, thegame.data.turn, true);
						score2tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.5);
						tempData.NextTurn(thegame, true);
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, moverollai, doLog, thegame.data.turn, true);
						tempData.NextTurn(thegame, true);
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, defenseRoll, doLog, thegame.data.turn, true);
						score2tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.33);
					}
				}
				// The candidate is judged against whichever doctrine total is lower.
				score2 = Math.min(score1tmp, score2tmp);

				finalscore = 0;
				finalscore += score1;
				finalscore += score2;
				if (i == 2) finalbad = finalscore;
				if (i == 3) finalnormal = finalscore;
				if (i == 4) finalgood = finalscore;
			}
			// E.g. bad 800, normal 1000, good 1200 gives 1000 + 200 + 300 = 1500; LUCKY adds 600
			// for 2100, UNLUCKY adds 400 for 1900.
			finalscore = finalnormal + finalbad / 4 + finalgood / 4;
			if (thegame.data.aiRiskType == AIRiskType.LUCKY) finalscore += finalgood / 2;
			if (thegame.data.aiRiskType == AIRiskType.VERYLUCKY) finalscore += finalgood;
			if (thegame.data.aiRiskType == AIRiskType.UNLUCKY) finalscore += finalbad / 2;
			if (thegame.data.aiRiskType == AIRiskType.VERYUNLUCKY) finalscore += finalbad;
			if (doLog) Log.d("ai", "FINALSCORE : " + finalscore + " pts. (" + "FinalBad=" + finalbad + ", " + "finalNormal=" + finalnormal + ", " + "finalGood=" + finalgood + ")");
			if (doLog) Log.d("ai2", "FINALSCORE : " + finalscore + " pts. (" + "FinalBad=" + finalbad + ", " + "finalNormal=" + finalnormal + ", " + "finalGood=" + finalgood + ")");
		} else {
			// Passes i=1 to 5 run from very bad to very good rolls; the default rolls here are
			// 10/11 rather than 11/11.
			for (i = 1; i <= 5; i++) {
				moveroll = 10;
				moverollai = 11;
				if (thegame.data.aiRiskType == AIRiskType.LUCKY) {
					moveroll = 11;
					moverollai = 11;
				}
				if (thegame.data.aiRiskType == AIRiskType.VERYLUCKY) {
					moveroll = 12;
					moverollai = 10;
				}
				if (thegame.data.aiRiskType == AIRiskType.UNLUCKY) {
					moveroll = 9;
					moverollai = 11;
				}
				if (thegame.data.aiRiskType == AIRiskType.VERYUNLUCKY) {
					moveroll = 8;
					moverollai = 12;
				}
				moveroll -= thegame.data.scenario.AiRollMod(thegame.data);
				moverollai += thegame.data.scenario.AiRollMod(thegame.data);
				int candidateRoll = moveroll;
				int defenseRoll = moveroll;
				if (i == 1) { //VeryBad
					candidateRoll -= 4;
					defenseRoll -= 2;
					moverollai += 4;
				}
				if (i == 2) { //Bad
					candidateRoll -= 2;
					defenseRoll -= 1;
					moverollai += 2;
				}
				if (i == 4) { //Good
					candidateRoll += 2;
					defenseRoll += 1;
					moverollai -= 2;
				}
				// The very good pass shifts the candidate by 3, so the candidate's roll spans
				// moveroll-4 to moveroll+3.
				if (i == 5) { //VeryGood
					candidateRoll += 3;
					defenseRoll += 2;
					moverollai -= 4;
				}
				// Placing move.
				currentData = thegame.data.Clone(thegame);
				ExecuteMoveScheme(currentData, useState, moves, candidateRoll, doLog, thegame.data.turn, true);
				score1 = GetScoreForThisRound(currentData, thegame.data.turn, thegame.data.round);
				// cycle turn without having AI make moves.
				currentData.NextTurn(thegame, true);
				score1tmp = 0;
				score2tmp = 0;
				// Doctrine 1 opens the reply with Offensive and doctrine 2 with Defense. Each
				// plays six plies and scores four times with weights -0.5, +0.5, +0.33 and +0.2,
				// the first negative because the opponent is then to move. Doctrine 2 swaps the
				// rolls, giving the opponent's Defense moverollai and the side's Offensive
				// defenseRoll.
				for (doctrine = 1; doctrine < 3; doctrine++) {
					final Data tempData = currentData.Clone(thegame);
					if (doctrine == 1) {
						def = ai.moves.Offensive(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, moverollai, doLog, thegame.data.turn, true);
						score1tmp -= (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.5);
						tempData.NextTurn(thegame, true);
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, defenseRoll, doLog, thegame.data.turn, true);
						score1tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.5);
						tempData.NextTurn(thegame, true);
						off = ai.moves.Offensive(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, off, moverollai, doLog, thegame.data.turn, true);
						tempData.NextTurn(thegame, true);
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, defenseRoll, doLog, thegame.data.turn, true);
						score1tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.33);
						tempData.NextTurn(thegame, true);
						off = ai.moves.Offensive(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, off, moverollai, doLog, thegame.data.turn, true);
						tempData.NextTurn(thegame, true);
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, defenseRoll, doLog, thegame.data.turn, true);
						score1tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.2);
					}
					if (doctrine == 2) {
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, moverollai, doLog, thegame.data.turn, true);
						score2tmp -= (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.5);
						tempData.NextTurn(thegame, true);
						off = ai.moves.Offensive(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, off, defenseRoll, doLog, thegame.data.turn, true);
						score2tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.5);
						tempData.NextTurn(thegame, true);
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, moverollai, doLog, thegame.data.turn, true);
						tempData.NextTurn(thegame, true);
						off = ai.moves.Offensive(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, off, defenseRoll, doLog, thegame.data.turn, true);
						score2tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.33);
						tempData.NextTurn(thegame, true);
						def = ai.moves.Defense(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, def, moverollai, doLog, thegame.data.turn, true);
						tempData.NextTurn(thegame, true);
						off = ai.moves.Offensive(tempData, doLog, group);
						ExecuteMoveScheme(tempData, useState, off, defenseRoll, doLog, thegame.data.turn, true);
						score2tmp += (int) (GetScoreForThisRound(tempData, thegame.data.turn, thegame.data.round) * 0.2);
					}
				}
				score2 = Math.min(score1tmp, score2tmp);

				finalscore = 0;
				finalscore += score1;
				finalscore += score2;
				if (i == 1) finalverybad = finalscore;
				if (i == 2) finalbad = finalscore;
				if (i == 3) finalnormal = finalscore;
				if (i == 4) finalgood = finalscore;
				if (i == 5) finalverygood = finalscore;
			}

			// E.g. very bad 600, bad 800, normal 1000, good 1200, very good 1400 gives 1000 + 200
			// + 300 + 75 + 175 = 1750. Here LUCKY adds all of the good score and VERYLUCKY half of
			// the very good one.
			finalscore = finalnormal + finalbad / 4 + finalgood / 4 + finalverybad / 8 + finalverygood / 8;
			if (thegame.data.aiRiskType == AIRiskType.LUCKY) finalscore += finalgood;
			if (thegame.data.aiRiskType == AIRiskType.VERYLUCKY) finalscore += finalverygood / 2;
			if (thegame.data.aiRiskType == AIRiskType.UNLUCKY) finalscore += finalbad;
			if (thegame.data.aiRiskType == AIRiskType.VERYUNLUCKY) finalscore += finalverybad / 2;
			if (doLog) Log.d("ai", "FINALSCORE : " + finalscore + " pts. (" + "FinalVeryBad=" + finalverybad + "," + "FinalBad=" + finalbad + ", " + "finalNormal=" + finalnormal
					+ ", " + "finalGood=" + finalgood + "," + "finalVeryGood=" + finalverygood + ")");
			if (doLog) Log.d("ai2", "FINALSCORE : " + finalscore + " pts. (" + "FinalVeryBad=" + finalverybad + "," + "FinalBad=" + finalbad + ", " + "finalNormal=" + finalnormal
					+ ", " + "finalGood=" + finalgood + "," + "finalVeryGood=" + finalverygood + ")");
		}
		return finalscore;
	}

	/**
	 * Applies moves[0..counter) to useData in array order, so each move sees the state left by
	 * earlier ones; a null scheme does nothing. roll, realTurn and Simulation reach only
	 * AIMoveUnit, so buys, upgrades and transfers ignore them.
	 */
	public void ExecuteMoveScheme(final Data useData, final State useState, final AIMoveScheme moves, int roll, Boolean doLog, int realTurn, Boolean Simulation) {
		int unr, x, y;
		UnitType unitType;
		Coordinate thex;
		Boolean logMoves = false;
		int ok;
		if (moves != null) {
			for (int i = 0; i < moves.counter; i++) {
				if (moves.moves[i].type == AIMoveSchemeType.BUY) {
					x = moves.moves[i].x;
					y = moves.moves[i].y;
					// A buy is skipped without notice when its hex already holds 3 or more units.
					if (useData.GetUnitCountInHex(x, y) < 3) {
						unitType = moves.moves[i].unitType;
						if (logMoves) android.util.Log.d("ai", unitType.GetName(0) + " placed on " + x + "," + y);
						useData.BuyUnit(unitType, x, y, useData.turn, false);
					}
				}
				if (moves.moves[i].type == AIMoveSchemeType.UPGRADE) {
					// Unit IDs are resolved to their index in useData for each move.
					unr = useData.GetUnrByUnitID(moves.moves[i].unitID);
					if (logMoves) android.util.Log.d("ai", useData.unit[unr].GetName(0) + " upgraded.");
					useData.UpgradeUnit(unr, false, useData.turn);
				}
				if (moves.moves[i].type == AIMoveSchemeType.TRANSFER) {
					unr = useData.GetUnrByUnitID(moves.moves[i].unitID);
					useState.unitSelected = unr;
					// The strategic matrix is built for this unit right before its transfer.
					useData.MakeStrategicMatrix(useData.turn, unr);
					x = moves.moves[i].x;
					y = moves.moves[i].y;
					useData.StrategicTransferUnit(unr, x, y, useState, false);
				}
				if (moves.moves[i].type == AIMoveSchemeType.MOVE) {
					unr = useData.GetUnrByUnitID(moves.moves[i].unitID);
					// The matrix is built for this unit before the checks below read the target's
					// moveCost and fromHex.
					useData.MakeMoveMatrix(unr, false);
					x = moves.moves[i].x;
					y = moves.moves[i].y;
					if (unr > -1 && (useData.hex[x][y].fromHex.onMap == true)) {
						// A direct move needs the cost to fit the unit's move points and a target
						// other than its own hex; a target equal to its own hex does nothing.
						if (useData.hex[x][y].fromHex != null && useData.hex[x][y].moveCost <= useData.unit[unr].movePoints && (x != useData.unit[unr].x || y != useData.unit[unr].y)) {
							useState.unitSelected = unr;
							useData.AIMoveUnit(useData.unit[unr].ID, x, y, useState, roll, realTurn, true, Simulation);
							if (logMoves) android.util.Log.d("ai", useData.unit[unr].GetName(0) + " moves to " + x + "," + y);
						} else if ((x != useData.unit[unr].x || y != useData.unit[unr].y)) {
							// find possible hex
							// Target out of reach: rebuild with the three-argument overload, then
							// walk back along fromHex from the target to the first hex whose cost
							// fits the unit's move points. A moveCost of 999 or more ends the
							// walk, and after 6 steps back the move is dropped.
							useData.MakeMoveMatrix(unr, false, 19);
							thex = new Coordinate(x, y);
							ok = 0;
							int stepsBack = 0;
							// 2 = reachable hex found, 1 = path left the map
							while (useData.hex[thex.x][thex.y].moveCost < 999 && ok == 0 && stepsBack < 6) {
								if (useData.unit[unr].movePoints >= useData.hex[thex.x][thex.y].moveCost)
									ok = 2;
								else if (useData.hex[thex.x][thex.y].fromHex.onMap == true) {
									thex = useData.hex[thex.x][thex.y].fromHex;
									stepsBack += 1;
								} else ok = 1;
							}
							if (ok == 2) {
								x = thex.x;
								y = thex.y;
								if (logMoves) android.util.Log.d("ai", useData.unit[unr].GetName(0) + " (overruled) moves to " + x + "," + y);
								// After the walk back the two-argument matrix is rebuilt, so
								// AIMoveUnit runs on the ordinary matrix and not on the
								// three-argument one.
								useData.MakeMoveMatrix(unr, false);
								useState.unitSelected = unr;
								useData.AIMoveUnit(useData.unit[unr].ID, x, y, useState, roll, realTurn, true, Simulation);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Rewrites each out-of-reach MOVE target in place to the first hex back along its path that
	 * the unit can reach, without playing any move; other move types are untouched. Unlike
	 * ExecuteMoveScheme the walk has no step limit and ends only on a moveCost of 999 or more or
	 * on leaving the map; if no hex fits, the target stays as it was.
	 */
	public void MakeMoveSchemeReachable(final Data useData, final State useState, final AIMoveScheme moves) {
		int unr, x, y;
		Coordinate thex;
		int ok;
		if (moves != null) {
			for (int i = 0; i < moves.counter; i++) {
				if (moves.moves[i].type == AIMoveSchemeType.MOVE) {
					unr = useData.GetUnrByUnitID(moves.moves[i].unitID);
					useData.MakeMoveMatrix(unr, false);
					x = moves.moves[i].x;
					y = moves.moves[i].y;
					// The condition comes down to: unit found, target cost above its move points,
					// and target not its own hex. E.g. with 4 move points, a target costing 7
					// whose fromHex costs 5 and whose next fromHex costs 3 is rewritten to the hex
					// costing 3.
					if (unr > -1 && (useData.hex[x][y].moveCost > useData.unit[unr].movePoints || (x == useData.unit[unr].x && y == useData.unit[unr].y))
							&& (x != useData.unit[unr].x || y != useData.unit[unr].y)) {
						// find possible hex
						useData.MakeMoveMatrix(unr, false, 19);
						thex = new Coordinate(x, y);
						ok = 0;
						// 2 = reachable hex found, 1 = path left the map
						while (useData.hex[thex.x][thex.y].moveCost < 999 && ok == 0) {
							if (useData.unit[unr].movePoints >= useData.hex[thex.x][thex.y].moveCost)
								ok = 2;
							else if (useData.hex[thex.x][thex.y].fromHex.onMap == true) thex = useData.hex[thex.x][thex.y].fromHex;
							else ok = 1;
						}
						if (ok == 2) {
							moves.moves[i].x = thex.x;
							moves.moves[i].y = thex.y;
						}
					}
				}
			}
		}
	}

	/**
	 * Scores the position for the side in useData.turn; realTurn marks the side the AI plays for,
	 * and several terms change when the turn differs from it.
	 */
	public int GetScoreForThisRound(final Data useData, int realTurn, int realRound) {
		int vp1 = 0, vp2 = 0, partvp = 0, proximity_vp = 0, fac = 0, townvalfriendly = 0, townvalenemy = 0, defendedvp = 1;
		Coordinate thex = null;
		float useUnitProximity, useCityProximity, useHexValueMod, useCityValueMod;

		// vp1 becomes the town threshold of the side to move and vp2 that of the other side,
		// swapped by turn.
		if ((useData.turn == 1))
		{
			vp1 = useData.scenario.TownsNeededForVictory(1);
			vp2 = useData.scenario.TownsNeededForVictory(0);
		} else
		{
			vp2 = useData.scenario.TownsNeededForVictory(1);
			vp1 = useData.scenario.TownsNeededForVictory(0);
		}
		final int vp[][] = new int[useData.width][useData.height];

		// These defaults apply when the opponent is scored: no unit proximity and unit modifiers;
		// the scenario's values apply only when the turn is realTurn.
		useUnitProximity = 0;
		useCityProximity = 1;
		useHexValueMod = 1;
		useCityValueMod = 1;
		if (useData.turn == realTurn) {
			useUnitProximity = useData.scenario.AiUnitProximityValueMod(useData);
			useCityProximity = useData.scenario.AiCityProximityValueMod(useData);
			useHexValueMod = useData.scenario.AiHexValueMod(useData);
			useCityValueMod = useData.scenario.AiCityValueMod(useData);
		}

		for (int ix = 0; ix < useData.width; ix++) // Points for hex ownership, and cities
		{
			for (int iy = 0; iy < useData.height; iy++)
			{
				// Unowned hexes, owner -1, add nothing.
				if (useData.hex[ix][iy].owner > -1) {
					if (useData.hex[ix][iy].owner == useData.turn) {
						partvp += (int) (5 * useHexValueMod);
						if (useData.hex[ix][iy].landscape.IsVP() > 0) {
							// When the opponent is scored, each of its towns is divided by 1 +
							// defended; IsVP 2, modifier 1 and defended 1 gives (int) 100 / 2 =
							// 50. The cast comes before the integer division.
							if (useData.turn != realTurn)
								partvp += (int) (50 * useCityValueMod * useData.hex[ix][iy].landscape.IsVP()) / (1 + useData.hex[ix][iy].defended);
							else partvp += (int) (50 * useCityValueMod * useData.hex[ix][iy].landscape.IsVP());
							townvalfriendly += useData.hex[ix][iy].landscape.IsVP();
							// defendedvp starts at 1 and, when the opponent is scored, adds the
							// defended count of VP hexes on both sides; it scales the win value
							// below.
							if (realTurn != useData.turn) defendedvp += useData.hex[ix][iy].defended;
						}
					} else {
						partvp -= (int) (5 * useHexValueMod);
						if (useData.hex[ix][iy].landscape.IsVP() > 0) {
							townvalenemy += useData.hex[ix][iy].landscape.IsVP();
							partvp -= (int) (50 * useCityValueMod * useData.hex[ix][iy].landscape.IsVP());
							if (realTurn != useData.turn) defendedvp += useData.hex[ix][iy].defended;
						}
					}
				}
			}
		}

		for (int i = 0; i < useData.unitCounter; i++) // Negative partvp for non-realTurn units on VP hexes not owned by the side to move
		{
			// Each unit not owned by realTurn that stands on a VP hex not owned by the side to
			// move costs three times its unit value.
			if (useData.unit[i].owner != realTurn)
			{
				if (useData.hex[useData.unit[i].x][useData.unit[i].y].landscape.IsVP() > 0) {
					if (useData.hex[useData.unit[i].x][useData.unit[i].y].owner != useData.turn) {
						partvp -= useData.unit[i].GetUnitValue(realTurn, 1) * 3;
					}
				}
			}
		}

		if (tempvp == null) {
			tempvp = new int[useData.width][useData.height];
			if (useUnitProximity > 0) {
				for (int i = 0; i < useData.unitCounter; i++) // vp tag for enemy units
				{
					// Seeds are set only when the map is first built, so the unit positions of
					// later calls never reseed it.
					if (useData.unit[i].owner != realTurn) tempvp[useData.unit[i].x][useData.unit[i].y] = (int) (200 * useUnitProximity);
				}
			}

			// steps holds, for each hex, the pass whose spread should start from it next.
			final int steps[][] = new int[useData.width][useData.height];
			for (int x = 0; x < useData.width; x++) {
				for (int y = 0; y < useData.height; y++) {
					// A town seed overwrites a unit seed on the same hex.
					if (useData.hex[x][y].owner > -1 && useData.hex[x][y].owner != useData.turn && useData.hex[x][y].landscape.IsTown())
						tempvp[x][y] = (int) (400 * useCityProximity);
				}
			}
			Boolean done = false;
			// Spread seeds over land. A neighbour takes 90% of a hex's value when that beats its
			// own, e.g. a town seed of 400 gives 360, 324, 291. Pass 1 spreads from every hex;
			// later passes spread only from hexes set in the previous pass. There are at most 13
			// passes, and pass = 99 ends the loop once a pass changes nothing.
			for (int pass = 1; pass < 14; pass++) {
				done = false;
				for (int x = 0; x < useData.width; x++) {
					for (int y = 0; y < useData.height; y++) {
						if (pass == steps[x][y] || pass == 1) for (fac = 1; fac < 7; fac++) {
							thex = useData.HexNeighbour(x, y, fac);
							if (thex.onMap && !useData.hex[thex.x][thex.y].landscape.IsSea()) {
								final int spread = (int) (tempvp[x][y] * 0.9);
								if (spread > tempvp[thex.x][thex.y]) {
									tempvp[thex.x][thex.y] = spread;
									steps[thex.x][thex.y] = pass + 1;
									done = true;
								}
							}
						}
					}
				}
				if (!done) pass = 99;
			}
		}

		// The map is copied so the deductions below leave the cached tempvp unchanged.
		for (int x = 0; x < useData.width; x++) {
			for (int y = 0; y < useData.height; y++) {
				vp[x][y] = tempvp[x][y];
			}
		}

		int unitvaldelta = 0; // net unit value
		for (int i = 0; i < useData.unitCounter; i++)
		{
			if ((useData.unit[i].owner == useData.turn)) {
				unitvaldelta += useData.unit[i].GetUnitValue(realTurn, 1);
				if (useData.turn == realTurn) {
					// E.g. a unit on a hex worth 360 adds 360, then that hex drops to 350 and each
					// neighbour by 5, so a second unit on the same hex adds only 350.
					proximity_vp += vp[useData.unit[i].x][useData.unit[i].y];
					vp[useData.unit[i].x][useData.unit[i].y] -= 10;
					for (fac = 1; fac < 7; fac++) {
						thex = useData.HexNeighbour(useData.unit[i].x, useData.unit[i].y, fac);
						if (thex.onMap) vp[thex.x][thex.y] -= 5;
					}
				}
			} else unitvaldelta -= useData.unit[i].GetUnitValue(realTurn, 1);
		}

		int winval = 0;
		if (realTurn != useData.turn) {
			// E.g. defendedvp 3 gives 3333; the friendly check runs first, so reaching both
			// thresholds counts as a win.
			if (vp1 <= townvalfriendly) winval = 9999 / defendedvp;
			else if (vp2 <= townvalenemy) winval = -9999;
		} else {
			if (vp1 <= townvalfriendly) winval = 9999; // won
			else if (vp2 <= townvalenemy) winval = -9999; // lost
		}

		// Points value
		vp1 = 0;

		// Points p from 1 to 7 map to p*10 + (8 - p), e.g. 3 gives 35; above 7 the value is plain
		// p*10, so 8 gives 80, and 0 or less gives 0. owner is indexed by turn - 1, so turn counts
		// from 1 here.
		if (useData.owner[useData.turn - 1].points > 7) vp1 = useData.owner[useData.turn - 1].points * 10;
		else if (useData.owner[useData.turn - 1].points == 7) vp1 = 71;
		else if (useData.owner[useData.turn - 1].points == 6) vp1 = 62;
		else if (useData.owner[useData.turn - 1].points == 5) vp1 = 53;
		else if (useData.owner[useData.turn - 1].points == 4) vp1 = 44;
		else if (useData.owner[useData.turn - 1].points == 3) vp1 = 35;
		else if (useData.owner[useData.turn - 1].points == 2) vp1 = 26;
		else if (useData.owner[useData.turn - 1].points == 1) vp1 = 17;

		final int pointsval = vp1;

		int finalscore = 0;
		// Every term but proximity_vp is scaled by 10, e.g. unitvaldelta 12, partvp 40 and no win
		// give 120 + 400 = 520 before proximity and points.
		finalscore += unitvaldelta * 10;
		finalscore += partvp * 10;
		finalscore += winval * 10;
		// proximity_vp is nonzero only when realTurn is scored, so the reversal matters only then.
		if (realTurn == useData.turn && useData.scenario.AiReversedProximity(useData)) finalscore -= proximity_vp;
		else finalscore += proximity_vp;
		if (useData.turn == realTurn) finalscore += pointsval * 10;
		return finalscore;
	}

}
