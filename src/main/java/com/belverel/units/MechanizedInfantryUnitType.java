/*
 * Full mechanized infantry: it spends 2 move points at mech terrain cost, attacks and defends at 4
 * on every terrain, and has a buy cost of 5 and recon type 2.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class MechanizedInfantryUnitType extends UnitType
{
	public MechanizedInfantryUnitType()
	{
	}

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitMechanizedInfantry;
        else if (colorvariant == 2)
            return game.assets.unitMechanizedInfantry2;
        else
            return -1;
    }

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Mech.";
		else if (line == 2)
			return "Infantry";
		else
			return "Mechanized Inf.";
	}
    @Override
    public int GetMovePoints() { return 2; }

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
		return 4;
	}

	@Override
	public Boolean CanTakeLoss() { return true; }
	@Override
	public UnitType GetUnitTypeAfterLoss() { return new MechanizedInfantryDamUnitType(); }
	
	@Override
	public Boolean IsMechanized() { return true; }
	@Override
	public int GetBuyCost() { return 5; }
	@Override
	public int GetReconType() { return 2; }
}
