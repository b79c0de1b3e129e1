/*
 * Describes swamp terrain: no base sprite (-1), a swamp core, and an exterior that comes back as
 * -1 when the baseType passed in is a forest. Foot units move at cost 1 with a -1 defensive
 * modifier, while mechs pay 999.
 */
package com.belverel.landscapes;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;

public class SwampLandscapeType extends LandscapeType {
    public int GetBaseSprite(BaseGame game, int colorIndex) {
        return -1;
    }
    public Boolean ExteriorIsOnly6Sprite() { return true; }
    public int GetCoreSprite(BaseGame game) { return game.assets.baseSwamp; }
    /**
     * Only forest is excluded. Any other baseType, null included, gets exteriorsSwamp, since
     * instanceof is false for null.
     */
    public int GetExteriorSprite(BaseGame game, LandscapeType baseType) {
        if (baseType instanceof ForestLandscapeType) return -1; // Swamp does not penetrate forest.
        return game.assets.exteriorsSwamp;
    }
    public int GetZValue() { return 1; }
    public int GetFootMovementCost(Data data) { return 1; }
    public int GetMechMovementCost(Data data) { return 999; }
    public int GetFootDefensiveModifier(Data data) { return -1; }
    public int GetHidePoints() { return 2; }
}
