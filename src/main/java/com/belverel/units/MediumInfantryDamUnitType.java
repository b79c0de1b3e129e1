/*
 * Reduced medium infantry: it moves on foot with 1 point, attacks at 1, defends at 2, has recon
 * type 2 and cannot take a further loss. GetUpgradeType returns a new MediumInfantryUnitType for
 * an upgrade cost of 1.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class MediumInfantryDamUnitType extends UnitType
{
	public MediumInfantryDamUnitType()
	{
	}

	@Override
	public int GetCounterSprite(BaseGame game, int colorvariant) {
		if (colorvariant == 1)
			return game.assets.unitMediumInfantryDam;
		else if (colorvariant == 2)
			return game.assets.unitMediumInfantryDam2;
		else
			return -1;
	}

	@Override
	public UnitType GetUpgradeType(){
		return new MediumInfantryUnitType();
	}

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Red. Med.";
		else if (line == 2)
			return "Infantry";
		else
			return "Reduced Med. Inf.";
	}

    @Override
    public int GetReconType() { return 2; }

	@Override
	public int GetUpgradeCost() {return 1; }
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
		return 2;
	}

	@Override
	public Boolean CanTakeLoss() { return false; }
}
