/*
 * Full medium tank: it is mechanized, with 2 move points at mech terrain cost, attack 6, buy cost
 * 7 and recon type 1. A loss replaces it with MediumTankDamUnitType.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class MediumTankUnitType extends UnitType
{
	public MediumTankUnitType()
	{
	}

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitMediumTank;
        else if (colorvariant == 2)
            return game.assets.unitMediumTank2;
        else
            return -1;
    }

	@Override
	public UnitType GetUpgradeType(){
		return new MediumTankUnitType();
	}

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Medium";
		else if (line == 2)
			return "Tank";
		else
			return "Medium Tank";
	}
    @Override
    public int GetMovePoints() { return 2; }

	@Override
	public int GetBuyCost() { return 7; }
	@Override
	public int GetReconType() { return 1; }
    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetMechMovementCost(data);
    }

    @Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 6;
	}

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		if (enemyType.IsMechanized())
			return 5;
		else
			return 3;
	}

	@Override
	public Boolean CanTakeLoss() { return true; }
	@Override
	public UnitType GetUnitTypeAfterLoss() { return new MediumTankDamUnitType(); }

	@Override
	public Boolean IsMechanized() { return true; }	
}
