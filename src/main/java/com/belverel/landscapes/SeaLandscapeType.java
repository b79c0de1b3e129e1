/*
 * Describes sea terrain, flagged by IsSea, at z 3. Foot and mech movement both cost 999, the value
 * the mountain type marks as impassable for mechs. It offers a quality base sprite and an
 * alternate exterior sprite besides the normal ones.
 */
package com.belverel.landscapes;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;

public class SeaLandscapeType extends LandscapeType {
    public int GetBaseSprite(BaseGame game, int colorIndex) {
        // Both conditions must hold. With graphicsMode 1 and totalMemory 24 the quality sprite is
        // chosen; with graphicsMode 1 and totalMemory 16, or any other graphicsMode, it falls back
        // to baseSea; colorIndex is ignored.
        return game.graphicsMode == 1 && game.totalMemory >= 24 ?
            game.assets.baseSeaQuality : game.assets.baseSea;
    }
    public Boolean ExteriorIsOnly6Sprite() { return true; }
    public int GetCoreSprite(BaseGame game) { return -1; }
    public int GetExteriorSprite(BaseGame game, LandscapeType baseType) { return game.assets.exteriorsSea; }
    public int GetAlternateExteriorSprite(BaseGame game) { return game.assets.exteriorsSeaQuality; }

    public int GetZValue() { return 3; }
    public int GetFootMovementCost(Data data) { return 999; }
    public int GetMechMovementCost(Data data) { return 999; }
    public Boolean IsSea() { return true; }

    public int AlternateExteriorSpriteSheet() { return 2; }
}
