package com.pribenor;

import com.belverel.scenarios.CampaignScenario1;
import com.belverel.scenarios.Scenario7;
import com.belverel.units.HeavyInfantryUnitType;
import com.belverel.units.LightInfantryUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.velrorix.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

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

	/** Runs frames until the screen is another one than from. */
	static Screen next(GameDriver d, Screen from) throws Exception {
		while (d.game.state.currentScreen == from) {
			Thread.sleep(20);
			d.frame();
		}
		return d.game.state.currentScreen;
	}

	@Test
	public void anAITurnHandsOverToTheNextAI() throws Exception {
		GameDriver d = new GameDriver(true);
		d.setup(new Scenario7()).owner[0].ai = true;
		d.start();
		Screen replay = d.game.state.currentScreen;
		assertTrue(replay instanceof LogAIScreen);
		Screen blue = next(d, replay);
		assertTrue(blue instanceof AIScreen);
		assertEquals(2, d.game.data.turn);
		assertTrue(next(d, blue) instanceof AIScreen);
		assertEquals(1, d.game.data.turn);
		assertEquals(2, d.game.data.round);
		d.game.quitAIThread = true;
	}

	/** "Mano a mano" on Grey's first turn (units 0-5 Blue's, 6-11 Grey's), and its AI. */
	static AISuper manoAMano(GameDriver d) {
		Data data = d.setup(new Scenario7());
		data.owner[1].ai = false;
		// Blue's medium infantry and light tank at (0,3) face Grey's heavy infantry at (0,2).
		data.unit[0].y = 3;
		data.unit[5].y = 3;
		data.unit[7].y = 2;
		d.start();
		d.toMap(true);
		return new AISuper(d.game);
	}

	@Test
	public void scoresWeighTheAttackerAndTheUnitsInTheHex() {
		GameDriver d = new GameDriver(true);
		AISuper ai = manoAMano(d);
		// The heavy infantry's attack scores above the same unit's as light infantry.
		int heavy = ai.DoEastAIGetAttackScore(7, 0, 3, 0, 2);
		d.game.data.unit[7].type = new LightInfantryUnitType();
		assertTrue(heavy > ai.DoEastAIGetAttackScore(7, 0, 3, 0, 2));
		d.game.data.unit[7].type = new HeavyInfantryUnitType();
		// As it stands, (1,2) in reach of Blue has no defender and (0,2) has the heavy infantry.
		assertEquals(0, ai.DoEastAIGetDefensiveScore(1, 2, -1, -1, -1, -1, -1, true, null, null));
		assertTrue(ai.DoEastAIGetDefensiveScore(0, 2, -1, -1, -1, -1, -1, true, null, null) > 0);
		// Smoothing over two hexes lifts (0,2), two hexes from a peak at (0,0).
		AIMatrix m = new AIMatrix(4, 6);
		m.value[0][0] = 100;
		m.AverageLowers(d.game.data, 2);
		assertTrue(m.value[0][2] > 0);
	}

	@Test
	public void frontlineMoveJudgesEachNeighbourByTheUnitsOwnMoves() {
		GameDriver d = new GameDriver(true);
		Data data = d.setup(new Scenario7());
		data.owner[1].ai = false;
		// Grey's light tank at (1,2) and medium tank at (2,2) face Blue's empty row 3.
		data.unit[10].x = 1;
		data.unit[10].y = 2;
		data.unit[11].x = 2;
		data.unit[11].y = 2;
		int tank = data.unit[10].ID;
		d.start();
		d.toMap(true);
		assertTrue(new AISuper(d.game).DoEastAIFrontlineMovesOffensive());
		// The light tank's first move, before any fight of the later ones, takes (0,3).
		Log first = Arrays.stream(data.log, 0, data.logCounter).filter(l -> l.type == LogType.MOVE && l.uid == tank).findFirst().get();
		assertArrayEquals(new int[] {0, 3}, new int[] {first.x, first.y});
	}

	@Test
	public void plansKeepTheMovesTheyScoredToHexesTheUnitsReach() {
		GameDriver d = new GameDriver(true);
		AISuper ai = manoAMano(d);
		Data data = d.game.data;
		// A fill-up from Grey's medium infantry's move adds the heavy infantry's, scored together.
		ai.singleScheme = new AIMoveScheme[2];
		ai.singleSecondScheme = new AIMoveScheme[2];
		int[][] moves = {{6, 1, 2}, {7, 0, 1}};
		for (int i = 0; i < 2; i++) {
			ai.singleScheme[i] = new AIMoveScheme();
			ai.singleScheme[i].Add(new AIMoveSchemeStep());
			ai.singleScheme[i].moves[0].SetMove(data.unit[moves[i][0]].ID, moves[i][1], moves[i][2]);
			ai.singleSecondScheme[i] = new AIMoveScheme();
		}
		ai.iterationScheme = new AIMoveScheme[4];
		SimpleList units = new SimpleList(), first = new SimpleList();
		units.Add(0);
		units.Add(1);
		first.Add(0, 1);
		ai.MethodTwoFillUp(units, first, false, 1);
		assertEquals(2, ai.iterationScheme[0].counter);
		// A random change to the move of the supply dump at (0,0), which cannot move, keeps (0,0).
		AIMoveScheme scheme = new AIMoveScheme();
		scheme.Add(new AIMoveSchemeStep());
		scheme.moves[0].SetMove(data.unit[8].ID, 0, 0);
		ai.moves.AIRandomChangeToScheme(data, scheme, 1);
		assertArrayEquals(new int[] {0, 0}, new int[] {scheme.moves[0].x, scheme.moves[0].y});
	}

	@Test
	public void transferPicksOneOfMoreFrontHexesThanThereAreUnits() {
		GameDriver d = new GameDriver(true);
		Data data = d.setup(new Scenario7());
		data.owner[1].ai = false;
		// Grey's light infantry at (0,0) and Blue's medium infantry at (3,5) alone.
		data.unitCounter = 0;
		data.AddUnit(0, 0, new LightInfantryUnitType());
		data.AddUnit(3, 5, new MediumInfantryUnitType());
		d.start();
		d.toMap(true);
		data.owner[0].pointsStr = 1;
		AIMoveScheme scheme = new AISuper(d.game).Transfer(new AIMoveScheme(), false, false);
		assertEquals(1, scheme.counter);
		assertEquals(AIMoveSchemeType.TRANSFER, scheme.moves[0].type);
	}
}
