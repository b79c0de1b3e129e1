/*
 * Gives the stats of the damaged heavy tank: it is mechanized, moves at the terrain's mech cost
 * with 1 point, attacks at 4 and cannot take another loss. GetUpgradeType pairs it with a new
 * HeavyTankUnitType at an upgrade cost of 4.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class HeavyTankDamUnitType extends UnitType
{
	public HeavyTankDamUnitType()
	{
	}

	@Override
	public int GetCounterSprite(BaseGame game, int colorvariant) {
		if (colorvariant == 1)
			return game.assets.unitHeavyTankDam;
		else if (colorvariant == 2)
			return game.assets.unitHeavyTankDam2;
		else
			return -1;
	}

	@Override
	public UnitType GetUpgradeType(){
		return new HeavyTankUnitType();
	}

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Dam. Heavy";
		else if (line == 2)
			return "Tank";
		else
			return "Dam. Heavy Tank";
	}

    @Override
    public int GetReconType() { return 1; }

	@Override
	public int GetUpgradeCost() { return 4; }

    @Override
    public int GetMovePoints() { return 1; }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetMechMovementCost(data);
    }

    @Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 4;
	}

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		if (enemyType.IsMechanized())
			return 3;
		else
			return 2;
	}

	@Override
	public Boolean CanTakeLoss() { return false; }

	@Override
	public Boolean IsMechanized() { return true; }
}
