/*
 * These tests check the menus and preferences of the game the activity builds at startup, so every
 * GameDriver here is made with full false. Each test taps fixed screen points and then asserts on
 * the current screen and on fields of Game or Data. Tests that check persistence create a second
 * or third GameDriver. The new driver starts a new activity that reads what the earlier one wrote.
 * The prefs test also writes its own prefs file to check how a cut file is read on start.
 */
package com.velrorix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.belverel.IntroScreen;
import com.belverel.MainMenuScreen;
import com.belverel.OthersScreen;
import com.belverel.ScenarioMenuScreen;
import com.belverel.ScenarioMenuSmall;
import com.belverel.ScenarioScreenCampaign;
import com.belverel.scenarios.Scenario7;
import com.pribenor.Data;
import com.pribenor.MessageMenuScreen;
import com.pribenor.PrefsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;

import static org.junit.Assert.*;

/** The demo edition's menus, as VelroRixActivity starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VelroRixActivityTest {

	@Test
	public void startsOnTheMainMenuAndOpensNewGame() throws Exception {
		GameDriver d = new GameDriver(false);
		// The sprite sheet and the sound pool must both be loaded by the time the main menu shows.
		assertNotNull(d.game.assets.sheet);
		assertNotNull(d.game.mixer.soundPool);
		assertTrue(d.game.state.currentScreen instanceof MainMenuScreen);
		d.frame();
		// save writes the frame as a PNG under target/frames so the menu can be inspected by eye.
		d.save("main-menu");
		d.tap(240, 320);
		assertTrue(d.game.state.currentScreen instanceof ScenarioMenuScreen);
		d.frame();
		d.save("scenario-menu");
	}

	@Test
	public void newGameStartsWithTheSettingsChosenOnTheSetupScreen() {
		GameDriver d = new GameDriver(false);
		d.tap(240, 320);
		d.tap(240, 240);
		// "No Quarter!" is locked in the demo.
		d.tap(240, 240);
		assertTrue(d.game.state.currentScreen instanceof ScenarioMenuSmall);
		d.tap(240, 440);
		Data data = d.game.data;
		assertTrue(data.scenario instanceof Scenario7);
		assertTrue(data.owner[1].ai);
		// Blue's "Change" goes AI+, AI++, Human, AI, AI+.
		int[][] cycle = {{1, 1}, {1, 2}, {0, 0}, {1, 0}, {1, 1}};
		for (int[] ai : cycle) {
			d.tap(240, 465);
			assertEquals(ai[0] == 1, data.owner[1].ai);
			assertEquals(ai[1], data.aiDifficulty);
		}
		// The flag is read before the tap so the check after start can expect it inverted.
		boolean fow = data.fow;
		d.tap(240, 585);
		d.start();
		assertTrue(d.game.state.currentScreen instanceof MessageMenuScreen);
		// Starting must keep the Data made on the setup screen rather than build a new one.
		assertSame(data, d.game.data);
		assertEquals(1, data.turn);
		assertEquals(1, data.round);
		assertEquals(!fow, data.fow);
		assertTrue(data.owner[1].ai);
		// Difficulty 1 is AI+, the last step of the cycle above.
		assertEquals(1, data.aiDifficulty);
	}

	@Test
	public void prefsChosenAfterTheMenuKeyAreReadByTheNextStart() throws Exception {
		GameDriver d = new GameDriver(false);
		int level = d.game.aiLevel;
		// The starting values are kept so the next start can be checked against their flipped or
		// cycled forms.
		boolean sound = d.game.allowSound, vibrate = d.game.allowVibrate;
		d.activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		d.frame();
		assertTrue(d.game.state.currentScreen instanceof PrefsScreen);
		// AI level, sound, and GfxMode from Auto to 32bit, which applies after a restart.
		d.tap(240, 240);
		d.tap(240, 340);
		d.tap(240, 540);
		d.tap(240, 730);
		assertTrue(d.game.state.currentScreen instanceof MainMenuScreen);
		// The running game still reports 0, so the chosen mode is not applied before a restart.
		assertEquals(0, d.game.graphicsModeWish);
		// A later visit saves vibrate and keeps the chosen GfxMode.
		d.activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		d.frame();
		d.tap(240, 440);
		d.tap(240, 730);
		GameDriver next = new GameDriver(false);
		// Levels cycle 1, 2, 3. For example, a starting level of 3 gives 1, and a level of 1 gives
		// 2.
		assertEquals(level % 3 + 1, next.game.aiLevel);
		assertEquals(!sound, next.game.allowSound);
		assertEquals(!vibrate, next.game.allowVibrate);
		assertEquals(1, next.game.graphicsModeWish);
		// A prefs file cut after the AI level keeps that level and starts on the main menu.
		try (OutputStream out = next.activity.openFileOutput("prefs.txt", Context.MODE_PRIVATE)) {
			out.write("6\n2\n".getBytes());
		}
		// This third start reads the cut file written just above.
		GameDriver cut = new GameDriver(false);
		assertEquals(2, cut.game.aiLevel);
		assertTrue(cut.game.state.currentScreen instanceof MainMenuScreen);
	}

	@Test
	public void sixteenBitFrameOnATallerScreenKeepsTheLayoutsRows() {
		GameDriver d = new GameDriver(false);
		// GfxMode 16bit with Res=Min on a 600x920 screen.
		d.game.graphicsMode = 2;
		// A highestRes of 0 is Res=Min.
		d.game.highestRes = 0;
		d.game.state.screenCanvas = new Canvas(Bitmap.createBitmap(600, 920, Bitmap.Config.RGB_565));
		d.game.state.Initialize(new IntroScreen(), d.game);
		// The frame keeps the 800-pixel layout height even though the canvas is 920 high, so the
		// rows of the layout stay in place.
		assertEquals(800, d.game.state.frame.getHeight());
	}

	@Test
	public void creditsLinkAndTheLastNewsPageLeadOut() {
		GameDriver d = new GameDriver(false);
		d.tap(240, 520);
		d.tap(335, 730);
		// The tap on the link starts an outside activity, which Robolectric records instead of
		// launching.
		Intent link = Shadows.shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://www.harborworks.example", link.getDataString());
		d.tap(145, 730);
		d.tap(240, 620);
		// "Next" walks pages -1 to 4, then leaves.
		for (int page = -1; page <= 4; page++) {
			assertTrue(d.game.state.currentScreen instanceof OthersScreen);
			d.tap(240, 750);
		}
		assertTrue(d.game.state.currentScreen instanceof MainMenuScreen);
	}

	@Test
	public void demoCampaignStopsAtLevelTwo() {
		GameDriver d = new GameDriver(false);
		d.tap(240, 320);
		d.tap(240, 540);
		// "Continue Campaign" is inactive before any progress.
		d.tap(240, 480);
		assertTrue(d.game.state.currentScreen instanceof ScenarioScreenCampaign);
		// This picks the first level, since "Continue Campaign" is not yet active.
		d.tap(240, 280);
		d.toMap(true);
		assertEquals("Level 1", d.game.data.scenario.name);
		// As NextTurn sets it once Gray starts a turn holding both towns.
		d.game.data.winner = 1;
		// With a winner set, ending the turn moves on to the next level instead of to Blue's turn.
		d.endTurn();
		assertEquals("Level 2", d.game.data.scenario.name);
		// In the demo, acknowledging the level 2 notice goes back to the main menu instead of
		// playing it.
		d.tap(240, 690);
		assertTrue(d.game.state.currentScreen instanceof MainMenuScreen);
		d.tap(240, 320);
		d.tap(240, 540);
		// The progress made above now makes "Continue Campaign" active, and it reopens level 2.
		d.tap(240, 480);
		assertEquals("Level 2", d.game.data.scenario.name);
		d.tap(240, 690);
		assertTrue(d.game.state.currentScreen instanceof MainMenuScreen);
	}
}
