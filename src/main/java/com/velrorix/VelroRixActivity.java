package com.velrorix;

import android.view.View;

import com.belverel.Game;
import com.belverel.BelveRelGenericActivity;

public class VelroRixActivity extends BelveRelGenericActivity implements View.OnTouchListener
{
	@Override
	public void InitializeGame()
	{
		// Fills the game field inherited from BelveRelGenericActivity.
		game = new Game(2);
	}
}
