/*
 * Each test builds a game through GameDriver, then plays it only with taps and drags on the
 * 480x800 surface and checks the Data left behind. Saving and loading go through fileIO and the
 * LoadScreen. Undo is done by the shared helper moveAndUndo, which first checks the target hex
 * holds the moved unit and afterwards checks it is empty again. The campaign test forces a winner
 * so that ending the turn moves on to the next scenario.
 */
package com.pribenor;

import com.belverel.scenarios.CampaignScenario1;
import com.belverel.scenarios.CampaignScenario2;
import com.belverel.scenarios.Scenario7;
import com.velrorix.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

/** Loaded games, undo and the next campaign level start from the state they should. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataStateTest {

	@Test
	public void loadedGameJudgesStackingByTheUnitsThatStand() {
		GameDriver d = new GameDriver(true);
		d.setup(new CampaignScenario1());
		d.start();
		d.toMap(true);
		// The three infantry of (1,1) move on to (1,2): one hex emptied, one filled.
		for (int i = 0; i < 3; i++) d.drag(1, 1, 1, 2);
		// A count of three proves all three drags moved a unit, so (1,1) is now empty.
		assertEquals(3, d.game.data.GetUnitCountInHex(1, 2));
		// Slot 1 is the slot the LoadScreen tap below picks up.
		d.game.fileIO.Save(d.game, 1, d.game.data.GetSaveString(d.game));

		// Setting the screen directly needs one frame to draw it before its buttons answer a tap.
		d.game.state.currentScreen = new LoadScreen();
		d.frame();
		d.tap(240, 220);
		d.toMap(true);
		int[] tank = d.hex(0, 1);
		d.tap(tank[0], tank[1]);
		// Column 0 confirms the tap selected the tank at (0,1) and not some other unit.
		assertEquals(0, d.game.data.unit[d.game.state.unitSelected].x);
		// The emptied hex gets a cost below 999 while the filled one stays at 999, so stacking
		// follows the loaded positions and not the saved-from ones.
		assertTrue(d.game.data.hex[1][1].moveCost < 999);
		assertEquals(999, d.game.data.hex[1][2].moveCost);
	}

	/** Moves a unit, deselects it and taps Undo. */
	static void moveAndUndo(GameDriver d, int fx, int fy, int tx, int ty) {
		d.drag(fx, fy, tx, ty);
		assertEquals(1, d.game.data.GetUnitCountInHex(tx, ty));
		d.tap(80, 90);
		d.tap(185, 90);
		assertEquals(0, d.game.data.GetUnitCountInHex(tx, ty));
	}

	@Test
	public void undoKeepsTheAIDifficulty() {
		GameDriver d = new GameDriver(true);
		d.setup(new CampaignScenario1()).aiDifficulty = 1;
		d.start();
		d.toMap(true);
		moveAndUndo(d, 0, 1, 0, 0);
		// An undo rebuilds state, and the difficulty set before start must survive it.
		assertEquals(1, d.game.data.aiDifficulty);
	}

	@Test
	public void afterAnUndoTheNextHumanReplaysTheMoves() {
		GameDriver d = new GameDriver(true);
		d.setup(new Scenario7()).owner[1].ai = false;
		d.start();
		d.toMap(true);
		moveAndUndo(d, 1, 1, 1, 0);
		// Redoing the undone move leaves one move in the log after an undo entry.
		d.drag(1, 1, 1, 0);
		d.tap(80, 90);
		d.endTurn();
		d.toMap(false);
		// Turn 2 is Grey, the second human, who now watches the replay.
		assertEquals(2, d.game.data.turn);
		d.tap(344, 90);
		LogScreen log = (LogScreen) d.game.state.currentScreen;
		while (log.curLog < log.maxLog) d.tap(291, 85);
		assertEquals(1, d.game.logData.GetUnitCountInHex(1, 0));
		d.tap(397, 85);
		// Leaving the log screen returns to the map.
		assertTrue(d.game.state.currentScreen instanceof MapScreen);
	}

	@Test
	public void nextCampaignLevelStartsWithNoLog() {
		GameDriver d = new GameDriver(true);
		d.setup(new CampaignScenario1());
		d.start();
		d.toMap(true);
		d.drag(0, 1, 0, 0);
		assertEquals(LogType.MOVE, d.game.data.log[d.game.data.logCounter - 1].type);
		// As NextTurn sets it once Gray starts a turn holding both towns.
		d.game.data.winner = 1;
		d.tap(80, 90);
		d.endTurn();
		assertTrue(d.game.data.scenario instanceof CampaignScenario2);
		// No MOVE entry may carry over from level 1 into the new level's log.
		for (int i = 0; i < d.game.data.logCounter; i++) assertNotEquals(LogType.MOVE, d.game.data.log[i].type);
	}
}
