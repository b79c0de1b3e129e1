/*
 * Full medium infantry: it moves on foot with 1 point, attacks at 2 and defends at 4 regardless of
 * terrain or enemy, and has a buy cost of 3 and recon type 2.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class MediumInfantryUnitType extends UnitType
{
	public MediumInfantryUnitType()
	{
	}

    @Override
    public int GetCounterSprite(BaseGame game, int colorvariant) {
        if (colorvariant == 1)
            return game.assets.unitMediumInfantry;
        else if (colorvariant == 2)
            return game.assets.unitMediumInfantry2;
        else
            return -1;
    }

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Medium";
		else if (line == 2)
			return "Infantry";		
		else
			return "Medium Infantry";
	}
    @Override
    public int GetMovePoints() { return 1; }

	@Override
	public int GetBuyCost(){ return 3; }

    @Override
    public int GetReconType() { return 2; }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetFootMovementCost(data);
    }

    @Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 2;
	}

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		return 4;
	}

	@Override
	public Boolean CanTakeLoss() { return true; }
	@Override
	public UnitType GetUnitTypeAfterLoss() { return new MediumInfantryDamUnitType(); }

}
