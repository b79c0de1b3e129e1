/*
 * Runs the main map screen of the turn-based hex game: Draw paints the map, a header row of
 * controls and a dragged unit, and Resume turns the last touch into selection, movement, combat,
 * scrolling or a switch to another screen. The header row depends on shared state: the turn-start
 * prompt while game.state.firstSee holds, a picker when the selected unit shares its hex, a detail
 * panel for one selected unit, or the turn buttons when nothing is selected. Both methods read and
 * write game.state.unitSelected, lastUnitSelected, isDraggingUnit, isDraggingMap and firstSee,
 * plus game.undoData. Draw fills unitId1 to unitId3, and Resume reads them later when a picker
 * slot is tapped.
 */
package com.pribenor;

import android.graphics.Rect;

public class MapScreen extends Screen {

    /**
     * Click-zone ids passed to DrawButton, DrawMap and AddClickZone, and compared against
     * clickedZone, movedZone and releasedZone in Resume, so each id must differ from every other
     * id here.
     */
    public int butMap = 1;
    public int butCancel = 2;
    public int butEnd = 3;
    public int butUndo = 4;
    public int butPrefs = 5;
    public int butUnitOps = 6;
    public int butUpgrade = 7;
    public int butBuy = 8;
    public int butStart = 9;
    public int butEnemy = 10;

    /**
     * Zones of the three picker slots; butId1 to butId3 resolve to unitId1 to unitId3 in Resume.
     */
    public int butId1 = 11;
    public int butId2 = 12;
    public int butId3 = 13;
    public int butCancel2 = 14;
    public int butStr = 15;
    public int butStr2 = 16;

    /**
     * When true, the detail panel replaces the picker even though the hex holds a stack. It is set
     * by tapping the picker slot that is already selected, and cleared by a cancel or a fresh map
     * selection.
     */
    public Boolean detailUnitView = false;

    /**
     * Unit IDs, not array indices, of up to three units in the selected hex, sorted in descending
     * order by Draw, with -1 for empty slots. Resume turns them back into indices with
     * GetUnrByUnitID.
     */
    public int unitId1 = 0;
    public int unitId2 = 0;
    public int unitId3 = 0;

    public Boolean pickedUpUnit;

    public void Refresh(BaseGame game) {

        // resets whether a unit in map is selected
        game.state.unitSelected = -1;
        // The move matrix belongs to the selected unit, so it is cleared together with the
        // selection and no reachable hexes stay highlighted.
        game.data.ResetMoveMatrix();
    }

    /**
     * Draws one frame of the map screen: the map, the header, one of four header layouts chosen
     * from firstSee, the selection and detailUnitView, then the unit being dragged on top of
     * everything else.
     */
    public void Draw(BaseGame game) {

        super.Draw(game);

        game.state.forbidScale = false;

        // Half the side of the dragged unit's icon in pixels, scaled with the map. At scale 2 it
        // becomes 76, so the icon is a 152-pixel square centred on the finger.
        int SIZ38 = 38;
        SIZ38 = (int) (SIZ38 * game.state.scale);

        String s = "";

        DrawClear(game);
        // The map registers itself under butMap, which Resume uses to tell map touches from header
        // touches.
        DrawMap(game, game.data, game.data, game.data.turn, butMap);
        // draws the header panel
        DrawHeader(game);

        // how many units in same hex?
        int totu = 0;
        // The stack count uses the selected unit's hex, the one the picker below lists. It is only
        // counted while a unit is selected.
        if (game.state.unitSelected > -1) totu = game.data.GetUnitCountInHex(game.data.unit[game.state.unitSelected].x, game.data.unit[game.state.unitSelected].y);

        // ix counts the units found in the selected hex, and picks which picker slot the next
        // match fills.
        int ix = 0;
        int unr;

        // While the turn-start prompt is up, any undo snapshot is dropped, so Undo stays inactive
        // until a move in this turn stores a new one.
        if (game.state.firstSee) game.undoData = null;

        // Once lastLogID has reached startLogID there are no log entries left to show, so the
        // prompt is skipped.
        if (game.data.owner[game.data.turn - 1].lastLogID >= game.data.owner[game.data.turn - 1].startLogID) game.state.firstSee = false;

        if (game.state.firstSee) {

            // The second button shows the entry count startLogID minus lastLogID; for example, 12
            // and 7 give "Moves [5]".
            DrawButton(game, clickedZone == butStart, game.state.extraWidth + 39, 52, game.state.extraWidth + 225, 128, "Start", "Turn", true, butStart, TextSize.NORMAL);
            DrawButton(game, clickedZone == butEnemy, game.state.extraWidth + 251, 52, game.state.extraWidth + 437, 128, "See enemy", "Moves [" + (game.data.owner[game.data.turn - 1].startLogID - game.data.owner[game.data.turn - 1].lastLogID) + "]", true, butEnemy, TextSize.NORMAL);

        } else {

            // unit picker
            if (totu > 1 && !detailUnitView && game.state.unitSelected > -1) {

                // Slots are reset to -1 on every frame, so a slot left unfilled by the loop below
                // draws nothing, because each draw is guarded by unr > -1.
                unitId1 = -1;
                unitId2 = -1;
                unitId3 = -1;

                // fill up unitId selector
                for (unr = 0; unr < game.data.unitCounter; unr++) {

                    // The selected unit itself matches too. Only the first three matches are kept,
                    // and further units in the hex never reach a slot.
                    if ((game.data.unit[unr].x == game.data.unit[game.state.unitSelected].x) && (game.data.unit[unr].y == game.data.unit[game.state.unitSelected].y)) {

                        if (ix == 0) unitId1 = game.data.unit[unr].ID;
                        if (ix == 1) unitId2 = game.data.unit[unr].ID;
                        if (ix == 2) unitId3 = game.data.unit[unr].ID;

                        ix++;
                    }
                }

                int tempi;

                // The three compare-and-swap steps sort the IDs in descending order. For example,
                // 4,9,7 becomes 7,9,4 after the first swap and 9,7,4 after the second; the third
                // leaves it, so any -1 slot ends last.
                if (unitId3 > unitId1) {
                    // swap 1 and 3
                    tempi = unitId1;
                    unitId1 = unitId3;
                    unitId3 = tempi;
                }

                if (unitId2 > unitId1) {
                    // swap 1 and 2
                    tempi = unitId1;
                    unitId1 = unitId2;
                    unitId2 = tempi;
                }
                if (unitId3 > unitId2) {
                    // swap 2 and 3
                    tempi = unitId2;
                    unitId2 = unitId3;
                    unitId3 = tempi;
                }

                // Slots sit at x offsets 0, 106 and 212. The selected unit gets a white block
                // behind it, and each click zone reaches 10 pixels left and 20 right of the icon.
                unr = game.data.GetUnrByUnitID(unitId1);
                if (unr > -1) {

                    if (unr == game.state.unitSelected) DrawColouredBlockWhite(game, game.data.turn, -1, game.state.extraWidth + 39 + 0 - 15, 37, game.state.extraWidth + 115 + 0 + 20, 143);
                    DrawUnit(game, game.data, game.data, game.data.turn, unr, new Rect(game.state.extraWidth + 39 + 0, 52, game.state.extraWidth + 115 + 0,
                        128), false);
                    AddClickZone(game.state.extraWidth + 39 + 0 - 10, 37, game.state.extraWidth + 115 + 0 + 20, 143, butId1);

                }
                unr = game.data.GetUnrByUnitID(unitId2);
                if (unr > -1) {
                    if (unr == game.state.unitSelected) DrawColouredBlockWhite(game, game.data.turn, -1, game.state.extraWidth + 39 + 106 - 15, 37, game.state.extraWidth + 115 + 106 + 20, 143);
                    DrawUnit(game, game.data, game.data, game.data.turn, unr, new Rect(game.state.extraWidth + 39 + 106, 52, game.state.extraWidth + 115 + 106,
                        128), false);
                    AddClickZone(game.state.extraWidth + 39 + 106 - 10, 37, game.state.extraWidth + 115 + 106 + 20, 143, butId2);

                }
                unr = game.data.GetUnrByUnitID(unitId3);
                if (unr > -1) {
                    if (unr == game.state.unitSelected) DrawColouredBlockWhite(game, game.data.turn, -1, game.state.extraWidth + 39 + 212 - 15, 37, game.state.extraWidth + 115 + 212 + 20, 143);
                    DrawUnit(game, game.data, game.data, game.data.turn, unr, new Rect(game.state.extraWidth + 39 + 212, 52, game.state.extraWidth + 115 + 212,
                        128), false);
                    AddClickZone(game.state.extraWidth + 39 + 212 - 10, 37, game.state.extraWidth + 115 + 212 + 20, 143, butId3);
                }

                // This button shares the butCancel id, so Resume handles it in the cancel branch.
                DrawButton(game, clickedZone == butCancel, game.state.extraWidth + 361, 52, game.state.extraWidth + 441, 128, "Main", "Menu", true, butCancel, TextSize.NORMAL);

            } else {

                // Either a single unit is selected, the player asked for the detail view of a
                // stacked one, or nothing is selected.
                if (game.state.unitSelected > -1) {

                    DrawUnit(game, game.data, game.data, game.data.turn, game.state.unitSelected, new Rect(game.state.extraWidth + 39,
                        52, game.state.extraWidth + 115, 128), false);

                    // The zone covers the unit icon and the area to its right under butCancel2, so
                    // tapping the icon cancels just like the Cancel button. It is the only cancel
                    // when the Str. button takes the right slot.
                    AddClickZone(game.state.extraWidth + 39, 47, game.state.extraWidth + 115 + 106, 123, butCancel2);

                    // simple version of info
                    if (!game.data.FullReconOnUnit(game.state.unitSelected, game.data.turn) && game.data.fow) {

                        // Under fog of war, without full recon only this text and a cancel are
                        // shown; names, state, supply and upgrade stay hidden.
                        DrawTextLeft(game, "Unknown unit", game.state.extraWidth + 130, 66, TextSize.NORMAL, ColorCode.WHITE);
                        DrawButton(game, clickedZone == butCancel, game.state.extraWidth + 361, 52, game.state.extraWidth + 441, 128, "Cancel", butCancel, TextSize.NORMAL);

                    } else {

                        // name 1 and 2

                        DrawTextLeft(game, game.data.unit[game.state.unitSelected].GetName(1), game.state.extraWidth + 130, 66, TextSize.NORMAL,
                                ColorCode.WHITE);
                        DrawTextLeft(game, game.data.unit[game.state.unitSelected].GetName(2), game.state.extraWidth + 130, 91, TextSize.NORMAL,
                                ColorCode.WHITE);

                        // status
                        if (game.data.unit[game.state.unitSelected].state == UnitState.NORMAL) s = "NORMAL";
                        if (game.data.unit[game.state.unitSelected].state == UnitState.DISRUPTED) s = "DISRUPTED";
                        if (game.data.unit[game.state.unitSelected].state == UnitState.SHOCKED) s = "SHOCKED";
                        if (game.data.unit[game.state.unitSelected].state == UnitState.PANICKED) s = "PANICKED";
                        DrawTextLeft(game, s, game.state.extraWidth + 130, 90 + 21, TextSize.TINY, ColorCode.WHITE);

                        // supply info
                        s = "";
                        // s is cleared first, so a supply warning is shown only when one applies;
                        // otherwise the hex label below may fill the same line.
                        if (game.data.unit[game.state.unitSelected].supplyState == SupplyState.PROBLEM) s = "SUP PROBLEM";
                        if (game.data.unit[game.state.unitSelected].supplyState == SupplyState.OUT) s = "OUT OF SUP";

                        // otherwise show the hex label
                        if (s == "")
                            if (game.data.hex[game.data.unit[game.state.unitSelected].x][game.data.unit[game.state.unitSelected].y].label.length() > 0)
                                s = "(" + game.data.hex[game.data.unit[game.state.unitSelected].x][game.data.unit[game.state.unitSelected].y].label.toUpperCase() + ")";

                        DrawTextLeft(game, s, game.state.extraWidth + 130, 129, TextSize.TINY, ColorCode.WHITE);

                        // show strategic transfer button, if the scenario supports it
                        if (game.data.scenario.HasStrategicTransfer()) {

                            if (game.data.unit[game.state.unitSelected].CanStrategicTransfer(game.data, game.state)) {

                                DrawButton(game, clickedZone == butStr, game.state.extraWidth + 361, 52, game.state.extraWidth + 441, 128, "Str.", "Transf", true, butStr,
                                        TextSize.NORMAL);

                            } else {

                                DrawButtonInactive(game, game.state.extraWidth + 361, 52, game.state.extraWidth + 441, 128, "Str.", TextSize.NORMAL);

                            }

                        } else {

                            DrawButton(game, clickedZone == butCancel, game.state.extraWidth + 361, 52, game.state.extraWidth + 441, 128, "Cancel", butCancel, TextSize.NORMAL);

                        }

                        // The upgrade slot always shows, active only when CanUnitUpgrade allows it
                        // for the selected unit.
                        if (game.data.CanUnitUpgrade(game.state.unitSelected)) {

                            DrawButton(game, clickedZone == butUpgrade, game.state.extraWidth + 255, 52, game.state.extraWidth + 335, 128, "Upgr.", butUpgrade, TextSize.NORMAL);

                        } else {

                            DrawButtonInactive(game, game.state.extraWidth + 255, 52, game.state.extraWidth + 335, 128, "Upgr.", TextSize.NORMAL);

                        }

                    }

                } else {

                    // nothing selected
                    DrawButton(game, clickedZone == butEnd, game.state.extraWidth + 39, 52, game.state.extraWidth + 119, 128, "End", "Turn", true, butEnd, TextSize.NORMAL);

                    // undoData holds at most one snapshot, set before each plain move in Resume;
                    // Undo stays greyed while there is none.
                    if (game.undoData == null) {

                        DrawButtonInactive(game, game.state.extraWidth + 145, 52, game.state.extraWidth + 225, 128, "Undo", TextSize.NORMAL);

                    } else {

                        DrawButton(game, clickedZone == butUndo, game.state.extraWidth + 145, 52, game.state.extraWidth + 225, 128, "Undo", butUndo, TextSize.NORMAL);

                    }


                    // no buy option when game is won already
                    if (game.data.winner == -1) {

                        DrawButton(game, clickedZone == butBuy, game.state.extraWidth + 251, 52, game.state.extraWidth + 331, 128, "Buy", butBuy, TextSize.NORMAL);

                    } else {

                        DrawButtonInactive(game, game.state.extraWidth + 251, 52, game.state.extraWidth + 331, 128, "Buy", TextSize.NORMAL);

                    }

                    DrawButton(game, clickedZone == butPrefs, game.state.extraWidth + 357, 52, game.state.extraWidth + 437, 128, "Ops.", butPrefs, TextSize.NORMAL);

                }

            }

        }

        // maybe draw unit at position
        if (game.state.unitSelected > -1 && game.state.moving && clickTime >= 50 && !game.state.holdClick && game.data.unit[game.state.unitSelected].owner == game.data.turn && movedZone == butMap && game.state.isDraggingUnit) {

            DrawUnit(game, game.data, game.data, game.data.turn, game.state.unitSelected, new Rect(game.state.moveX - SIZ38, game.state.moveY - SIZ38, game.state.moveX + SIZ38, game.state.moveY + SIZ38), false);

        }

    }

    /**
     * Acts on the touch that just ended or moved, in a fixed order of checks. First a release on
     * the map drops a dragged unit or handles a tap. Then a press on the map selects a unit and
     * arms a drag. Then movement over the map scrolls it. Last, header buttons are handled.
     */
    public void Resume(BaseGame game) {

        super.Resume(game);
        Boolean ok = false;

        // this defines the hex size
        int HEI96 = 96;
        int WID106 = 106;

        // scale the hex size according to map scale factor
        WID106 *= game.state.scale;
        HEI96 = (int) (HEI96 * game.state.scale);

        // Map releases are ignored while the turn-start prompt is showing.
        if (releasedZone == butMap && !game.state.firstSee) {

            // Any map scroll ends with the finger's release.
            game.state.isDraggingMap = false;

            if (game.state.isDraggingUnit) {

                // successful unit move
                if (releaseMapX > -1 && releaseMapY > -1 && (clickMapX != releaseMapX || clickMapY != releaseMapY) && (releaseMapX < game.data.width && releaseMapY < game.data.height)) {

                    int totu = game.data.GetUnitCountInHex(releaseMapX, releaseMapY);
                    // A drop acts only on a hex whose moveCost is above 0 and below 999; on any
                    // other target it does nothing.
                    if (game.state.unitSelected > -1 && game.data.hex[releaseMapX][releaseMapY].moveCost > 0 && game.data.hex[releaseMapX][releaseMapY].moveCost < 999) {

                        // A hex owned by another side that holds units starts combat. An own or
                        // empty hex receives a plain move.
                        if (game.data.hex[releaseMapX][releaseMapY].owner != game.data.turn && totu > 0) {

                            // attack: start combat
                            game.data.unit[game.state.unitSelected].PlayCombatSound(game);
                            // Combat is set up on the shared data before the combat screen is
                            // created, and no undo snapshot is taken for an attack.
                            game.data.SetBattle(releaseMapX, releaseMapY, game.state.unitSelected, game.state, -1, false, game.data.turn, -1, -1, -1, -1, false);
                            game.state.currentScreen = new CombatScreen();

                        } else {

                            // a way of undoing moves
                            game.undoData = game.data.CloneForUndo(game);

                            // play move sound
                            game.data.unit[game.state.unitSelected].PlayMoveSound(game);
                            // moves unit
                            game.data.MoveUnit(game.state.unitSelected, releaseMapX, releaseMapY, game.state, false, false);
                            // The move matrix is rebuilt from the new position, so the unit stays
                            // selected with fresh reachable hexes.
                            game.data.MakeMoveMatrix(game.state.unitSelected, false);

                            game.CheckReconDifference();

                        }
                    }

                } else {

                    if (clickMapX > -1 && clickMapY > -1) {

                        // A tap is a press and release on the same hex with clickTime under 250; a
                        // longer hold does nothing here.
                        if ((clickMapX == releaseMapX && clickMapY == releaseMapY) && clickTime < 250) {

                            clickMapX = releaseMapX;
                            clickMapY = releaseMapY;

                            // unit selection
                            int selu;
                            int totu = game.data.GetUnitCountInHex(releaseMapX, releaseMapY);

                            if (totu > 0) {

                                // was this spot clicked earlier?
                                if (game.state.lastUnitSelected > -1) {

                                    // A second tap on the hex of the last selected unit rotates
                                    // the stack first, so GetTopUnitInHex below returns the next
                                    // unit in turn.
                                    if ((game.data.unit[game.state.lastUnitSelected].x == clickMapX && game.data.unit[game.state.lastUnitSelected].y == clickMapY)
                                        && (game.data.unit[game.state.lastUnitSelected].x == releaseMapX && game.data.unit[game.state.lastUnitSelected].y == releaseMapY)) {

                                        // rotate units in same hex
                                        game.data.RotateUnitInHex(game.state, releaseMapX, releaseMapY);

                                    }
                                }

                                selu = game.data.GetTopUnitInHex(releaseMapX, releaseMapY);
                                game.state.unitSelected = selu;
                                detailUnitView = false;

                                // Only units of the side to move get a move matrix; others are
                                // shown without reachable hexes.
                                if (game.data.turn == game.data.unit[selu].owner) {

                                    game.data.MakeMoveMatrix(game.state.unitSelected, false);

                                } else {

                                    // An enemy stays selected only if this side's best recon on
                                    // the hex reaches the terrain's hide points. For example,
                                    // maxRecon 2 against 3 hide points deselects it.
                                    if (game.data.hex[clickMapX][clickMapY].maxRecon[game.data.turn - 1] < game.data.hex[clickMapX][clickMapY].landscape.GetHidePoints())
                                        game.state.unitSelected = -1;
                                    game.data.ResetMoveMatrix();

                                }

                            } else {

                                game.state.unitSelected = -1;
                                detailUnitView = false;
                                game.data.ResetMoveMatrix();

                            }

                            // makes sure that if there are units in the same hex,
                            // clicking twice cycles through all the units

                            // used for rotation of units when clicking on same spot
                            game.state.lastUnitSelected = game.state.unitSelected;

                        }

                    }

                }

            }

            // dragging action is finished
            game.state.isDraggingUnit = false;

        } else {

            if (clickedZone == butMap) {

                // Touching the map also dismisses the turn-start prompt.
                game.state.firstSee = false;

                // click again to rotate unit stack?
                game.state.lastUnitSelected = game.state.unitSelected;
                game.state.isDraggingUnit = true;

                // unit clicked yes:no
                if (game.state.unitSelected == -1) ok = true;
                if (game.state.unitSelected > -1 && (game.data.unit[game.state.unitSelected].x != clickMapX || game.data.unit[game.state.unitSelected].y != clickMapY)) ok = true;

                if (ok) {

                    // just clicking on map: unit selection and calculation of move matrix
                    int selu;
                    int totu = game.data.GetUnitCountInHex(clickMapX, clickMapY);

                    if (totu > 0) {

                        selu = game.data.GetTopUnitInHex(clickMapX, clickMapY);
                        game.state.unitSelected = selu;
                        detailUnitView = false;

                        if (game.data.turn == game.data.unit[selu].owner) {

                            game.data.MakeMoveMatrix(game.state.unitSelected, false);

                        } else {

                            if (game.data.hex[clickMapX][clickMapY].maxRecon[game.data.turn - 1] < game.data.hex[clickMapX][clickMapY].landscape.GetHidePoints())
                                game.state.unitSelected = -1;
                            game.data.ResetMoveMatrix();

                        }

                    } else {

                        game.state.unitSelected = -1;
                        game.data.ResetMoveMatrix();

                    }

                }

            } else {

                // Movement over the map scrolls it only when no unit, or an enemy unit, is
                // selected. A selected own unit is being dragged, and Draw paints it instead.
                if (movedZone == butMap) {

                    ok = false;
                    // unit moves or moves map:
                    if (game.state.unitSelected == -1) ok = true;
                    else {
                        if (game.data.unit[game.state.unitSelected].owner != game.data.turn) ok = true;
                    }

                    if (ok && game.state.moving && game.state.dragClickX > -1 && game.state.dragClickY > -1) {

                        // absolute motion will be in pixels
                        int tx = game.state.dragClickX - game.state.moveX;
                        int ty = game.state.dragClickY - game.state.moveY;

                        // Once scrolling has begun, each movement is tripled; a 10-pixel finger
                        // move shifts the corner by 30 pixels.
                        if (game.state.isDraggingMap) {

                            // this is fudge, but it seems to work very well
                            tx *= 3;
                            ty *= 3;

                            game.state.cornerPixelX += tx;
                            game.state.cornerPixelY += ty;

                            // The corner is clamped at 0 first, then at the far edge below.
                            game.state.cornerPixelX = Math.max(0, game.state.cornerPixelX);
                            game.state.cornerPixelY = Math.max(0, game.state.cornerPixelY);

                            int extraw = 0, extrah = 0;
                            // At scale 2 or more, the far limit gains one more hex width (212) and
                            // height (192).
                            if (game.state.scale >= 2.0f) {
                                extraw = 212;
                                extrah = 192;
                            }

                            // The far limit is the hexes beyond the visible ones times the hex
                            // width; for example, width 20, widthInHex 8 and 106-pixel hexes give
                            // 1272 plus extraw. A map no wider than the view is pinned at 0.
                            if (game.data.width > game.state.widthInHex) {

                                game.state.cornerPixelX = Math.min((game.data.width - game.state.widthInHex) * WID106 + extraw, game.state.cornerPixelX);

                            } else {

                                game.state.cornerPixelX = 0;

                            }

                            if (game.data.height > game.state.heightInHex)
                                game.state.cornerPixelY = Math.min((game.data.height - game.state.heightInHex) * HEI96 + extrah, game.state.cornerPixelY);
                            else
                                game.state.cornerPixelY = 0;

                            // The drag origin moves to the current point, so the next event
                            // measures only the new movement.
                            game.state.dragClickX = game.state.moveX;
                            game.state.dragClickY = game.state.moveY;

                        } else {

                            // A 20-pixel dead zone keeps small jitters from scrolling. Once it is
                            // passed, 19 pixels are taken off each axis toward zero, so the first
                            // step is small: tx 25 becomes 6, tx -30 becomes -11, and tx 5 on the
                            // other axis becomes 0.
                            if (tx < -20 || ty < -20 || tx > 20 || ty > 20) {

                                if (tx < 0) tx = Math.min(0, tx + 19);
                                if (tx > 0) tx = Math.max(0, tx - 19);

                                if (ty < 0) ty = Math.min(0, ty + 19);
                                if (ty > 0) ty = Math.max(0, ty - 19);

                                int extraw = 0, extrah = 0;

                                if (game.state.scale >= 2.0f) {

                                    extraw = 212;
                                    extrah = 192;

                                }

                                game.state.cornerPixelX += tx;
                                game.state.cornerPixelY += ty;

                                game.state.cornerPixelX = Math.max(0, game.state.cornerPixelX);
                                game.state.cornerPixelY = Math.max(0, game.state.cornerPixelY);

                                // In this first step, the far clamp uses fixed thresholds of width
                                // 4 and height 6, or any scale above 1, rather than the view size
                                // used above.
                                if (game.data.width > 4 || game.state.scale > 1.0f)
                                    game.state.cornerPixelX = Math.min((game.data.width - game.state.widthInHex) * WID106 + extraw, game.state.cornerPixelX);
                                else
                                    game.state.cornerPixelX = 0;

                                if (game.data.height > 6 || game.state.scale > 1.0f)
                                    game.state.cornerPixelY = Math.min((game.data.height - game.state.heightInHex) * HEI96 + extrah, game.state.cornerPixelY);
                                else
                                    game.state.cornerPixelY = 0;

                                game.state.dragClickX = game.state.moveX;
                                game.state.dragClickY = game.state.moveY;

                                // Later movements take the tripled branch above until a release
                                // clears the flag.
                                game.state.isDraggingMap = true;

                            }
                        }
                    }

                } else {

                    // Cancel works in two levels: the first tap leaves the detail view, and the
                    // next one drops the selection and its move matrix.
                    if (clickedZone == butCancel || clickedZone == butCancel2) {

                        // deselection deactivates where unit can move to
                        if (detailUnitView) {

                            detailUnitView = false;

                        } else {

                            game.state.unitSelected = -1;
                            game.data.ResetMoveMatrix();

                        }

                        game.state.isDraggingUnit = false;

                    } else {

                        // Tapping the slot of the unit already selected opens its detail view;
                        // tapping another slot just selects it.
                        if (clickedZone == butId1) {


                            int previousSelected = game.state.unitSelected;
                            game.state.unitSelected = game.data.GetUnrByUnitID(unitId1);

                            if (game.state.unitSelected == previousSelected) detailUnitView = true;

                            // rotate unit so that it ends a top
                            while (game.data.GetTopUnitInHex(game.data.unit[game.state.unitSelected].x, game.data.unit[game.state.unitSelected].y) != game.state.unitSelected)
                                game.data.RotateUnitInHex(game.state, game.data.unit[game.state.unitSelected].x, game.data.unit[game.state.unitSelected].y);

                            // The matrix is cleared first and rebuilt only for a unit of the side
                            // to move, so choosing an enemy leaves no reachable hexes.
                            game.data.ResetMoveMatrix();
                            if (game.data.unit[game.state.unitSelected].owner == game.data.turn) game.data.MakeMoveMatrix(game.state.unitSelected, false);

                            // Later taps on the hex rotate onward from this unit.
                            game.state.lastUnitSelected = game.state.unitSelected;

                            // A picker tap is not a drag, so the armed flag is cleared.
                            game.state.isDraggingUnit = false;

                        } else {

                            // Same steps as the first slot, for the second slot's unit.
                            if (clickedZone == butId2) {

                                int previousSelected = game.state.unitSelected;
                                game.state.unitSelected = game.data.GetUnrByUnitID(unitId2);

                                if (game.state.unitSelected == previousSelected) detailUnitView = true;

                                while (game.data.GetTopUnitInHex(game.data.unit[game.state.unitSelected].x, game.data.unit[game.state.unitSelected].y) != game.state.unitSelected)
                                    game.data.RotateUnitInHex(game.state, game.data.unit[game.state.unitSelected].x, game.data.unit[game.state.unitSelected].y);

                                game.data.ResetMoveMatrix();
                                if (game.data.unit[game.state.unitSelected].owner == game.data.turn) game.data.MakeMoveMatrix(game.state.unitSelected, false);

                                game.state.lastUnitSelected = game.state.unitSelected;

                                game.state.isDraggingUnit = false;

                            } else {

                                // Same steps as the first slot, for the third slot's unit.
                                if (clickedZone == butId3) {

                                    int previousSelected = game.state.unitSelected;
                                    game.state.unitSelected = game.data.GetUnrByUnitID(unitId3);

                                    if (game.state.unitSelected == previousSelected) detailUnitView = true;

                                    while (game.data.GetTopUnitInHex(game.data.unit[game.state.unitSelected].x, game.data.unit[game.state.unitSelected].y) != game.state.unitSelected)
                                        game.data.RotateUnitInHex(game.state, game.data.unit[game.state.unitSelected].x, game.data.unit[game.state.unitSelected].y);

                                    game.data.ResetMoveMatrix();
                                    if (game.data.unit[game.state.unitSelected].owner == game.data.turn) game.data.MakeMoveMatrix(game.state.unitSelected, false);

                                    game.state.lastUnitSelected = game.state.unitSelected;

                                    game.state.isDraggingUnit = false;

                                } else {

                                    if (clickedZone == butUpgrade) {

                                        // Each screen switch stores the current screen in
                                        // oldScreen before replacing it.
                                        game.state.oldScreen = game.state.currentScreen;
                                        game.state.currentScreen = new UpgradeScreen();

                                    } else {

                                        if (clickedZone == butEnd) {

                                            game.state.oldScreen = game.state.currentScreen;
                                            game.state.currentScreen = new EndTurnScreen();

                                        } else {

                                            if (clickedZone == butPrefs) {

                                                game.state.oldScreen = game.state.currentScreen;
                                                game.state.currentScreen = new OpsScreen();

                                            } else {

                                                if (clickedZone == butBuy) {

                                                    game.state.oldScreen = game.state.currentScreen;
                                                    game.state.currentScreen = new BuyGameScreen();

                                                } else {

                                                    if (clickedZone == butStr) {

                                                        // makes valid matrix for use with the strategic transfer screen
                                                        game.data.MakeStrategicMatrix(game.data.turn, game.state.unitSelected);

                                                        game.state.oldScreen = game.state.currentScreen;
                                                        game.state.currentScreen = new StrategicTransferScreen();

                                                    } else {

                                                        if (clickedZone == butEnemy) {

                                                            game.state.oldScreen = game.state.currentScreen;
                                                            game.state.currentScreen = new LogScreen(game);

                                                            // Viewing the log dismisses the turn-start prompt as
                                                            // well.
                                                            game.state.firstSee = false;

                                                        } else {

                                                            if (clickedZone == butStart) {

                                                                // Starting the turn clears any selection and matrix
                                                                // left from before.
                                                                game.data.ResetMoveMatrix();
                                                                game.state.unitSelected = -1;

                                                                game.state.firstSee = false;

                                                            } else {

                                                                if (clickedZone == butUndo) {

                                                                    // last move is undone
                                                                    game.data = game.undoData;
                                                                    game.undoData = null;

                                                                    game.data.ResetMoveMatrix();
                                                                    game.data.ResetPlacementMatrix();

                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
