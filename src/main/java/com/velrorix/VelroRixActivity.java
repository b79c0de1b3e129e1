package com.velrorix;

import com.belverel.Game;
import com.belverel.BelveRelGenericActivity;

public class VelroRixActivity extends BelveRelGenericActivity
{
	@Override
	public void InitializeGame()
	{
		// Fills the game field inherited from BelveRelGenericActivity.
		game = new Game(2);
	}
}
