/*
 * Describes a foot-moving unit flagged as artillery that attacks at 5 but defends at 0 on any
 * terrain. It costs 4 to buy and cannot take a loss, so it has no reduced counterpart.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class ArtilleryUnitType extends UnitType {
    public ArtilleryUnitType() {
    }

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitArtillery;
        else if (colorvariant == 2)
            return game.assets.unitArtillery2;
        else
            return -1;
    }

    @Override
    public String GetName(int line) {
        if (line == 1)
            return "Artillery";
        else if (line == 2)
            return "";
        else
            return "Artillery";
    }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetFootMovementCost(data);
    }

    @Override
    public int GetMovePoints() { return 1; }

    @Override
    public int GetBuyCost() {
        return 4;
    }

    @Override
    public int GetOffensivePower(LandscapeType land, UnitType enemyType) {
        return 5;
    }

    @Override
    public Boolean IsArtillery() { return true; }

    @Override
    public int GetDefensivePower(LandscapeType land, UnitType enemyType) {
        return 0;
    }

    @Override
    public Boolean CanTakeLoss() {
        return false;
    }
}
