/*
 * Shows a paged news and promotion screen. page starts at -1, and each press of the butBack button
 * moves it through -1, 0, 1, 2, 3 and 4; one more press makes Resume restore g.state.oldScreen.
 * Draw picks one branch per page, each with a title and subtitle, an optional banner or logo, an
 * optional web button and a wrapped text field. Resume maps each web button id to an ACTION_VIEW
 * intent for a fixed address, and the hardware back flag leaves the screen from any page.
 */
package com.belverel;

import android.content.Intent;
import android.net.Uri;

import com.pribenor.BaseGame;
import com.pribenor.ColorCode;
import com.pribenor.GameMode;
import com.pribenor.Screen;
import com.pribenor.TextSize;

public class OthersScreen extends Screen{
	
	/**
	 * Ids 6–11 are used here. butBack is labelled Next and drives the paging, while butWeb to
	 * butWeb5 each sit on one page and open a different address in Resume.
	 */
	public int butBack = 6;	
	public int butWeb = 7;	
	public int butWeb2 = 8;
	public int butWeb3 = 9;
	public int butWeb4 = 10;
	public int butWeb5 = 11;
	/**
	 * -1 is the designer-note page and 0–4 are the promotion pages. A value above 4 is reached
	 * only inside Resume, which leaves the screen in that same call.
	 */
	public int page = -1;

	@Override
	public Boolean HasFriendlyBackButtonPress() {
		return true;
	}	

	
	@Override
	public void Draw(BaseGame g) {
		super.Draw(g);
		DrawClear(g);
		DrawHeaderSimple(g);
				
		
		// The branches test pages in the order -1, 0, 1, 2, 4, 3. The order has no effect because
		// each branch matches a single value.
		if(page == -1){
			DrawTextCenter(g, "WHATS NEW IN V1.31?", g.state.extraHeight + 95, TextSize.BIG, ColorCode.WHITE);
			DrawTextCenter(g, "(Word from the designer)", g.state.extraHeight + 120, TextSize.NORMAL, ColorCode.WHITE);
			
			// ty ends at extraHeight + 180. Unlike the button coordinates it already includes
			// extraHeight, so DrawTextField receives it unchanged.
			int ty = g.state.extraHeight + 150;
			
			
			ty += 30;
		
			String s = "Welcome to Small General. This version 1.31 just fixes one small but important thing. There was a bug in the algorithm choosing the defender of a " +
					"hex when a stack of units is there. This is now fixed. Thanks for all your feedback! and happy gaming!";		
			s += " Kind regards, Alex";
			// Every page uses the same text field: 384 wide and 520 high at x 64.
			DrawTextField(g, s, 64+g.state.extraWidth, ty, 384, 520, TextSize.NORMAL, ColorCode.WHITE);
		
		}else if(page == 0){
			DrawTextCenter(g, "ADVANCED TACTICS", g.state.extraHeight + 95, TextSize.BIG, ColorCode.WHITE);
			DrawTextCenter(g, "(For PC by Harbor Works)", g.state.extraHeight + 120, TextSize.NORMAL, ColorCode.WHITE);
			
			// 150 plus 250 puts the web button at extraHeight + 400, right where the banner
			// spanning 160–400 ends. The text starts 70 lower, at 470.
			int ty = g.state.extraHeight + 150;
			
			DrawBanner(g, g.assets.banner2, 140+g.state.extraWidth, 160+g.state.extraHeight, 340+g.state.extraWidth, 400+g.state.extraHeight);				
			
			ty += 250;
			
			DrawButton(g, clickedZone == butWeb, 120+g.state.extraWidth, ty, 360+g.state.extraWidth, ty+60, "More", "Information", true, butWeb, TextSize.NORMAL);		
			ty += 70;
		
			String s = "Highly awarded game. Infinite wargame replayability since 2007. Play random games, scenarios, historical campaigns or design your own challenes " +
					"with an extremly powerfull editor. More then 100 extra scenarios available on the community website. ";		
			DrawTextField(g, s, 64+g.state.extraWidth, ty, 384, 520, TextSize.NORMAL, ColorCode.WHITE);
		
		}else if(page == 1){
			DrawTextCenter(g, "DECISIVE CAMPAIGNS", g.state.extraHeight + 95, TextSize.BIG, ColorCode.WHITE);
			DrawTextCenter(g, "(For PC by Harbor Works)", g.state.extraHeight + 120, TextSize.NORMAL, ColorCode.WHITE);
			
			int ty = g.state.extraHeight + 150;
			
			// Two banners, each 200 wide, sit side by side, and the first one starts 20 left of
			// the extraWidth origin.
			DrawBanner(g, g.assets.banner3, -20+g.state.extraWidth, 160+g.state.extraHeight, 180+g.state.extraWidth, 400+g.state.extraHeight);				
			DrawBanner(g, g.assets.banner4, 240+g.state.extraWidth, 160+g.state.extraHeight, 440+g.state.extraWidth, 400+g.state.extraHeight);							
			
			ty += 250;
			
			DrawButton(g, clickedZone == butWeb2, 120+g.state.extraWidth, ty, 360+g.state.extraWidth, ty+60, "More", "Information", true, butWeb2, TextSize.NORMAL);		
			ty += 70;
			
			String s = "Hardcore and indepth historical operational simulations. 2 titles have been released so far by MatrixGames.com. ";		
			s += "One simulating Case White 1939, Case Yellow 1940 and one dealing with Case Blue 1942. A must have for the historical wargamer!";
			DrawTextField(g, s, 64+g.state.extraWidth, ty, 384, 520, TextSize.NORMAL, ColorCode.WHITE);
		}else if(page == 2){
			DrawTextCenter(g, "PIRATES AND TRADERS", g.state.extraHeight + 95, TextSize.BIG, ColorCode.WHITE);
			DrawTextCenter(g, "(For Android by MicaByte)", g.state.extraHeight + 120, TextSize.NORMAL, ColorCode.WHITE);		
			
			// This page starts at 170 and adds 170, which puts the button at 340 and the text 100
			// lower at 440. Its banner is only 100 high (190–290) and 640 wide, so it spans from
			// -80 to 560.
			int ty = g.state.extraHeight + 170;			
					
			DrawBanner(g, g.assets.banner1, -80+g.state.extraWidth, 190+g.state.extraHeight, 560+g.state.extraWidth, 290+g.state.extraHeight);				

			ty += 170;
			
			DrawButton(g, clickedZone == butWeb3, 120+g.state.extraWidth, ty, 360+g.state.extraWidth, ty+60, "More", "Information", true, butWeb3, TextSize.NORMAL);		
			ty += 100;
			
			String s = "RPG Adventure in the Caribbean as Pirate or Trader. Sail the Caribbean in this turn-based strategy/role-playing game! " +
					"A great game by the great Jordan Blake of MicaByte. Free Demo is available so give it a try! ";		
			DrawTextField(g, s, 64+g.state.extraWidth, ty, 384, 520, TextSize.NORMAL, ColorCode.WHITE);
		
		}else if(page == 4){			
			// Page 4 depends on the build mode. FULL shows a thank-you text with no web button,
			// and any other mode shows the logo with a butWeb4 button.
			if(g.gameMode == GameMode.FULL){
				DrawTextCenter(g, "THANKS SIR!", g.state.extraHeight + 95, TextSize.BIG, ColorCode.WHITE);
				DrawTextCenter(g, "FOR SUPPORTING SMALL GENERAL", g.state.extraHeight + 120, TextSize.NORMAL, ColorCode.WHITE);
				
				int ty = g.state.extraHeight + 150;			
						
				DrawBitmapSimple(g, g.assets.gameLogo, 22+g.state.extraWidth, 160+g.state.extraHeight);		
						
				
				// ty reaches extraHeight + 400 with nothing drawn in between, so the text starts
				// at that height.
				ty += 250;			
				
				String s = "Thank you very much for purchasing the FULL version of Small General. It enables us, Harbor Works, to continue support and development of Small General titles. " +
						"This is not just fancy talk, due to your support we were able to release Small General: Eastern Front in late 2012. Best regards, Alex";		
				DrawTextField(g, s, 64+g.state.extraWidth, ty, 384, 520, TextSize.NORMAL, ColorCode.WHITE);
				
			}else{			
				DrawTextCenter(g, "SMALL GENERAL FULL", g.state.extraHeight + 95, TextSize.BIG, ColorCode.WHITE);
				DrawTextCenter(g, "(For Android by Harbor Works)", g.state.extraHeight + 120, TextSize.NORMAL, ColorCode.WHITE);
							
				int ty = g.state.extraHeight + 150;
							
				DrawBitmapSimple(g, g.assets.gameLogo, 22+g.state.extraWidth, 160+g.state.extraHeight);		
							
				ty += 250;
							
				DrawButton(g, clickedZone == butWeb4, 120+g.state.extraWidth, ty, 360+g.state.extraWidth, ty+60, "More", "Information", true, butWeb4, TextSize.NORMAL);		
				ty += 70;
							
				String s = "The full version of Small General brings the full 10 level campaign and a dozen extra scenarios. Including large maps. " ;		
				s += "Furthermore you will support us with this small purchase and enable us to make more light wargames for Android in the future."; 
				DrawTextField(g, s, 64+g.state.extraWidth, ty, 384, 520, TextSize.NORMAL, ColorCode.WHITE);
			}
		}else if(page == 3){
			DrawTextCenter(g, "SG : EASTERN FRONT", g.state.extraHeight + 95, TextSize.BIG, ColorCode.WHITE);
			DrawTextCenter(g, "(For Android by Harbor Works)", g.state.extraHeight + 120, TextSize.NORMAL, ColorCode.WHITE);
						
			int ty = g.state.extraHeight + 150;
						
			// This banner call passes only a top-left point, whereas the other banner calls give
			// both corners.
			DrawBanner(g, g.assets.banner5, 22+g.state.extraWidth, 160+g.state.extraHeight);				
						
			ty += 250;
						
			// This button is 75 high instead of 60, and the text starts 100 lower, at 500.
			DrawButton(g, clickedZone == butWeb5, 120+g.state.extraWidth, ty, 360+g.state.extraWidth, ty+75, "More", "Information", true, butWeb5, TextSize.NORMAL);		
			ty += 100;
						
			String s = "This is the second Small General game. It has been released late 2012. It moves Small General to the eastern front and adds historical events, resources, " +
					"seasons and much more." ;		
			DrawTextField(g, s, 64+g.state.extraWidth, ty, 384, 520, TextSize.NORMAL, ColorCode.WHITE);
						
		}
		
		// Both labels use the id butBack, so Resume handles Next and Back through the same branch.
		if(page < 5)			
			DrawButton(g, clickedZone == butBack, 120+g.state.extraWidth, 720+g.state.extraHeight, 360+g.state.extraWidth, 780+g.state.extraHeight, "Next", butBack, TextSize.NORMAL);
		else
			DrawButton(g, clickedZone == butBack, 120+g.state.extraWidth, 720+g.state.extraHeight, 360+g.state.extraWidth, 780+g.state.extraHeight, "Back", butBack, TextSize.NORMAL);
		
		
	    
	}
	
	@Override
	public void Resume(BaseGame g) {
		super.Resume(g);
		
		
		// "Next" walks through the pages; after the last one it returns to the previous screen
		if(clickedZone == butBack){
			
			// For example, a press on page 4 makes page 5, which is greater than 4, so the stored
			// screen becomes current. The flag is cleared so that the back-flag check below does
			// not switch and refresh a second time.
			page++;
			
			if(page > 4){
				g.state.friendlyBackButtonPress = false;			
				g.state.currentScreen = g.state.oldScreen;
				g.state.currentScreen.Refresh(g);
			}					
		}
		
		// A hardware back press leaves the screen from any page without advancing page.
		if(g.state.friendlyBackButtonPress){
			g.state.friendlyBackButtonPress = false;			
			g.state.currentScreen = g.state.oldScreen;
			g.state.currentScreen.Refresh(g);
		}
		
		// Each web id is drawn only on its own page, so each branch acts only after that page's
		// button is pressed. The intent opens the link outside the game, and this screen stays
		// current.
		if(clickedZone == butWeb){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.matrixgames.com/products/405/details/Advanced.Tactics:.Gold"));
			g.refActivity.startActivity(browserIntent);
		}	
		
		
		if(clickedZone == butWeb2){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.matrixgames.com/products/390/details/Devisive.Campaigns:.The.Blitzkrieg.from.Warsaw.to.Paris."));
			g.refActivity.startActivity(browserIntent);
		}	
		
		if(clickedZone == butWeb3){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.micabyte.android.pirates.gold"));
			g.refActivity.startActivity(browserIntent);
		}	
		
		if(clickedZone == butWeb4){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.smallgeneralfull"));
			g.refActivity.startActivity(browserIntent);
		}	
		
		if(clickedZone == butWeb5){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.sgeasternfrontfull"));
			g.refActivity.startActivity(browserIntent);
		}	
		
	}

}
