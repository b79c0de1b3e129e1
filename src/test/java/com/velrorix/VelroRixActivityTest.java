package com.velrorix;

import com.belverel.MainMenuScreen;
import com.belverel.ScenarioMenuScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VelroRixActivityTest {

	@Test
	public void startsOnTheMainMenuAndOpensNewGame() throws Exception {
		GameDriver d = new GameDriver(false);
		assertNotNull(d.game.assets.sheet);
		assertNotNull(d.game.mixer.soundPool);
		assertTrue(d.game.state.currentScreen instanceof MainMenuScreen);
		d.frame();
		d.save("main-menu");
		d.tap(240, 320);
		assertTrue(d.game.state.currentScreen instanceof ScenarioMenuScreen);
		d.frame();
		d.save("scenario-menu");
	}
}
