/*
 * Lets the player write the current game to slots 1-4, or to slot 5, which is reported as the
 * external directory. Resume builds the save text with GetSaveString, passes it to fileIO.Save
 * with the slot number and records that number in saveDone. Draw then replaces the slot buttons
 * with a confirmation. Back returns to OpsScreen.
 */
package com.pribenor;

public class SaveScreen extends Screen
{
	public int but1 = 1;
	public int but2 = 2;
	public int but3 = 3;
	/**
	 * Never assigned, so it keeps the int default 0 and Slot #4 is drawn with id 0.
	 */
	public int but4;
	public int butExt = 6;
	public int butBack = 5;
	/**
	 * -1 means nothing saved yet; 1-4 are internal slots and 5 the external one, which Draw tells
	 * apart with the <5 test.
	 */
	public int saveDone = -1;	// what to show when save is done
	
	public Boolean HasFriendlyBackButtonPress()
	{
		return true;
	}

	public void Draw(BaseGame game) 
	{
		super.Draw(game);
		DrawClear(game);
		DrawHeader(game);
		
		DrawTextCenter(game,"Save Screen",105,TextSize.TITLE,ColorCode.WHITE);
		
		if (saveDone==-1)
		{
			DrawButton(game,clickedZone==but1,game.state.extraWidth+60,game.state.extraHeight+200,game.state.extraWidth+420,game.state.extraHeight+280,"Slot #1",but1,TextSize.BIG);
			DrawButton(game,clickedZone==but2,game.state.extraWidth+60,game.state.extraHeight+300,game.state.extraWidth+420,game.state.extraHeight+380,"Slot #2",but2,TextSize.BIG);
			DrawButton(game,clickedZone==but3,game.state.extraWidth+60,game.state.extraHeight+400,game.state.extraWidth+420,game.state.extraHeight+480,"Slot #3",but3,TextSize.BIG);
			DrawButton(game,clickedZone==but4,game.state.extraWidth+60,game.state.extraHeight+500,game.state.extraWidth+420,game.state.extraHeight+580,"Slot #4",but4,TextSize.BIG);
		}
		else
		{
			DrawTextCenter(game,"Game Saved!",game.state.extraHeight+350,TextSize.TITLE,ColorCode.WHITE);
			if(saveDone<5)	// internal saves
			{
				DrawTextCenter(game,"in slot #"+saveDone,game.state.extraHeight+400,TextSize.BIG,ColorCode.WHITE);
			}
			else
			{
				// The number is appended with no space, so saveDone 5 prints "in external dir5".
				DrawTextCenter(game,"in external dir"+saveDone,game.state.extraHeight+400,TextSize.BIG,ColorCode.WHITE);
			}
		}
		
		DrawButton(game,clickedZone==butBack,game.state.extraWidth+120,game.state.extraHeight+700,game.state.extraWidth+360,game.state.extraHeight+760,"Back",butBack,TextSize.NORMAL);
	}

	public void Resume(BaseGame game) 
	{
		super.Resume(game);
		String saveText;
		// Each branch writes exactly one slot, and saveDone is set to that same number, so the
		// confirmation names the slot that was written.
		if(clickedZone==but1)
		{
			saveText = game.data.GetSaveString(game);
			game.fileIO.Save(game,1,saveText);
			saveDone = 1;
		}
		else if(clickedZone==but2)
		{
			saveText = game.data.GetSaveString(game);
			game.fileIO.Save(game,2,saveText);
			saveDone = 2;
		}
		else if(clickedZone==but3)
		{
			saveText = game.data.GetSaveString(game);
			game.fileIO.Save(game,3,saveText);
			saveDone = 3;
		}
		else if(clickedZone==butExt)
		{
			saveText = game.data.GetSaveString(game);
			game.fileIO.Save(game,5,saveText);
			saveDone = 5;
		}
		else if(clickedZone==but4)
		{
			saveText = game.data.GetSaveString(game);
			game.fileIO.Save(game,4,saveText);
			saveDone = 4;
		}
		else if (clickedZone==butBack || game.state.friendlyBackButtonPress)
		{
			game.state.friendlyBackButtonPress = false;
			game.state.currentScreen = new OpsScreen();
		}
	}

}
