/*
 * Lets the player pick a destination hex for a strategic transfer of the unit at
 * game.state.unitSelected, which must be a valid unit index. Draw paints the map, the unit's icon
 * and name, a Cancel button, and a Do button that is active only when allowPlace is true. Resume
 * acts on clickedZone and movedZone. A map tap picks a target hex, a map drag scrolls cornerPixelX
 * and cornerPixelY, Cancel or a back press returns to oldScreen, and Do performs the transfer. The
 * chosen hex passes from clickMapX and clickMapY through game.state.placementX and placementY to
 * StrategicTransferUnit.
 */
package com.pribenor;

import android.graphics.Rect;

public class StrategicTransferScreen extends Screen {

        public Boolean HasFriendlyBackButtonPress() {
            return true;
        }

        /**
         * Zone ids link each drawn button to the clickedZone and movedZone values tested in
         * Resume.
         */
        public int butMap = 1;
        public int butCancel = 2;
        public int butPlace = 3;


    	public void Draw(BaseGame game)
    	{
            super.Draw(game);

            DrawClear(game);

            // Draw Map
            DrawMap(game, game.data, game.data, game.data.turn, butMap);

            DrawHeader(game);

            // Draw unit

            // Draw Icon
            DrawUnit(game, game.data,game.data, game.data.turn, game.state.unitSelected, new Rect(game.state.extraWidth + 39,47,game.state.extraWidth + 115,123), false);
            // Draw Unit Name
            DrawTextLeft(game, game.data.unit[game.state.unitSelected].GetName(1),game.state.extraWidth + 130,66, TextSize.NORMAL, ColorCode.WHITE);
            DrawTextLeft(game, game.data.unit[game.state.unitSelected].GetName(2),game.state.extraWidth + 130,91, TextSize.NORMAL, ColorCode.WHITE);
            String s = "STRATEGIC";
            DrawTextLeft(game,s,game.state.extraWidth + 130,111, TextSize.TINY, ColorCode.WHITE);
            s = "TRANSFER";
            DrawTextLeft(game,s,game.state.extraWidth + 130,129, TextSize.TINY, ColorCode.WHITE);


            // Side Buttons Right
            // #1
            DrawButton(game, clickedZone==butCancel, game.state.extraWidth + 361,47, game.state.extraWidth + 441, 123, "Cancel", "Transf", true, butCancel, TextSize.NORMAL);
            // #2
            if (allowPlace)
            {
                // Do is active only after a map tap has found a hex with placementPossible;
                // otherwise an inactive button is drawn in its place.
                DrawButton(game, clickedZone==butPlace, game.state.extraWidth + 255,47, game.state.extraWidth + 335, 123, "Do", "Transf", true, butPlace, TextSize.NORMAL);
            }
            else
            {
                DrawButtonInactive(game,game.state.extraWidth + 255,47,game.state.extraWidth + 335, 123,"Str.", TextSize.NORMAL);
            }

    	}



        /**
         * Set by map taps in Resume and read by Draw; the value stays with this screen object
         * between taps.
         */
        Boolean allowPlace = false;

    	public void Resume(BaseGame game)
    	{
            super.Resume(game);

            // Each map tap clears the previous target first, so a tap on an invalid hex or off the
            // map leaves no target.
            if (clickedZone==butMap)
            {
                allowPlace=false;
                game.state.placementX = -1;
                game.state.placementY = -1;
                // The -1 checks come before the hex lookup, so a tap outside the map never indexes
                // the array.
                if (clickMapX > -1 && clickMapY > -1 && game.data.hex[clickMapX][clickMapY].placementPossible)
                {
                    allowPlace=true;
                    game.state.placementX = clickMapX;
                    game.state.placementY = clickMapY;
                }
            }
            else if (movedZone == butMap)
            {
                if (game.state.moving && game.state.dragClickX > -1 && game.state.dragClickY > -1)
                {
                    // tx and ty measure movement since the last drag step and are positive when
                    // the finger moves left or up. Before dragging starts, moves within 20 pixels
                    // on each axis are ignored. The first larger move loses 19 pixels per axis, so
                    // a tx of -25 scrolls by -6.
                    int tx = game.state.dragClickX - game.state.moveX;
                    int ty = game.state.dragClickY - game.state.moveY;
                    if (game.state.isDraggingMap)
                    {
                        // Once dragging has begun, finger movement is tripled. Scrolling is
                        // limited to the map extent past the visible hexes, for example 0..636 px
                        // for a map 10 hexes wide seen 4 hexes wide.
                        tx = 3*tx;
                        ty = 3*ty;
                        game.state.cornerPixelX = game.state.cornerPixelX + tx;
                        game.state.cornerPixelY = game.state.cornerPixelY + ty;
                        game.state.cornerPixelX = Math.max(0,game.state.cornerPixelX);
                        game.state.cornerPixelY = Math.max(0,game.state.cornerPixelY);
                        if (game.data.width > game.state.widthInHex) game.state.cornerPixelX = Math.min((game.data.width - game.state.widthInHex) * 106, game.state.cornerPixelX);
                        else game.state.cornerPixelX = 0;
                        if (game.data.height > game.state.heightInHex) game.state.cornerPixelY = Math.min((game.data.height - game.state.heightInHex) * 96, game.state.cornerPixelY);
                        else game.state.cornerPixelY = 0;
                        // Moving the reference point to the current finger position makes the next
                        // call scroll only by the new movement.
                        game.state.dragClickX = game.state.moveX;
                        game.state.dragClickY = game.state.moveY;
                    }
                    else if (tx < -20 || ty < -20 || tx > 20 || ty > 20)
                    {
                        // Count down border
                        if (tx < 0) tx=Math.min(0,tx+19);
                        if (tx > 0) tx=Math.max(0,tx-19);
                        if (ty < 0) ty=Math.min(0,ty+19);
                        if (ty > 0) ty=Math.max(0,ty-19);
                        game.state.cornerPixelX = game.state.cornerPixelX + tx;
                        game.state.cornerPixelY = game.state.cornerPixelY + ty;
                        game.state.cornerPixelX = Math.max(0,game.state.cornerPixelX);
                        game.state.cornerPixelY = Math.max(0,game.state.cornerPixelY);
                        // This bound uses the visible hex count too.
                        if (game.data.width > game.state.widthInHex) game.state.cornerPixelX = Math.min((game.data.width - game.state.widthInHex) * 106, game.state.cornerPixelX);
                        else game.state.cornerPixelX = 0;
                        if (game.data.height > game.state.heightInHex) game.state.cornerPixelY = Math.min((game.data.height - game.state.heightInHex) * 96, game.state.cornerPixelY);
                        else game.state.cornerPixelY = 0;
                        game.state.dragClickX = game.state.moveX;
                        game.state.dragClickY = game.state.moveY;
                        // From here on, later moves take the tripled branch above.
                        game.state.isDraggingMap = true;
                    }
                }
            }
            else if (clickedZone == butCancel || game.state.friendlyBackButtonPress)
            {
                // The flag is cleared so the back press is handled once.
                game.state.friendlyBackButtonPress = false;
                // The transfer marks are reset and the selected unit's move matrix is rebuilt
                // before the screen returns to oldScreen.
                game.data.ResetStrategicTransferMatrix();
                game.data.MakeMoveMatrix(game.state.unitSelected,false);
                game.state.placementX = -1;
                game.state.placementY = -1;
                game.state.currentScreen = game.state.oldScreen;
            }
            else if (clickedZone == butPlace)
            {
                // Do transfer
                game.data.ResetStrategicTransferMatrix();
                // The undo snapshot is taken before StrategicTransferUnit, so it holds the data as
                // it was before the transfer.
                game.undoData = game.data.CloneForUndo(game);
                game.mixer.PlayWave(game, game.assets.soundUpgrade);
                game.data.StrategicTransferUnit(game.state.unitSelected, game.state.placementX, game.state.placementY, game.state,false);
                game.state.currentScreen = game.state.oldScreen;
                // The target is cleared only after StrategicTransferUnit has read it.
                game.state.placementX = -1;
                game.state.placementY = -1;
            }
        }

}
