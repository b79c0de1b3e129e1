/*
 * Defines full-strength heavy infantry: it moves on foot with 1 point, attacks at 3 and defends at
 * 5 regardless of terrain or enemy, and has a buy cost of 4 and recon type 2.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class HeavyInfantryUnitType extends UnitType
{
	public HeavyInfantryUnitType()
	{
	}

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitHeavyInfantry;
        else if (colorvariant == 2)
            return game.assets.unitHeavyInfantry2;
        else
            return -1;
    }

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Heavy";
		else if (line == 2)
			return "Infantry";
		else
			return "Heavy Infantry";
	}
	
	@Override
	public int GetReconType() { return 2; }
	@Override
	public int GetBuyCost() { return 4; }
    @Override
    public int GetMovePoints() { return 1; }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetFootMovementCost(data);
    }

	@Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 3;
	}

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		return 5;
	}

	@Override
	public Boolean CanTakeLoss() { return true; }
	@Override
	public UnitType GetUnitTypeAfterLoss() { return new HeavyInfantryDamUnitType(); }
	
}
