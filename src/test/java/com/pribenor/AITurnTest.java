package com.pribenor;

import com.belverel.scenarios.CampaignScenario1;
import com.belverel.units.MediumInfantryUnitType;
import com.velrorix.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AITurnTest {

	@Test
	public void levelThreeTurnOfALargeGroupHandsTheTurnBack() throws Exception {
		GameDriver d = new GameDriver(true);
		// Prefs "AI Level 3".
		d.game.aiLevel = 3;
		Data data = d.setup(new CampaignScenario1());
		// Blue's three infantry at (2,4) get nine more beside them.
		for (int x = 0; x < 4; x++) for (int y = 3; y < 5; y++) data.AddUnit(x, y, new MediumInfantryUnitType());
		data.AddUnit(1, 5, new MediumInfantryUnitType());
		d.start();
		d.toMap(true);
		d.endTurn();
		assertTrue(d.game.state.currentScreen instanceof LogAIScreen);
		while (!(d.game.state.currentScreen instanceof MessageMenuScreen)) {
			assertTrue("the AI thread ended without finishing its turn", d.game.aiThread.isAlive() || !d.game.AIRunning);
			Thread.sleep(20);
			d.frame();
		}
		assertEquals(1, d.game.data.turn);
		assertTrue(d.game.data.logCounter > 0);
	}
}
