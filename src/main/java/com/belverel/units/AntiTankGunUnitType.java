/*
 * Supplies the fixed stats of a foot-moving unit that attacks at 1 but defends at 7 against
 * mechanized enemies and 1 otherwise. It costs 2 to buy and has no reduced form, since CanTakeLoss
 * returns false.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class AntiTankGunUnitType extends UnitType {
    public AntiTankGunUnitType() {
    }

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitAntiTankGun;
        else if (colorvariant == 2)
            return game.assets.unitAntiTankGun2;
        else
            return -1;
    }

    @Override
    public String GetName(int line) {
        if (line == 1)
            return "Anti-Tank";
        else if (line == 2)
            return "Gun";
        else
            return "Anti-Tank Gun";
    }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetFootMovementCost(data);
    }

    @Override
    public int GetMovePoints() { return 1; }

    @Override
    public int GetOffensivePower(LandscapeType land, UnitType enemyType) {
        return 1;
    }

    @Override
    public int GetDefensivePower(LandscapeType land, UnitType enemyType) {
        // Only the enemy's IsMechanized answer chooses the value; the terrain is ignored.
        if (enemyType.IsMechanized())
            return 7;
        else
            return 1;
    }

    @Override
    public Boolean CanTakeLoss() {
        return false;
    }

    @Override
    public int GetBuyCost() {
        return 2;
    }
}
