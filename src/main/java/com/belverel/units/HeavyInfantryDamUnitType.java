/*
 * Holds the stats of reduced heavy infantry: it attacks at 1, defends at 3, moves on foot with 1
 * point and cannot take a further loss. HeavyInfantryUnitType names it as its type after a loss,
 * and GetUpgradeType leads back to that full type at an upgrade cost of 2.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class HeavyInfantryDamUnitType extends UnitType
{
	public HeavyInfantryDamUnitType()
	{
	}

	@Override
	public int GetCounterSprite(BaseGame game, int colorvariant) {
		if (colorvariant == 1)
			return game.assets.unitHeavyInfantryDam;
		else if (colorvariant == 2)
			return game.assets.unitHeavyInfantryDam2;
		else
			return -1;
	}

	@Override
	public UnitType GetUpgradeType(){
		return new HeavyInfantryUnitType();
	}

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Red. Heavy";
		else if (line == 2)
			return "Infantry";
		else
			return "Reduced Heavy Inf.";
	}

	@Override
	public int GetReconType() { return 2; }
	
	@Override
	public int GetUpgradeCost() {return 2; }
	@Override
	public int GetMovePoints() { return 1; }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetFootMovementCost(data);
    }

    @Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 1;
	}

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		return 3;
	}

	@Override
	public Boolean CanTakeLoss() { return false; }
}
