/*
 * Supplies the stats of the heavy tank, which has the highest attack among these types at 8. It is
 * mechanized, moves at mech terrain cost with 1 point, and has a buy cost of 8 and recon type 1.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class HeavyTankUnitType extends UnitType
{
	public HeavyTankUnitType()
	{
	}

	@Override
	public int GetCounterSprite(BaseGame game, int colorvariant) {
		if (colorvariant == 1)
			return game.assets.unitHeavyTank;
		else if (colorvariant == 2)
			return game.assets.unitHeavyTank2;
		else
			return -1;
	}

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Heavy";
		else if (line == 2)
			return "Tank";
		else
			return "Heavy Tank";
	}

	@Override
	public int GetReconType() { return 1; }
	@Override
	public int GetBuyCost() { return 8; }
    @Override
    public int GetMovePoints() { return 1; }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetMechMovementCost(data);
    }

    @Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 8;
	}

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		if (enemyType.IsMechanized())
			return 7;
		else
			return 4;
	}

	@Override
	public Boolean CanTakeLoss() { return true; }
	@Override
	public UnitType GetUnitTypeAfterLoss() { return new HeavyTankDamUnitType(); }

	@Override
	public Boolean IsMechanized() { return true; }
}
