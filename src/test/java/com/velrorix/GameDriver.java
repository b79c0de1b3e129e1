package com.velrorix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belverel.BelveRelGenericActivity;
import com.belverel.Game;
import com.belverel.IntroScreen;
import com.pribenor.GameMode;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.shadows.ShadowSystemClock.advanceBy;

/**
 * Supplies the 480x800 surface that Robolectric's SurfaceView lacks and drives the frames as
 * RandomempireView.run does: Resume, Click, Draw, DrawToScreen.
 */
public class GameDriver {
	public final BelveRelGenericActivity activity;
	public final Game game;
	public final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

	/** Starts VelroRixActivity; with full true, the game is made anew as BelveRelGenericActivity.InitializeGame does. */
	public GameDriver(boolean full) {
		activity = Robolectric.buildActivity(VelroRixActivity.class).setup().get();
		if (full) {
			activity.game = new Game(GameMode.FULL);
			activity.game.refActivity = activity;
		}
		game = activity.game;
		game.graphicsMode = 1;
		game.state.screenCanvas = new Canvas(screen);
		game.state.Initialize(new IntroScreen(), game);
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
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	void touch(int action, int x, int y) {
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
