/*
 * Describes mountain terrain: a plain base, a mountain core and a separate top sprite, with -1
 * returned for the exterior sprite. The exterior layer is at z 3, above the tile's own z 1. Foot
 * units move at cost 1.
 */
package com.belverel.landscapes;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;

public class MountainLandscapeType extends LandscapeType {
    public int GetBaseSprite(BaseGame game, int colorIndex) {
        return game.assets.basePlain;
    }
    public Boolean ExteriorIsOnly6Sprite() { return true; }
    public int GetTopSprite(BaseGame game) { return game.assets.topMountain; }
    public int GetCoreSprite(BaseGame game) { return game.assets.baseMountain; }
    public int GetExteriorSprite(BaseGame game, LandscapeType baseType) { return -1; }
    public int GetZValue() { return 1; }
    public int GetExteriorZValue() { return 3; }
    public int GetFootMovementCost(Data data) { return 1; }
    public int GetMechMovementCost(Data data) { return 999; } // Impassable for mechs.
    /**
     * At -3 this is the most negative foot defensive modifier among the types here; forest and
     * swamp give -1 and town -2.
     */
    public int GetFootDefensiveModifier(Data data) { return -3; }
    /**
     * true here, together with the top sprite, sets mountain apart from the other landscapes, none
     * of which override this hook.
     */
    public Boolean DrawCoreSpriteLast() { return true; }
    public int GetHidePoints() { return 2; }
}
