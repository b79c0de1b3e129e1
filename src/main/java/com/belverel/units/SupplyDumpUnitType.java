/*
 * Stationary supply unit type: it has no move points or attack, defends at 1, cannot take losses,
 * and supplies within a range of 19.
 */
package com.belverel.units;

import com.pribenor.BaseGame;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.UnitType;

public class SupplyDumpUnitType extends UnitType
{
	public int GetCounterSprite(BaseGame game, int colorVariant)
	{
		// Only variants 1 and 2 have a sprite; any other value returns -1.
		if (colorVariant == 1)
			return game.assets.unitSupplyDump;
		else if (colorVariant == 2)
			return game.assets.unitSupplyDump2;
		else
			return -1;
	}
	
	public String GetName(int line)
	{
		if (line == 1)
			return "Supply";
		else if (line == 2)
			return "Dump";
		else
			return "Supply Dump";
	}

	public int GetMovePoints()
	{
		return 0;
	}
	
	public int GetMoveCost(LandscapeType land, Data data)
	{
		// Uses foot movement cost, although the unit has zero move points.
		return land.GetFootMovementCost(data);
	}

	public int GetOffensivePower(LandscapeType land, UnitType enemyUnitType)
	{
		return 0;
	}
	
	public int GetDefensivePower(LandscapeType land, UnitType enemyUnitType)
	{
		return 1;
	}

	public Boolean CanTakeLoss()
	{
		return false;
	}

	public Boolean IsSupplySource()
	{
		return true;
	}

	public int GetSupplyRange()
	{
		return 19;
	}
}
