package com.velrorix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belverel.BelveRelGenericActivity;
import com.belverel.Game;
import com.belverel.IntroScreen;
import com.belverel.ScenarioSetupScreen;
import com.pribenor.Data;
import com.pribenor.GameMode;
import com.pribenor.MapScreen;
import com.pribenor.Scenario;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.shadows.ShadowSystemClock.advanceBy;

/**
 * Supplies the 480x800 surface that Robolectric's SurfaceView lacks and drives the frames as
 * RandomempireView.run does: Resume, Click, Draw, DrawToScreen.
 */
public class GameDriver {
	public final ActivityController<VelroRixActivity> controller = Robolectric.buildActivity(VelroRixActivity.class).setup();
	public final BelveRelGenericActivity activity = controller.get();
	public final Game game;
	public final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	/**
	 * Starts VelroRixActivity and runs the intro until the main menu; with full true, the game is
	 * made anew as BelveRelGenericActivity.InitializeGame does.
	 */
	public GameDriver(boolean full) {
		if (full) {
			activity.game = new Game(GameMode.FULL);
			activity.game.refActivity = activity;
		}
		game = activity.game;
		game.graphicsMode = 1;
		game.state.screenCanvas = new Canvas(screen);
		game.state.Initialize(new IntroScreen(), game);
		frames(3);
	}

	public void frame() {
		advanceBy(Duration.ofMillis(20));
		game.state.currentScreen.Resume(game);
		game.state.currentScreen.Click(game);
		game.state.currentScreen.Draw(game);
		game.state.DrawToScreen();
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	public void tap(int x, int y) {
		press(x, y, x, y);
	}

	/** Sets up the scenario on a new Data as the scenario menus do; start() then taps Start. */
	public Data setup(Scenario scenario) {
		game.data = new Data();
		game.data.scenario = scenario;
		game.data.InitializeScenario();
		game.state.currentScreen = new ScenarioSetupScreen();
		frame();
		return game.data;
	}

	public void start() {
		tap(135, 725);
	}

	/** Taps "Acknowledged" until the map shows, then "Start Turn" if it is offered. */
	public void toMap(boolean startTurn) {
		for (int i = 0; i < 20 && !(game.state.currentScreen instanceof MapScreen); i++) tap(240, 690);
		if (startTurn && game.state.firstSee) tap(130, 90);
	}

	/** Taps "End Turn" on the map, then "Yes". */
	public void endTurn() {
		tap(79, 90);
		tap(135, 310);
		frames(2);
	}

	/** Screen point of the centre of hex x,y on the map that MapScreen draws. */
	public int[] hex(int x, int y) {
		int mw = Math.min(480 - 34, game.data.width * 106 + 22);
		int mh = Math.min(800 - 177, game.data.height * 96 + 48);
		return new int[] {(480 - mw) / 2 + x * 106 + 64 - game.state.cornerPixelX,
				(640 - mh) / 2 + 160 + y * 96 + 48 + (x % 2) * 48 - game.state.cornerPixelY};
	}

	/** Drags the top unit of one hex to another. */
	public void drag(int fx, int fy, int tx, int ty) {
		int[] from = hex(fx, fy), to = hex(tx, ty);
		press(from[0], from[1], to[0], to[1]);
	}

	/** Touches down at x,y and lifts the finger at ux,uy, each followed by two frames. */
	void press(int x, int y, int ux, int uy) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, ux, uy);
		frames(2);
	}

	public void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		activity.onTouch(null, MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Writes the last frame under target/frames. */
	public void save(String name) throws Exception {
		File dir = new File("target/frames");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
