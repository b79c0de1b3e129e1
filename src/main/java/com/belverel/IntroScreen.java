/*
 * Acts as a loading screen that shows a message. On the Resume pass where callDrawCount is 1 it
 * asks the activity to load assets. On any later pass it plays the intro sound and replaces itself
 * with a new MainMenuScreen.
 */
package com.belverel;

import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.Screen;
import com.pribenor.TextSize;

public class IntroScreen extends Screen{
	

	@Override
	public void Draw(BaseGame g) {
		super.Draw(g);
		
		DrawClear(g);
		DrawTextCenter(g, "Loading graphics...", 390+g.state.extraHeight, TextSize.NORMAL, ColorCode.WHITE);
		
	}

	@Override
	public void Resume(BaseGame g) {
		super.Resume(g);
		
		if(callDrawCount == 1){
			g.refActivity.LoadStuff();	
		}else if(callDrawCount > 1){					
			g.mixer.PlayWave(g, g.assets.soundIntro);
			g.state.currentScreen = new MainMenuScreen();				
		}
		

		
	}
	

}
