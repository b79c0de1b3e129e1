/*
 * Describes town terrain, flagged by IsTown: a town base and exterior with no core sprite, at z 2.
 * Foot and mech movement both cost 1, with a -2 foot defensive modifier and 3 hide points, the
 * most of any type here that sets them.
 */
package com.belverel.landscapes;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;

public class TownLandscapeType extends LandscapeType {
    public int GetBaseSprite(BaseGame game, int colorIndex) {
        return game.assets.baseTown;
    }
    public int GetCoreSprite(BaseGame game) { return -1; }

    /**
     * The turn argument is ignored, so a town yields 1 on every turn; IsVP likewise always returns
     * 1.
     */
    public int ProducesPoints(int turn) { return 1; }
    public int IsVP() { return 1; }

    public int GetExteriorSprite(BaseGame game, LandscapeType baseType) { return game.assets.exteriorsTown; }
    public Boolean ExteriorIsOnly6Sprite() { return true; }
    public int GetZValue() { return 2; }
    public int GetFootMovementCost(Data data) { return 1; }
    public int GetMechMovementCost(Data data) { return 1; }
    public int GetFootDefensiveModifier(Data data) { return -2; }
    public int GetHidePoints() { return 3; }
    public Boolean IsTown() { return true; }
}
