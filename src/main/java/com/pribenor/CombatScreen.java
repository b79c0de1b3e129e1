/*
 * Animated combat report. Each Draw measures the time since the first frame and rolls three dice
 * that land at 500, 1000 and 1500 ms, and each die plays a drop sound once. The screen then lists
 * the modifiers and results already held in game.state, shows the details only when recon on the
 * combat hex is high enough, and fades in large result text over the following second. The Back
 * button is drawn only after the third die lands. Pressing it applies the combat result through
 * game.data and returns to MapScreen.
 */
package com.pribenor;

import android.graphics.Rect;
import android.os.SystemClock;

import java.util.Random;

public class CombatScreen extends Screen
{
	/**
	 * 0 means timing has not started. The first Draw stores the clock here, so all timing counts
	 * from the first frame drawn, not from construction.
	 */
	public long startTime = 0L;
	public long timeElapsed = 0L;
	/**
	 * Milliseconds after startTime at which each die stops rolling and lands.
	 */
	public int timeDice1 = 500;
	public int timeDice2 = 1000;
	public int timeDice3 = 1500;
	/**
	 * Each flag lets the landing sound play on a single frame. On the frames after it, the die
	 * shows its real roll and the range text is updated.
	 */
	public Boolean dropDice1 = false;
	public Boolean dropDice2 = false;
	public Boolean dropDice3 = false;
	/**
	 * Short labels drawn beside each unit during the result animation. They are filled in by the
	 * results block at the end of Draw.
	 */
	public String attString = "";
	public String defString = "";
	public String attString2 = "";
	public String defString2 = "";
	public String attString3 = "";
	public String defString3 = "";
	public Random diceRandom = new Random();
	/**
	 * Random faces from 1 to 6 shown while a die still rolls. They are set here so that the very
	 * first frame already has a face to draw.
	 */
	public int tempDice1 = diceRandom.nextInt( 6 ) + 1;
	public int tempDice2 = diceRandom.nextInt( 6 ) + 1;
	public int tempDice3 = diceRandom.nextInt( 6 ) + 1;
	/**
	 * Start of the current 100 ms spin step. It is used to reroll the spinning faces.
	 */
	public long animStartTime;
	public long animTimeElapsed;

	// Zones
	public int butAnywhere;

	@Override
	public void Draw( BaseGame game )
	{
		super.Draw( game );
        if ( startTime == 0L )
        {
            startTime = SystemClock.elapsedRealtime();
            animStartTime = SystemClock.elapsedRealtime();
        }
        else
        {
            // elapsedRealtime is a monotonic clock, so changing the wall clock does not disturb
            // the dice timing.
            timeElapsed = SystemClock.elapsedRealtime() - startTime;
            animTimeElapsed = SystemClock.elapsedRealtime() - animStartTime;
        }

        // Every 100 ms the spinning faces are rerolled. Dice that have landed ignore them because
        // they read the combatDice values instead.
        if ( animTimeElapsed > 100L )
        {
            animStartTime = SystemClock.elapsedRealtime();
            tempDice1 = diceRandom.nextInt( 6 ) + 1;
            tempDice2 = diceRandom.nextInt( 6 ) + 1;
            tempDice3 = diceRandom.nextInt( 6 ) + 1;
        }

        DrawClear( game );
		DrawHeader( game );

		DrawUnit( game, game.data, game.data, game.data.turn, game.state.unitSelected, new Rect( game.state.extraWidth + 90, 50, game.state.extraWidth + 90 + 76, 50 + 76 ), false );
		DrawTextCenter( game, "VS", 106, TextSize.TITLE, ColorCode.WHITE );
		DrawUnit( game, game.data, game.data, game.data.turn, game.state.combatOpponent, new Rect( game.state.extraWidth + 322, 50, game.state.extraWidth + 322 + 76, 50 + 76 ), false );

		// Battle results
        if ( timeElapsed > timeDice3 )
		{
			// Animation
			if ( timeElapsed < ( timeDice3 + 1000 ) )
			{
				// size1 counts down the milliseconds left in the one-second animation. At 1700 ms
				// it is 800, giving text size 800, label size 80 and alpha 55. At 2400 ms it is
				// 100, so the sizes are clamped to 400 and 30 and alpha is 230. The text therefore
				// shrinks and grows more opaque.
				int size1 = (int)( timeDice3 + 1000 - timeElapsed );
				int size2 = size1;
				int size3 = size1 / 10;
				if ( 400 > size2 ) { size2 = 400; }
				if ( 30 > size3 ) { size3 = 30; }
				int alpha = 255 - size1 / 4;

				DrawTextCenter( game, String.valueOf( game.state.combatTableResult ), game.state.extraWidth + 240, game.state.extraHeight + 650, size2, 0, 0, 0, alpha / 2 );

				// These labels were filled by the results block later in the previous Draw. On the
				// first frame after landing they are still empty and are skipped.
				if ( attString.equals( "" ) == false ) { DrawTextCenter( game, attString, game.state.extraWidth + 130, 70, size3, 0, 0, 0, alpha ); }
				if ( attString2.equals( "" ) == false ) { DrawTextCenter( game, attString2, game.state.extraWidth + 130, 100, size3, 0, 0, 0, alpha / 2 ); }
				if ( attString3.equals( "" ) == false ) { DrawTextCenter( game, attString3, game.state.extraWidth + 130, 130, size3, 0, 0, 0, alpha / 2 ); }
				if ( defString.equals( "" ) == false ) { DrawTextCenter( game, defString, game.state.extraWidth + 362, 70, size3, 0, 0, 0, alpha ); }
				if ( defString2.equals( "" ) == false ) { DrawTextCenter( game, defString2, game.state.extraWidth + 362, 100, size3, 0, 0, 0, alpha / 2 ); }
				if ( defString3.equals( "" ) == false ) { DrawTextCenter( game, defString3, game.state.extraWidth + 362, 130, size3, 0, 0, 0, alpha / 2 ); }
			}
			else
			{
				// The settled look matches the end of the animation: sizes 400 and 30, full alpha
				// for the main labels and 128 for the secondary ones.
				DrawTextCenter( game, String.valueOf( game.state.combatTableResult ), game.state.extraWidth + 240, game.state.extraHeight + 650, 400, 0, 0, 0, 128 );

				if ( attString.equals( "" ) == false ) { DrawTextCenter( game, attString, game.state.extraWidth + 130, 70, 30, 0, 0, 0, 255 ); }
				if ( attString2.equals( "" ) == false ) { DrawTextCenter( game, attString2, game.state.extraWidth + 130, 100, 30, 0, 0, 0, 128 ); }
				if ( attString3.equals( "" ) == false ) { DrawTextCenter( game, attString3, game.state.extraWidth + 130, 130, 30, 0, 0, 0, 128 ); }
				if ( defString.equals( "" ) == false ) { DrawTextCenter( game, defString, game.state.extraWidth + 362, 70, 30, 0, 0, 0, 255 ); }
				if ( defString2.equals( "" ) == false ) { DrawTextCenter( game, defString2, game.state.extraWidth + 362, 100, 30, 0, 0, 0, 128 ); }
				if ( defString3.equals( "" ) == false ) { DrawTextCenter( game, defString3, game.state.extraWidth + 362, 130, 30, 0, 0, 0, 128 ); }
			}
		}

		// The range shown while rolling. Three dice give 3 to 18 before any die has landed.
		String range = "(3-18)";
        // face starts at the real roll, so on the frame the drop sound plays the die already shows
        // combatDice1 while the range text stays "(3-18)".
        int face = game.state.combatDice1;

		// DICE 1
		if ( timeElapsed < timeDice1 )
		{
		    face = tempDice1;
		}
		else
        {
            if ( dropDice1 == false )
            {
                game.mixer.PlayWave( game, game.assets.soundDiceDrop );
                dropDice1 = true;
            }
            else
            {
                face = game.state.combatDice1;
                // Once die 1 has landed, the other two can add 2 to 12. A first roll of 4 gives
                // (6-16).
                range = "(" + ( game.state.combatDice1 + 2 ) + "-" + ( game.state.combatDice1 + 12 ) +")";
            }
        }
        // Faces 1 to 6 map to sprite ids dice1 to dice1 + 5.
        int spr = game.assets.dice1 - 1 + face;


        int y = game.state.extraHeight + 223;

        // A rolling die is drawn 38 pixels square, 10 pixels right of and 10 pixels below the
        // corner of the landed 57-pixel die.
        if ( timeElapsed < timeDice1 )
        {
            DrawBitmapStretched( game, spr, game.state.extraWidth + 240 - 100, y + 10, game.state.extraWidth + 240 - 100 + 38, y + 10 + 38 );
        }
        else
        {
            DrawBitmapStretched( game, spr, game.state.extraWidth + 240 - 110, y, game.state.extraWidth + 240 - 110 + 57, y + 57 );
        }

		// DICE 2
        face = game.state.combatDice2;

		if ( timeElapsed < timeDice2 )
		{
		    face = tempDice2;
		}
		else
        {
            if ( dropDice2 == false )
            {
                game.mixer.PlayWave( game, game.assets.soundDiceDrop );
                dropDice2 = true;
            }
            else
            {
                face = game.state.combatDice2;
                // With two dice known, only die 3 can still vary. Rolls of 4 and 3 give (8-13).
                range =  "(" + ( game.state.combatDice1 + game.state.combatDice2 + 1 ) + "-" + ( game.state.combatDice1 + 6 + game.state.combatDice2 ) + ")";
            }
        }

        y = game.state.extraHeight + 223;
        spr = game.assets.dice1 - 1 + face;
        if ( timeElapsed < timeDice2 )
        {
            DrawBitmapStretched( game, spr, game.state.extraWidth + 240 - 15, y + 10, game.state.extraWidth + 240 - 15 + 38, y + 10 + 38 );
        }
        else
        {
            DrawBitmapStretched( game, spr, game.state.extraWidth + 240 - 25, y, game.state.extraWidth + 240 - 25 + 57, y + 57 );
        }

        // DICE 3
        face = game.state.combatDice3;

        // Die 3 needs no range step, because once it lands the total below replaces the range
        // text.
        if ( timeElapsed < timeDice3 )
        {
            face = tempDice3;
        }
        else if ( dropDice3 == false )
        {
            game.mixer.PlayWave( game, game.assets.soundDiceDrop );
            dropDice3 = true;
        }

        spr = game.assets.dice1 - 1 + face;
        y = game.state.extraHeight + 223;
        if ( timeElapsed < timeDice3 )
        {
            DrawBitmapStretched( game, spr, game.state.extraWidth + 240 + 65, y + 10, game.state.extraWidth + 240 + 65 + 38, y + 38 + 10 );
        }
        else
        {
            DrawBitmapStretched( game, spr, game.state.extraWidth + 240 + 55, y, game.state.extraWidth + 240 + 55 + 57, y + 57 );
        }


		// While die 3 rolls, the possible range is shown. Afterwards the actual sum of the three
		// combatDice values is shown in larger text.
		if ( timeElapsed < timeDice3 ) { y = game.state.extraHeight + 210; DrawTextCenter( game, "DICE THROW = " + range, y - 5, TextSize.NORMAL, ColorCode.WHITE ); }
		else
        {
            int total = game.state.combatDice1 + game.state.combatDice2 + game.state.combatDice3;
            y = game.state.extraHeight + 210; DrawTextCenter( game, "DICE THROW = " + total, y, TextSize.BIG, ColorCode.WHITE );
        }

		// Combat Modifiers
        y += 130;

        // A positive sum gets an explicit plus sign. Zero and negative sums print as they are.
        if ( game.state.combatTotalMod > 0 ) { DrawTextCenter( game, "TOTAL MODIFIER = +" + game.state.combatTotalMod, y, TextSize.BIG, ColorCode.WHITE ); }
        else { DrawTextCenter( game, "TOTAL MODIFIER = " + game.state.combatTotalMod, y, TextSize.BIG, ColorCode.WHITE ); }

        // Details appear only when the current side's recon on the combat hex (maxRecon indexed by
        // turn - 1) is at least twice the landscape hide points. With 3 hide points, a recon of 6
        // is needed. The results block repeats the same test.
        if ( game.data.hex[ game.state.combatX ][ game.state.combatY ].maxRecon[ game.data.turn - 1 ] >= ( game.data.hex[ game.state.combatX ][ game.state.combatY ].landscape.GetHidePoints() * 2 ) )
        {
            y += 30;
            DrawTextCenter( game, "Strength difference: " + game.state.combatBaseDifference + " pts", y, TextSize.NORMAL, ColorCode.WHITE );

            if ( game.state.combatLandscapeMod != 0 )
            {
                y += 30;
                DrawTextCenter( game, "Defensive landscape: " + game.state.combatLandscapeMod + " pts", y, TextSize.NORMAL, ColorCode.WHITE );
            }

            // Each modifier row appears only when it applies, and each row adds 30 to y, so the
            // rows stack downward without gaps.
            if ( game.state.combatExperienceMod > 0 ) { y += 30; DrawTextCenter( game, "Experience difference: +" + game.state.combatExperienceMod, y, TextSize.NORMAL, ColorCode.WHITE ); }
            if ( game.state.combatExperienceMod < 0 ) { y += 30; DrawTextCenter( game, "Experience difference: " + game.state.combatExperienceMod, y, TextSize.NORMAL, ColorCode.WHITE ); }
            if ( game.state.combatDisruptedAtt == true ) { y += 30; DrawTextCenter( game, "Attacker Disrupted: -1", y, TextSize.NORMAL, ColorCode.WHITE ); }
            if ( game.state.combatRiverMod < 0 ) { y += 30; DrawTextCenter( game, "Attack over River: " + game.state.combatRiverMod, y, TextSize.NORMAL, ColorCode.WHITE ); }
            if ( game.state.combatDisruptedDef == true ) { y += 30; DrawTextCenter( game, "Defender Disrupted: +1", y, TextSize.NORMAL, ColorCode.WHITE ); }
            if ( game.state.combatShockedDef == true ) { y += 30; DrawTextCenter( game, "Defender Shocked: +2", y, TextSize.NORMAL, ColorCode.WHITE ); }
            if ( game.state.combatPanickedDef == true ) { y += 30; DrawTextCenter( game, "Defender Panicked: +4", y, TextSize.NORMAL, ColorCode.WHITE ); }

            if ( game.state.combatSimultaneousMod > 0 ) { y += 30; DrawTextCenter( game, "Simultaneous Attacks: +" + game.state.combatSimultaneousMod, y, TextSize.NORMAL, ColorCode.WHITE ); }
            if ( game.state.combatArtilleryDefMod < 0 ) { y += 30; DrawTextCenter( game, "Artillery vs Mech.: " + game.state.combatArtilleryDefMod, y, TextSize.NORMAL, ColorCode.WHITE ); }
            if ( game.state.combatSupplyAttMod < 0 ) { y += 30; DrawTextCenter( game, "Attacker Supply Issue: " + game.state.combatSupplyAttMod, y, TextSize.NORMAL, ColorCode.WHITE ); }
            if ( game.state.combatSupplyDefMod > 0 ) { y += 30; DrawTextCenter( game, "Defender Supply Issue: +" + game.state.combatSupplyDefMod, y, TextSize.NORMAL, ColorCode.WHITE ); }
        }

		if ( timeElapsed > timeDice3 )
        {
            // Results
            y += 80;
            // The table result is always printed. Whether its consequences are spelled out depends
            // on the recon test below.
            DrawTextCenter( game, "RESULTS IN = " + game.state.combatTableResult, y, TextSize.BIG, ColorCode.WHITE );
            if ( game.data.hex[ game.state.combatX ][ game.state.combatY ].maxRecon[ game.data.turn - 1 ] >= ( game.data.hex[ game.state.combatX ][ game.state.combatY ].landscape.GetHidePoints() * 2 ) )
            {
                // The side labels are rebuilt from scratch each frame, so they always match the
                // current state flags.
                attString = "";
                defString = "";
                attString2 = "";
                defString2 = "";
                attString3 = "";
                defString3 = "";

                // mcount counts the printed rows, so NO RESULT appears only when none of the
                // outcomes apply.
                int mcount = 0;
                y += 30;
                if ( game.state.combatStateChangeDef == UnitState.DISRUPTED ) { DrawTextCenter( game, "DEFENDER DISRUPTED", y, TextSize.NORMAL, ColorCode.WHITE ); defString2 = "DISRUPTED"; y += 30; mcount += 1; }
                if ( game.state.combatStateChangeDef == UnitState.SHOCKED ) { DrawTextCenter( game, "DEFENDER SHOCKED", y, TextSize.NORMAL, ColorCode.WHITE ); defString2 = "SHOCKED"; y += 30; mcount += 1; }
                if ( game.state.combatStateChangeDef == UnitState.PANICKED ) { DrawTextCenter( game, "DEFENDER PANICKED", y, TextSize.NORMAL, ColorCode.WHITE ); defString2 = "PANICKED"; y += 30; mcount += 1; }
                if ( game.state.combatLossDef == true ) { DrawTextCenter( game, "DEFENDER STRENGTH LOSS", y, TextSize.NORMAL, ColorCode.WHITE ); defString = "STRENGTH LOSS"; y += 30; mcount += 1; }
                if ( game.state.combatRetreatDef == true ) { DrawTextCenter( game, "DEFENDER RETREATS", y, TextSize.NORMAL, ColorCode.WHITE ); defString3 = "RETREAT"; y += 30; mcount += 1; }
                // If both loss and destruction are set, both rows print, but DESTROYED overwrites
                // STRENGTH LOSS in the side label. The attacker side works the same way.
                if ( game.state.combatDestroyDef == true ) { DrawTextCenter( game, "DEFENDER DESTROYED", y, TextSize.NORMAL, ColorCode.WHITE ); defString = "DESTROYED"; y += 30; mcount += 1; }
                if ( game.state.combatStateChangeAtt == UnitState.DISRUPTED ) { DrawTextCenter( game, "ATTACKER DISRUPTED", y, TextSize.NORMAL, ColorCode.WHITE ); attString2 = "DISRUPTED"; y += 30; mcount += 1; }
                if ( game.state.combatStateChangeAtt == UnitState.SHOCKED ) { attString2 = "SHOCKED"; DrawTextCenter( game, "ATTACKER SHOCKED", y, TextSize.NORMAL, ColorCode.WHITE ); y += 30; mcount += 1; }
                if ( game.state.combatStateChangeAtt == UnitState.PANICKED ) { attString2 = "PANICKED"; DrawTextCenter( game, "ATTACKER PANICKED", y, TextSize.NORMAL, ColorCode.WHITE ); y += 30; mcount += 1; }
                if ( game.state.combatLossAtt == true ) { attString = "STRENGTH LOSS"; DrawTextCenter( game, "ATTACKER STRENGTH LOSS", y, TextSize.NORMAL, ColorCode.WHITE ); y += 30; mcount += 1; }
                if ( game.state.combatRetreatAtt == true ) { attString3 = "RETREAT"; DrawTextCenter( game, "ATTACKER RETREATS", y, TextSize.NORMAL, ColorCode.WHITE ); y += 30; mcount += 1; }
                if ( game.state.combatDestroyAtt == true ) { attString = "DESTROYED"; DrawTextCenter( game, "ATTACKER DESTROYED", y, TextSize.NORMAL, ColorCode.WHITE ); y += 30; mcount += 1; }
                if ( game.state.combatExperienceDef == true ) { DrawTextCenter( game, "Defender Earns Experience", y, TextSize.NORMAL, ColorCode.WHITE ); y += 30; mcount += 1; }
                if ( game.state.combatExperienceAtt == true ) { DrawTextCenter( game, "Attacker Earns Experience", y, TextSize.NORMAL, ColorCode.WHITE ); y += 30; mcount += 1; }
                if ( mcount == 0 ) { DrawTextCenter( game, "NO RESULT", y, TextSize.NORMAL, ColorCode.WHITE ); y += 30; }
            }
            else
            {
                // Without enough recon, only the attacker's experience gain is revealed. The two
                // extra y steps leave one blank row before it.
                y += 30; DrawTextCenter( game, "???", y, TextSize.NORMAL, ColorCode.WHITE );
                y += 30; DrawTextCenter( game, "(NOT ENOUGH RECON)", y, TextSize.NORMAL, ColorCode.WHITE );
                y += 30;
                if ( game.state.combatExperienceAtt == true ) { y += 30; DrawTextCenter( game, "Attacker Earns Experience", y, TextSize.NORMAL, ColorCode.WHITE ); }
            }

            // Back button
            DrawButton( game, clickedZone == butAnywhere, game.state.extraWidth + 120, game.state.extraHeight + 700, game.state.extraWidth + 360, game.state.extraHeight + 760, "Back", butAnywhere, TextSize.NORMAL );
		}
	}

	@Override
	public void Resume( BaseGame game )
	{
		super.Resume( game );

		if ( clickedZone == butAnywhere )
		{
			// The undo snapshot is dropped before the result is applied, so an undo taken before
			// this combat can no longer restore the earlier state.
			game.undoData = null;
			// The combat result is changed in game.data only here, when the player leaves the
			// screen, and never while the dice animate.
			game.data.ImplementCombatResult( game.state, game.state.unitSelected, false, game.data.turn, -1, false );
			game.state.currentScreen = new MapScreen();
			game.state.holdClick = true;
		}
	}
}
