/*
 * Shows a fixed credits page and acts on two buttons. One returns to the screen stored in
 * g.state.oldScreen, and the other opens a website in the device browser. Draw lays text out from
 * the top down by advancing a running y value, and every coordinate is offset by
 * g.state.extraWidth and extraHeight. Resume reacts to the inherited clickedZone and to the
 * hardware back flag.
 */
package com.belverel;

import android.content.Intent;
import android.net.Uri;

import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.Screen;
import com.pribenor.TextSize;

public class CreditsScreen extends Screen{
	
	/**
	 * Zone ids are handed to DrawButton and compared with clickedZone in Draw and Resume, so each
	 * button on this screen needs its own value.
	 */
	public int butBack = 6;	
	public int butWeb = 7;	
	

	@Override
	public Boolean HasFriendlyBackButtonPress() {
		return true;
	}	

	
	@Override
	public void Draw(BaseGame g) {
		super.Draw(g);
		DrawClear(g);
		DrawHeaderSimple(g);		
		
		// The running y value advances 70 after the title and 270 past the logo bitmap. It then
		// adds 25 below each heading and 35 below each name line, so the headings land at 445,
		// 505, 565 and 625, before extraHeight is added.
		int ty = 105;
		DrawTextCenter(g, "CREDITS", ty+g.state.extraHeight, TextSize.TITLE, ColorCode.WHITE);
		ty += 70;
		
		DrawBitmapSimple(g, g.assets.vrdesigns, 98+g.state.extraWidth, ty+g.state.extraHeight);
		ty += 270;	
		
        DrawTextCenter(g, "Game Design & Programming".toUpperCase(), ty+g.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
        ty += 25;
        DrawTextCenter(g, "Alex Morgan", ty+g.state.extraHeight, TextSize.NORMAL, ColorCode.WHITE);
        ty += 35;
        DrawTextCenter(g, "Graphics".toUpperCase(), ty+g.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
        ty += 25;
        DrawTextCenter(g, "Chris Lane, Robin Hale", ty+g.state.extraHeight, TextSize.NORMAL, ColorCode.WHITE);
        ty += 35;
        DrawTextCenter(g, "SFX".toUpperCase(), ty+g.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
        ty += 25;
        DrawTextCenter(g, "Sam Carter", ty+g.state.extraHeight, TextSize.NORMAL, ColorCode.WHITE);
        ty += 35;
        DrawTextCenter(g, "Best Bug Finders".toUpperCase(), ty+g.state.extraHeight, TextSize.TINY, ColorCode.WHITE);
        ty += 25;
        DrawTextCenter(g, "Pat Quinn", ty+g.state.extraHeight, TextSize.NORMAL, ColorCode.WHITE);	
        
        // Both buttons share the 700–760 row, and each one is drawn pressed while clickedZone
        // equals its id.
        DrawButton(g, clickedZone == butBack, 60+g.state.extraWidth, 700+g.state.extraHeight, 230+g.state.extraWidth, 760+g.state.extraHeight, "Back", butBack, TextSize.NORMAL);
        DrawButton(g, clickedZone == butWeb, 250+g.state.extraWidth, 700+g.state.extraHeight, 420+g.state.extraWidth, 760+g.state.extraHeight, "HarborWorks", "Website", true, butWeb, TextSize.NORMAL);
        
	    
	}
	
	@Override
	public void Resume(BaseGame g) {
		super.Resume(g);
		
		// Both the Back button and the hardware back press restore the stored screen. The flag is
		// cleared so it does not stay set for the next screen, and Refresh is called on the
		// restored screen.
		if(clickedZone == butBack || g.state.friendlyBackButtonPress){
			g.state.friendlyBackButtonPress = false;			
			g.state.currentScreen = g.state.oldScreen;
			g.state.currentScreen.Refresh(g);
		}
		
		// Starts an ACTION_VIEW intent through the hosting activity, while this screen stays
		// current.
		if(clickedZone == butWeb){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.harborworks.example"));
			g.refActivity.startActivity(browserIntent);
		}	
        

		
	}

}
