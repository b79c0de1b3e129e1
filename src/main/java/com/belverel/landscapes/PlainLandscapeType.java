/*
 * Describes open plain terrain: only a base sprite, with -1 for the core and exterior sprites.
 * Foot and mech movement both cost 1, and it has 1 hide point against 2 or 3 for forest, mountain,
 * swamp and town.
 */
package com.belverel.landscapes;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;

public class PlainLandscapeType extends LandscapeType {
    public int GetBaseSprite(BaseGame game, int colorIndex) {
        return game.assets.basePlain;
    }
    public int GetCoreSprite(BaseGame game) { return -1; }
    public int GetExteriorSprite(BaseGame game, LandscapeType baseType) { return -1; }
    public int GetFootMovementCost(Data data) { return 1; }
    public int GetMechMovementCost(Data data) { return 1; }
    public int GetHidePoints() { return 1; }
}
