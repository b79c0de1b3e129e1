/*
 * Damaged medium tank: it is mechanized, with 2 move points at mech terrain cost, attack 3, recon
 * type 1 and no further loss. GetUpgradeType and GetUpgradeCost pair it with a new
 * MediumTankUnitType for 3.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class MediumTankDamUnitType extends UnitType
{
	public MediumTankDamUnitType()
	{
	}

	@Override
	public int GetCounterSprite(BaseGame game, int colorvariant) {
		if (colorvariant == 1)
			return game.assets.unitMediumTankDam;
		else if (colorvariant == 2)
			return game.assets.unitMediumTankDam2;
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
			return "Dam. Med.";
		else if (line == 2)
			return "Tank";
		else
			return "Dam. Medium Tank";
	}

	@Override
    public int GetReconType() { return 1; }

	@Override
	public int GetUpgradeCost() { return 3; }

    @Override
    public int GetMovePoints() { return 2; }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetMechMovementCost(data);
    }

    @Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 3;
	}

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		if (enemyType.IsMechanized())
			return 2;
		else
			return 1;
	}

	@Override
	public Boolean CanTakeLoss() { return false; }

	@Override
	public Boolean IsMechanized() { return true; }
}
