/*
 * Wraps SoundPool and Vibrator so sounds and vibration play only while the game's matching
 * switches allow them.
 */
package com.pribenor;

import android.media.SoundPool;
import android.os.Vibrator;

public class Mixer {
	
    public Vibrator vibrator;
    public SoundPool soundPool;

    public void PlayWave (BaseGame game, int slotNo) {
    	if (game.allowSound) {
    		// Plays at full volume on both channels, priority 1, with no loop and normal rate.
    		soundPool.play (slotNo, 1, 1, 1, 0, 1f);
    	}
    }

    public void Vibrate (BaseGame game, int vibrateTime) {
    	if (game.allowVibrate && vibrator != null) {
    		vibrator.vibrate (vibrateTime);
    	}
    }
    
    public void PlayRattleAllDice (BaseGame game, int delay) {
    }
    
    public void DropADice (BaseGame game, int dropsound) {
    }
}
