/*
 * Reduced light tank: it is mechanized, pays mech terrain costs, keeps the full tank's 3 move
 * points, attacks at 2, defends at 1 and cannot take a further loss. GetUpgradeType yields a new
 * LightTankUnitType for an upgrade cost of 3.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class LightTankDamUnitType extends UnitType
{
	public LightTankDamUnitType()
	{
	}

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitLightTankDam;
        else if (colorvariant == 2)
            return game.assets.unitLightTankDam2;
        else
            return -1;
    }

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Red. Light";
		else if (line == 2)
			return "Tank";
		else
			return "Reduced Light Tank";
	}
	@Override
	public int GetMovePoints(){ return 3; }

    @Override
    public int GetReconType() { return 1; }

	@Override
	public UnitType GetUpgradeType(){
		return new LightTankUnitType();
	}

	@Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetMechMovementCost(data);
    }

    @Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 2;
	}

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		if (enemyType.IsMechanized())
			return 1;
		else
			return 1;
	}

	@Override
	public Boolean CanTakeLoss() { return false; }
	@Override
	public int GetUpgradeCost() { return 3; }
	@Override
	public Boolean IsMechanized() { return true; }
}
