/*
 * Describes forest terrain by overriding LandscapeType hooks. It uses a plain base sprite under a
 * forest core and forest exterior at z value 1. Foot movement costs 1 and mech movement 2, with a
 * -1 foot defensive modifier and 2 hide points.
 */
package com.belverel.landscapes;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;

public class ForestLandscapeType extends LandscapeType {
    /**
     * colorIndex is ignored, so forest sits on the same basePlain sprite as the plain type.
     */
    public int GetBaseSprite(BaseGame game, int colorIndex) {
        return game.assets.basePlain;
    }
    public Boolean ExteriorIsOnly6Sprite() { return true; }
    public int GetZValue() { return 1; }
    public int GetCoreSprite(BaseGame game) { return game.assets.baseForest; }
    public int GetExteriorSprite(BaseGame game, LandscapeType baseType) { return game.assets.exteriorsForest; }
    public int GetFootMovementCost(Data data) { return 1; }
    public int GetMechMovementCost(Data data) { return 2; }
    public int GetFootDefensiveModifier(Data data) { return -1; }
    public int GetHidePoints() { return 2; }
}
