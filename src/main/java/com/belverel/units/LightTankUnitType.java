/*
 * Light tank: it is mechanized, with 3 move points, the most of any type here, spent at the
 * terrain's mech cost. It attacks at 4 and has a buy cost of 6 and recon type 1.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class LightTankUnitType extends UnitType
{
	public LightTankUnitType()
	{
	}

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitLightTank;
        else if (colorvariant == 2)
            return game.assets.unitLightTank2;
        else
            return -1;
    }

	@Override
	public String GetName(int line){
			if (line == 1)
				return "Light";
			else if (line == 2)
				return "Tank";
			else
				return "Light Tank";
		}
    @Override
    public int GetMovePoints() { return 3; }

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
	public int GetBuyCost() { return 6; }

	@Override
	public int GetReconType() { return 1; }

	@Override
	public Boolean CanTakeLoss() { return true; }
	@Override
	public UnitType GetUnitTypeAfterLoss() { return new LightTankDamUnitType(); }

	@Override
	public Boolean IsMechanized() { return true; }
}
