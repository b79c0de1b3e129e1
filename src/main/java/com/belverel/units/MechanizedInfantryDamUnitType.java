/*
 * Reduced mechanized infantry: it is mechanized, with 2 move points at mech terrain cost, attack
 * and defence both 2, recon type 2, and no further loss. An upgrade cost of 2 pairs it with a new
 * MechanizedInfantryUnitType.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class MechanizedInfantryDamUnitType extends UnitType
{
	public MechanizedInfantryDamUnitType()
	{
	}

	@Override
	public int GetCounterSprite(BaseGame game, int colorvariant) {
		if (colorvariant == 1)
			return game.assets.unitMechanizedInfantryDam;
		else if (colorvariant == 2)
			return game.assets.unitMechanizedInfantryDam2;
		else
			return -1;
	}

	@Override
	public String GetName(int line)
	{
		if (line == 1)
			return "Red. Mech.";
		else if (line == 2)
			return "Infantry";
		else
			return "Reduced Mech. Inf.";
	}

	@Override
	public UnitType GetUpgradeType(){
		return new MechanizedInfantryUnitType();
	}

    @Override
    public int GetReconType() { return 2; }

	@Override
	public int GetUpgradeCost() {return 2; }
    @Override
    public int GetMovePoints() { return 2; }

    @Override
    public int GetMoveCost(LandscapeType land, Data data) {
        return land.GetMechMovementCost(data);
    }

    @Override
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return 2;
	}

	@Override
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		return 2;
	}

	@Override
	public Boolean CanTakeLoss() { return false; }

	@Override
	public Boolean IsMechanized() { return true; }
}
