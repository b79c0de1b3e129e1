package com.pribenor;

import com.belverel.scenarios.Scenario7;
import com.belverel.units.LightTankDamUnitType;
import com.belverel.units.MediumInfantryDamUnitType;
import com.velrorix.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

/** Placement, upgrade, combat and replay on a game of "Mano a mano" (units 0-5 Blue's, 6-11 Grey's). */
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
}
