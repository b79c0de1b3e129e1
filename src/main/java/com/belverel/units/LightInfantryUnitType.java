/*
 * Full-strength light infantry: it attacks at 1 and defends at 2, with one move point and recon
 * type 2. At a buy cost of 2 it is tied with the anti-tank gun as the cheapest type here.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class LightInfantryUnitType extends UnitType
{
	public LightInfantryUnitType()
	{
	}

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitLightInfantry;
        else if (colorvariant == 2)
            return game.assets.unitLightInfantry2;
        else
            return -1;
    }

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Light";
		else if (line == 2)
			return "Infantry";
		else
			return "Light Infantry";
	}
    @Override
    public int GetMovePoints() { return 1; }

	@Override
	public int GetReconType() { return 2; }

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
		return 2;
	}

	@Override
	public Boolean CanTakeLoss() { return true; }
	@Override
	public UnitType GetUnitTypeAfterLoss() { return new LightInfantryDamUnitType(); }
	
	@Override
	public int GetBuyCost(){ return 2; }
}
