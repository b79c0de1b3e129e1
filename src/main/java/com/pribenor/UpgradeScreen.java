/*
 * Asks whether to upgrade the selected unit and applies the answer. Draw shows the unit as it is,
 * the type it would become with the same experience star, the cost, the current player's points,
 * and Yes and No buttons. Resume acts on the zone last clicked. Both read game.state.unitSelected
 * and game.data.turn, so these must be set before this screen becomes current. Either answer
 * returns to game.state.oldScreen.
 */
package com.pribenor;

import android.graphics.Rect;

/* ---------------------------------------------------------------------------
 * UpgradeScreen.java
 * ---------------------------------------------------------------------------
 * Screen for upgrading the selected unit.
 * ---------------------------------------------------------------------------
 */
public class UpgradeScreen  extends Screen {	
	/**
	 * Zone ids handed to DrawButton. Resume compares clickedZone against them, so the two must
	 * differ.
	 */
	public int butYes, butNo;
	public UpgradeScreen() {butYes=1; butNo=2;}
	
	public Boolean HasFriendlyBackButtonPress() {return(true);}

	//--------------------------------------------------------------------
	//Draw
	//--------------------------------------------------------------------
	public void Draw(BaseGame game) {		
		super.Draw(game);
			
		DrawClear(game);
		DrawHeader(game);
		
		DrawTextCenter(game,"Upgrade Screen",105,TextSize.TITLE,ColorCode.WHITE);

		DrawTextLeft(game,"From",120+game.state.extraWidth,210+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
		DrawUnit(game,game.data,game.data,game.data.turn,game.state.unitSelected,new Rect(133+game.state.extraWidth,225+game.state.extraHeight,209+game.state.extraWidth,301+game.state.extraHeight),true);
		DrawTextLeft(game,"Too",280+game.state.extraWidth,210+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
		// The preview keeps the star of the unit's current experience, as DrawUnit shows it, but
		// shows it on the type it would become.
		int xp=game.data.unit[game.state.unitSelected].experience;
		// Thresholds 5, 12, 20 and 30 give stars 1 to 4. For example, experience 25 fails 30 but
		// passes 20, giving star 3; experience 4 gives 0.
		int star=xp>=30 ? 4 : xp>=20 ? 3 : xp>=12 ? 2 : xp>=5 ? 1 : 0;
		DrawUnitType(game,game.data.unit[game.state.unitSelected].type.GetUpgradeType(),star,280+game.state.extraWidth,225+game.state.extraHeight,356+game.state.extraWidth,301+game.state.extraHeight,0);
		
		DrawTextCenter(game,"Costs",365+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);
		DrawTextCenter(game,game.data.unit[game.state.unitSelected].type.GetUpgradeCost()+" points",395+game.state.extraHeight,TextSize.NORMAL,ColorCode.WHITE);
		// owner is indexed by turn-1, so turn counts players from 1.
		DrawTextCenter(game,"You have: "+game.data.owner[game.data.turn-1].points+" points",425+game.state.extraHeight,TextSize.NORMAL,ColorCode.WHITE);
		 
		DrawTextCenter(game,"Upgrade?",510+game.state.extraHeight,TextSize.TITLE,ColorCode.WHITE);		
		// A button is drawn pressed while clickedZone holds its own id.
		DrawButton(game,(clickedZone==butYes),60+game.state.extraWidth,550+game.state.extraHeight,210+game.state.extraWidth,680+game.state.extraHeight,"Yes",butYes,TextSize.BIG);
		DrawButton(game,(clickedZone==butNo),270+game.state.extraWidth,550+game.state.extraHeight,420+game.state.extraWidth,680+game.state.extraHeight,"No",butNo,TextSize.BIG);
	}

	//--------------------------------------------------------------------
	//Resume
	//--------------------------------------------------------------------
	public void Resume(BaseGame game) {		
		super.Resume(game);
		
		if((clickedZone==butYes)) { 
			// The undo snapshot is taken before UpgradeUnit changes the data, so an undo returns
			// to the state before the upgrade.
			game.undoData = game.data.CloneForUndo(game);
			game.mixer.PlayWave(game,game.assets.soundUpgrade);
			game.data.UpgradeUnit(game.state.unitSelected, false, game.data.turn);
			game.data.ResetMoveMatrix();			
			// Switching back and calling Refresh lets the previous screen show the upgraded unit.
			game.state.currentScreen = game.state.oldScreen;
			game.state.currentScreen.Refresh(game);	        	        
		}
		else 
		if(clickedZone==butNo||game.state.friendlyBackButtonPress) {
			// The flag is cleared here so the back press is not acted on again by the screen being
			// returned to.
			game.state.friendlyBackButtonPress = false; 
			game.state.currentScreen = game.state.oldScreen;
			game.state.currentScreen.Refresh(game);	        	        
		}
	}
	
}
