/*
 * Screen for picking the hex where a bought unit is placed. Draw shows the map, the selected buy
 * entry and the Place and Cancel buttons. Resume reacts to the zone last clicked or moved. A map
 * click is accepted only on a hex whose placementPossible is set; that hex is stored in
 * placementX/placementY and Place is enabled. Dragging on the map scrolls cornerPixelX/Y within
 * the map bounds. Cancel, the back button and Place all clear the placement matrix and return to
 * BuyGameScreen, and Place first snapshots undo data and buys the unit.
 */
package com.pribenor;

public class BuyPlacementScreen extends Screen
{
	// Zones
	public int butMap = 1;
	public int butCancel = 2;
	public int butPlace = 3;

	// Selection
	Boolean allowPlace = false;

	@Override
	public Boolean HasFriendlyBackButtonPress() { return true; }

	@Override
	public void Draw( BaseGame game )
	{
		super.Draw( game );
		DrawClear( game );
		DrawMap( game, game.data, game.data, game.data.turn, butMap );
		DrawHeader( game );

		// With no entry selected (buySelected of -1), only the map and header are drawn, so the
		// buy array is indexed only with a non-negative selection.
		if ( game.state.buySelected > -1 )
		{
			DrawUnitType( game, game.data.buy[ game.state.buySelected ].type, game.state.extraWidth + 39, 47, game.state.extraWidth + 115, 123, 0 );
			DrawTextLeft( game, game.data.buy[ game.state.buySelected ].type.GetName( 1 ), game.state.extraWidth + 130, 66, TextSize.NORMAL, ColorCode.WHITE );
			DrawTextLeft( game, game.data.buy[ game.state.buySelected ].type.GetName( 2 ), game.state.extraWidth + 130, 91, TextSize.NORMAL, ColorCode.WHITE );
			String s = "BUY UNIT";
			DrawTextLeft( game, s, game.state.extraWidth + 130, 111, TextSize.TINY, ColorCode.WHITE );
			s = "PLACEMENT";
			DrawTextLeft( game, s, game.state.extraWidth + 130, 129, TextSize.TINY, ColorCode.WHITE );
			DrawButton( game, clickedZone == butCancel, game.state.extraWidth + 361, 47, game.state.extraWidth + 441, 123, "Cancel", "Transf", true, butCancel, TextSize.NORMAL );
			DrawButton( game, clickedZone == butCancel, game.state.extraWidth + 361, 47, game.state.extraWidth + 441, 123, "Cancel", butCancel, TextSize.NORMAL );

			if ( allowPlace == true ) { DrawButton( game, clickedZone == butPlace, game.state.extraWidth + 255, 47, game.state.extraWidth + 335, 123, "Place.", butPlace, TextSize.NORMAL ); }
			else { DrawButtonInactive( game, game.state.extraWidth + 255, 47, game.state.extraWidth + 335, 123, "Place.", TextSize.NORMAL ); }
		}
	}

	@Override
	public void Resume( BaseGame game )
	{
		super.Resume( game );

		// A map click first clears the old choice, so clicking off the map or on an unplaceable
		// hex leaves Place disabled and the placement unset.
		if ( clickedZone == butMap )
		{
			allowPlace = false;
			game.state.placementX = -1;
			game.state.placementY = -1;
			if ( ( clickMapX > -1 ) && ( clickMapY > -1 ) && ( game.data.hex[ clickMapX ][ clickMapY ].placementPossible == true ) ) { allowPlace = true; game.state.placementX = clickMapX; game.state.placementY = clickMapY; }
		}

		else if ( movedZone == butMap )
		{
			if ( game.state.moving )
			{
				if ( ( game.state.dragClickX > -1 ) && ( game.state.dragClickY > -1 ) )
				{
					// tx and ty are the distance from the drag anchor to the current touch point.
					// After each scroll step the anchor moves to the current point, so the same
					// distance is never applied twice.
					int tx = game.state.dragClickX - game.state.moveX;
					int ty = game.state.dragClickY - game.state.moveY;

					if ( game.state.isDraggingMap == true )
					{
						// Once dragging, movement is tripled and clamped to the visible hex view of
						// 106 by 96 pixels per hex. For example, a map 10 wide seen 4 hexes wide
						// gives a largest cornerPixelX of 636.
						tx = tx * 3;
						ty = ty * 3;

						game.state.cornerPixelX += tx;
						game.state.cornerPixelY += ty;
						game.state.cornerPixelX = Math.max( 0, game.state.cornerPixelX );
						game.state.cornerPixelY = Math.max( 0, game.state.cornerPixelY );

						if ( game.data.width > game.state.widthInHex ) { game.state.cornerPixelX = Math.min( ( game.data.width - game.state.widthInHex ) * 106, game.state.cornerPixelX ); }
						else { game.state.cornerPixelX = 0; }
						if ( game.data.height > game.state.heightInHex ) { game.state.cornerPixelY = Math.min( ( game.data.height - game.state.heightInHex ) * 96, game.state.cornerPixelY ); }
						else { game.state.cornerPixelY = 0; }

						game.state.dragClickX = game.state.moveX;
						game.state.dragClickY = game.state.moveY;
					}

					else if ( ( tx < -20 ) || ( ty < -20 ) || ( tx > 20 ) || ( ty > 20 ) )
					{
						// shrink the offset by 19 once the drag threshold is passed
						if ( tx < 0 ) { tx = Math.min( 0, tx + 19 ); }
						if ( tx > 0 ) { tx = Math.max( 0, tx - 19 ); }
						if ( ty < 0 ) { ty = Math.min( 0, ty + 19 ); }
						if ( ty > 0 ) { ty = Math.max( 0, ty - 19 ); }

						game.state.cornerPixelX += tx;
						game.state.cornerPixelY += ty;
						game.state.cornerPixelX = Math.max( 0, game.state.cornerPixelX );
						game.state.cornerPixelY = Math.max( 0, game.state.cornerPixelY );

						// This path clamps with widthInHex and heightInHex too.
						if ( game.data.width > game.state.widthInHex ) { game.state.cornerPixelX = Math.min( ( game.data.width - game.state.widthInHex ) * 106, game.state.cornerPixelX ); }
						else { game.state.cornerPixelX = 0; }
						if ( game.data.height > game.state.heightInHex ) { game.state.cornerPixelY = Math.min( ( game.data.height - game.state.heightInHex ) * 96, game.state.cornerPixelY ); }
						else { game.state.cornerPixelY = 0; }

						game.state.dragClickX = game.state.moveX;
						game.state.dragClickY = game.state.moveY;
						// From now on, later moves take the tripled branch above and skip the
						// threshold.
						game.state.isDraggingMap = true;
					}
				}
			}
			
		}

		else if ( ( clickedZone == butCancel ) || ( game.state.friendlyBackButtonPress == true ) )
		{
			// Clearing the flag makes one back press lead to only one return.
			game.state.friendlyBackButtonPress = false;
			game.data.ResetPlacementMatrix();
			game.state.placementX = -1;
			game.state.placementY = -1;
			game.state.currentScreen = new BuyGameScreen();
		}

		else if ( clickedZone == butPlace )
		{
			game.data.ResetPlacementMatrix();
			game.state.placementX = -1;
			game.state.placementY = -1;
			// The undo snapshot is taken before the purchase so that undo restores the state from
			// before the unit was bought.
			game.undoData = game.data.CloneForUndo(game);
			game.mixer.PlayWave( game, game.assets.soundUpgrade );
			// clickMapX/clickMapY are passed because placementX/placementY were already set to -1
			// just above. They are the coordinates that the last map click checked against
			// placementPossible.
			game.data.BuyUnit( game.data.buy[ game.state.buySelected ].type, clickMapX, clickMapY, game.data.turn, false );
			game.state.currentScreen = new BuyGameScreen();
		}

	}
}
