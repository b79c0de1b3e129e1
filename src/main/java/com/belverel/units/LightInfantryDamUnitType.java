/*
 * Reduced light infantry: it moves on foot, attacks at 0 and defends at 1 whatever the terrain or
 * enemy, and cannot take a further loss. GetUpgradeType and GetUpgradeCost pair it with a new
 * LightInfantryUnitType for 1.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class LightInfantryDamUnitType extends UnitType
{
	public LightInfantryDamUnitType()
	{
	}

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitLightInfantryDam;
        else if (colorvariant == 2)
            return game.assets.unitLightInfantryDam2;
        else
            return -1;
    }

	@Override
	public UnitType GetUpgradeType(){
		return new LightInfantryUnitType();
	}

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Red. Light";
		else if (line == 2)
			return "Infantry";
		else
			return "Reduced Light Inf.";
	}
    @Override
    public int GetMovePoints() { return 1; }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetFootMovementCost(data);
    }

    @Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 0;
	}

	@Override
	public int GetReconType() { return 2; }

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		return 1;
	}
	@Override
	public int GetUpgradeCost() { return 1; }

	@Override
	public Boolean CanTakeLoss() { return false; }
}
