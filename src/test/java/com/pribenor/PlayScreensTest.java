package com.pribenor;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.belverel.MainMenuScreen;
import com.belverel.scenarios.Scenario3;
import com.belverel.scenarios.Scenario7;
import com.belverel.units.LightTankDamUnitType;
import com.belverel.units.MediumInfantryDamUnitType;
import com.velrorix.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.*;

/** Play on the map, mostly on a game of "Mano a mano" (units 0-5 Blue's, 6-11 Grey's). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayScreensTest {

	/** A game of two humans whose Blue light tank at (0,4) is damaged; both sides hold 20 points. */
	static GameDriver start(boolean fow) {
		GameDriver d = new GameDriver(true);
		Data data = d.setup(new Scenario7());
		data.owner[1].ai = false;
		data.fow = fow;
		data.unit[5].type = new LightTankDamUnitType();
		data.owner[0].points = 20;
		data.owner[1].points = 20;
		d.start();
		d.toMap(true);
		return d;
	}

	/** Selects the light tank on top of (0,4), opens its detail view and taps "Upgr.". */
	static void upgradeTank(GameDriver d) {
		int[] p = d.hex(0, 4);
		d.tap(p[0], p[1]);
		d.tap(77, 90);
		assertTrue(d.game.data.unit[d.game.state.unitSelected].type instanceof LightTankDamUnitType);
		d.tap(295, 90);
	}

	@Test
	public void tapBesideTheLastColumnPlacesNothing() {
		GameDriver d = start(true);
		d.tap(291, 90);
		d.tap(385, 615);
		assertTrue(d.game.state.currentScreen instanceof BuyPlacementScreen);
		d.tap(451, 294);
		assertEquals(-1, d.game.state.placementX);
	}

	@Test
	public void theSideOnTurnCannotUpgradeAnEnemyUnit() {
		GameDriver d = start(false);
		int points = d.game.data.owner[0].points;
		upgradeTank(d);
		assertTrue(d.game.state.currentScreen instanceof MapScreen);
		assertEquals(points, d.game.data.owner[0].points);
	}

	@Test
	public void upgradePreviewShowsTheVeteranStar() {
		GameDriver d = new GameDriver(true);
		Data data = d.setup(new Scenario7());
		data.unit[6].type = new MediumInfantryDamUnitType();
		data.unit[6].experience = 5;
		data.owner[0].points = 20;
		d.start();
		d.toMap(true);
		int[] p = d.hex(1, 1);
		d.tap(p[0], p[1]);
		d.tap(295, 90);
		assertTrue(d.game.state.currentScreen instanceof UpgradeScreen);
		// The bronze star of experience1 sits at the bottom right of the "Too" counter.
		assertEquals(0xffcd7f32, d.screen.getPixel(340, 282));
	}

	@Test
	public void defenderShowsThePointsItEarnsOnAResultOfThreeOrLess() {
		GameDriver d = new GameDriver(true);
		Data data = d.setup(new Scenario7());
		// Grey's heavy infantry at (0,2) faces Blue's light tank at (0,3).
		data.unit[7].y = 2;
		data.unit[5].y = 3;
		d.start();
		int tank = data.unit[5].ID;
		data.SetBattle(0, 3, 7, d.game.state, 0, false, 1, -1, -1, -1, -1, false);
		assertTrue(d.game.state.combatTableResult <= 3);
		data.ImplementCombatResult(d.game.state, 7, false, 1, -1, false);
		assertEquals(5, d.game.state.combatExperienceDefPts);
		assertEquals(5, data.unit[data.GetUnrByUnitID(tank)].experience);
	}

	@Test
	public void replayedUpgradeChargesTheUpgradedUnitsOwner() {
		GameDriver d = start(true);
		d.endTurn();
		d.toMap(true);
		int points = d.game.data.owner[1].points;
		upgradeTank(d);
		d.tap(135, 615);
		assertEquals(points - 3, d.game.data.owner[1].points);
		// Moving the tank at (3,4) shifts every later slot, Grey's first unit into slot 5.
		d.drag(3, 4, 3, 3);
		d.tap(80, 90);
		d.endTurn();
		d.toMap(false);
		d.tap(344, 90);
		LogScreen log = (LogScreen) d.game.state.currentScreen;
		int grey = d.game.logData.owner[0].points, blue = d.game.logData.owner[1].points;
		while (log.curLog < log.maxLog) d.tap(291, 85);
		assertEquals(grey, d.game.logData.owner[0].points);
		assertEquals(blue - 3, d.game.logData.owner[1].points);
	}

	/** Turn, round and every unit's hex. */
	static String positions(Data data) {
		StringBuilder s = new StringBuilder(data.turn + "/" + data.round);
		for (int i = 0; i < data.unitCounter; i++) s.append(' ').append(data.unit[i].x).append(',').append(data.unit[i].y);
		return s.toString();
	}

	@Test
	public void draggingOntoAnAdjacentEnemyFightsAndAppliesTheResult() {
		GameDriver d = new GameDriver(true);
		Data data = d.setup(new Scenario7());
		data.fow = false;
		// Grey's heavy infantry at (0,2) faces Blue's light tank at (0,3).
		data.unit[7].y = 2;
		data.unit[5].y = 3;
		int attacker = data.unit[7].ID;
		d.start();
		d.toMap(true);
		d.drag(0, 2, 0, 3);
		assertTrue(d.game.state.currentScreen instanceof CombatScreen);
		// "Back" shows once the third die has landed.
		for (int i = 0; i < 30 && d.game.state.currentScreen instanceof CombatScreen; i++) d.tap(240, 730);
		assertTrue(d.game.state.currentScreen instanceof MapScreen);
		assertTrue(Arrays.stream(data.log, 0, data.logCounter).anyMatch(l -> l.type == LogType.IMPLEMENTATTACK));
		int unr = data.GetUnrByUnitID(attacker);
		if (unr > -1) assertEquals(0, data.unit[unr].movePoints);
	}

	@Test
	public void boughtUnitIsPlacedOnAnOwnTownAndCharged() {
		GameDriver d = start(false);
		Data data = d.game.data;
		data.owner[0].points = 9;
		d.tap(291, 90);
		// Light infantry (2 points), the first entry.
		d.tap(55, 229);
		d.tap(385, 615);
		int[] town = d.hex(0, 0);
		d.tap(town[0], town[1]);
		d.tap(295, 85);
		assertTrue(d.game.state.currentScreen instanceof BuyGameScreen);
		assertEquals(3, data.GetUnitCountInHex(0, 0));
		assertEquals(7, data.owner[0].points);
		// A heavy tank costs 8.
		d.tap(299, 352);
		d.tap(385, 615);
		assertTrue(d.game.state.currentScreen instanceof BuyGameScreen);
	}

	@Test
	public void gameSavedAndEndedFromOpsLoadsBackFromItsSlot() {
		GameDriver d = start(false);
		d.drag(1, 1, 1, 2);
		d.tap(80, 90);
		String before = positions(d.game.data);
		// "Ops.", "Save Game", "Slot #2", "Back", "End Game", "Yes".
		d.tap(397, 90);
		d.tap(240, 240);
		d.tap(240, 340);
		d.tap(240, 730);
		d.tap(240, 540);
		d.tap(135, 310);
		assertTrue(d.game.state.currentScreen instanceof MainMenuScreen);
		// "Load saved game", then "Slot #3", which is empty.
		d.tap(240, 420);
		d.tap(240, 420);
		assertEquals(3, ((LoadScreen) d.game.state.currentScreen).empty);
		// The notice of the empty slot stays for half a second.
		d.frames(30);
		d.tap(240, 320);
		assertTrue(d.game.state.currentScreen instanceof MessageMenuScreen);
		assertEquals(before, positions(d.game.data));
	}

	@Test
	public void stopWritesTheAutosaveThatTheNextStartLoads() {
		GameDriver d = start(false);
		d.endTurn();
		d.toMap(true);
		d.drag(0, 4, 0, 5);
		String before = positions(d.game.data);
		d.controller.pause().stop();
		GameDriver next = new GameDriver(false);
		next.tap(240, 420);
		next.tap(240, 620);
		assertTrue(next.game.state.currentScreen instanceof MessageMenuScreen);
		assertEquals(before, positions(next.game.data));
	}

	@Test
	public void backKeyOnTheMapLeadsBackToItToTheMainMenuOrOut() {
		GameDriver d = start(false);
		Screen map = d.game.state.currentScreen;
		d.activity.onBackPressed();
		d.frame();
		assertTrue(d.game.state.currentScreen instanceof QuitScreen);
		d.tap(240, 730);
		assertSame(map, d.game.state.currentScreen);
		d.activity.onBackPressed();
		d.frame();
		d.tap(240, 520);
		assertTrue(d.game.state.executeQuit);
		d.tap(240, 380);
		assertTrue(d.game.state.currentScreen instanceof MainMenuScreen);
	}

	@Test
	public void sideHoldingTheTownsItNeedsWinsAsItsTurnStartsAndTheOtherLoses() {
		GameDriver d = new GameDriver(true);
		Data data = d.setup(new Scenario7());
		data.owner[1].ai = false;
		// Grey holds Melbourne, its third town.
		data.hex[0][4].owner = 1;
		d.start();
		assertTrue(d.game.state.currentScreen instanceof MessageMenuScreen);
		assertEquals(1, data.turn);
		assertEquals(1, data.winner);
		d.toMap(true);
		d.endTurn();
		assertTrue(d.game.state.currentScreen instanceof MessageMenuScreen);
		assertEquals(2, data.turn);
		assertEquals(1, data.winner);
	}

	@Test
	public void draggingAnEmptyHexScrollsTheMapAndTwoFingersZoom() {
		GameDriver d = new GameDriver(true);
		d.setup(new Scenario3());
		d.start();
		d.toMap(true);
		int[] p = d.hex(3, 3);
		d.touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		d.frames(2);
		for (int i = 1; i <= 5; i++) {
			d.touch(MotionEvent.ACTION_MOVE, p[0] - 30 * i, p[1]);
			d.frames(2);
		}
		d.touch(MotionEvent.ACTION_UP, p[0] - 150, p[1]);
		d.frames(2);
		// Past a dead zone of 20 pixels the map moves three times as far as the finger.
		assertTrue(d.game.state.cornerPixelX > 150);
		// One finger down, a second one, two moves from the first spread to the second, both up.
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT,
				MotionEvent.ACTION_UP};
		// Spread to 2.0 and pinch back to 1.0, then pinch to 0.5 and spread back with the pointer
		// ids 1 and 2, as after a first finger has lifted.
		int[][] spreads = {{40, 160}, {160, 40}, {160, 40}, {40, 160}};
		float[] scales = {2.0f, 1.0f, 0.5f, 1.0f};
		int[] fit = {d.game.state.widthInHex, d.game.state.heightInHex};
		for (int g = 0; g < 4; g++) {
			long t = SystemClock.uptimeMillis();
			for (int i = 0; i < actions.length; i++) {
				int n = i == 0 || i == 5 ? 1 : 2, half = spreads[g][i < 3 ? 0 : 1];
				MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
				MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
				for (int k = 0; k < n; k++) {
					props[k] = new MotionEvent.PointerProperties();
					props[k].id = k + g / 2;
					coords[k] = new MotionEvent.PointerCoords();
					coords[k].x = 240 + (2 * k - 1) * half;
					coords[k].y = 500;
				}
				d.activity.onTouch(null, MotionEvent.obtain(t, t, actions[i], n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
				// Back at 1.0, the zoom counts as many hexes in view as before.
				if (i == 3 && scales[g] == 1.0f) assertArrayEquals(fit, new int[] {d.game.state.widthInHex, d.game.state.heightInHex});
				d.frame();
			}
			assertEquals(scales[g], d.game.state.scale, 0);
		}
	}
}
