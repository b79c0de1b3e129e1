/*
 * Holds one unit's condition, supply, owner, experience, move points and map position, and
 * forwards name, move cost and combat power queries to its UnitType. The other methods pick a move
 * or attack sound depending on whether the type is mechanized, compute a numeric unit value, and
 * check whether the selected unit may make a strategic transfer.
 */
package com.pribenor;

public class Unit {
	
	public UnitState state = UnitState.NORMAL;
	public UnitState lastTurnState = UnitState.NORMAL;
	public SupplyState supplyState = SupplyState.NORMAL;
	public UnitType type;
	public int owner;
	public int experience;
	
	public int movePoints; // This is used to move the unit in the game
	public int startTurnMovePoints;
	
	public Coordinate aiMoves[];
	public int aiMovesCounter;

	public int x;
	public int y;

	public int tempAiGroup;
	public int tempVal;

	public int ID;

	/**
	 * Mechanized types use the mechanized move sound, and all others use the foot sound.
	 */
	public void PlayMoveSound(BaseGame game)
	{
		if (this.type.IsMechanized())
			game.mixer.PlayWave(game, game.assets.soundMoveMech);
		else
			game.mixer.PlayWave(game, game.assets.soundMoveFoot);		
	}
	
	public void PlayCombatSound(BaseGame game)
	{
		if (this.type.IsMechanized())
			game.mixer.PlayWave(game, game.assets.soundAttackGun);
		else
			game.mixer.PlayWave(game, game.assets.soundAttackRifle);				
	}

	/**
	 * The base value comes from the type's costs, where 999 or more counts as none. For example,
	 * buy cost 30 and upgrade cost 10 give 20, and times 10 that is 200. Experience factors
	 * compound, so an own unit with experience 12 goes from 200 to 240 to 336, and SHOCKED then
	 * gives 285. Units not owned by realTurn get larger experience factors and different
	 * penalties. typeOfCheck 2 returns the base value alone.
	 */
	public int GetUnitValue(int realTurn, int typeOfCheck)
	{
		// Get Base Value
		int value = 0;
		// Buy Cost
		if (this.type.GetBuyCost() < 999)
		{
			// Upgrade Cost
			if (this.type.GetUpgradeCost() < 999)
			{
				value = this.type.GetBuyCost()-this.type.GetUpgradeCost();
			}
			else
				value = this.type.GetBuyCost();
		}
		else
		{
			// Buy Cost big, but Upgrade lower -> Unit next in line	
			if (this.type.GetUpgradeCost() < 999)
				value = 5;
			else // Base Unit
				value = 10;
		}
		value = value*10;


		// Set of other modifiers, skipped when typeOfCheck is 2
		if (typeOfCheck != 2)
		{
	
			if (this.owner == realTurn)
			{
				
				if (this.experience >= 5)  value = (int)(value*1.2);
				if (this.experience >= 12)  value = (int)(value*1.4);
				if (this.experience >= 20)  value = (int)(value*1.6);
				if (this.experience >= 30)  value = (int)(value*1.8);
				
				if (this.state == UnitState.DISRUPTED) value = (int)(value*0.95);
				if (this.state == UnitState.SHOCKED) value = (int)(value*0.85);
				if (this.state == UnitState.PANICKED) value = (int)(value*0.75);
				
				if (this.supplyState == SupplyState.PROBLEM) value = (int)(value*0.4);
				if (this.supplyState == SupplyState.OUT) value = (int)(value*0.1);			
	
			}
			else
			{
				if (this.experience >= 5)  value = (int)(value*1.5);
				if (this.experience >= 12)  value = (int)(value*2.0);
				if (this.experience >= 20)  value = (int)(value*2.6);
				if (this.experience >= 30)  value = (int)(value*3.3);
	
				if (this.state == UnitState.DISRUPTED) value = (int)(value*0.8);
				if (this.state == UnitState.SHOCKED) value = (int)(value*0.6);
				if (this.state == UnitState.PANICKED) value = (int)(value*0.4);
				
				if (this.supplyState == SupplyState.PROBLEM) value = (int)(value*0.6);
				if (this.supplyState == SupplyState.OUT) value = (int)(value*0.25);			
			}
		}

		return value;
	}

	public String GetName(int line)
	{
		return this.type.GetName(line);
	}
	public int GetMoveCost(LandscapeType land, Data data)
	{
		return this.type.GetMoveCost(land,data);
	}
	public int GetOffensivePower(LandscapeType land, UnitType enemyType)
	{
		return this.type.GetOffensivePower(land, enemyType);
	}
	public int GetDefensivePower(LandscapeType land, UnitType enemyType)
	{
		return this.type.GetDefensivePower(land, enemyType);
	}

	/**
	 * Tests the unit at state.unitSelected rather than this instance, and returns false at the
	 * first rule it fails. The owner array is read at data.turn-1, so turns count from 1.
	 */
	public Boolean CanStrategicTransfer(Data data, State state)
	{
		if (data.unit[state.unitSelected].owner != data.turn) return false;
		if (data.unit[state.unitSelected].movePoints < 1) return false;
		if (data.unit[state.unitSelected].state == UnitState.PANICKED) return false;
		if (data.unit[state.unitSelected].supplyState != SupplyState.NORMAL) return false;
		if (data.owner[data.turn-1].pointsStr < 1) return false;
		if (!data.unit[state.unitSelected].type.CanBeStrategiclyTransferred()) return false;
		return true;
	}

	/**
	 * Mechanized types read the landscape's mech modifier, and all others read its foot modifier.
	 */
	public int GetDefensiveLandscapeMod(LandscapeType land, UnitType enemyType, Data data)
	{
		if (this.type.IsMechanized()) return land.GetMechDefensiveModifier(data);
		else return land.GetFootDefensiveModifier(data);
	}
}
