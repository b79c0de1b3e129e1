/*
 * Holds the default rules for a scenario. Most hooks return neutral values: no custom colours, no
 * extra points, no follow-up scenario, caps of 200 oil, 40 raw and 40 points, and 16 units per
 * owner. Subclasses can override single hooks. InitializeScenario is the one hook with real
 * behaviour: it rolls the AI's luck level for the game.
 */
package com.pribenor;

import java.util.Random;

public class Scenario
{
	public String name = "No Name";
	public String description = "No Description";
	
	public int GetRealRound(BaseGame game)
	{ return game.data.round; }
	public int PlayerIllu(BaseGame game)
	{ return -1; }
	public int AIOverrule()	// overrule AI for this faction
	{ return -1; }
	public Boolean HasAIBuyPreference()
	{ return false; }
	public UnitType GetAIBuyPreference(BaseGame game)
	{ return null; }
	/**
	 * Returning null means there is no follow-up; QuitScreen tests for null before moving a winner
	 * on.
	 */
	public Scenario VictoryLoadsScenario()	// Scenario loaded on victory
	{ return null; }
	public Boolean AllowGameStart()
	{ return true; }
	public Boolean AllowAttack(Data data)	// custom restrictions on attack
	{ return true; }
	public Boolean HasColorDefenition()
	{ return false; }
	public int GetRedColor(int turn) 
	{ return 0; }
	public int GetGreenColor(int turn)
	{ return 0; }
	public int GetBlueColor(int turn)
	{ return 0; }
	public int GetPointsStr(Data data)
	{ return 0; }
	public int GetPointsAir(Data data)
	{ return 0; }
	public Boolean HasStrategicTransfer()
	{ return false; }
	public Boolean HasAirstrike()
	{ return false; }
	public int ExtraPoints(int turn,int round)
	{ return 0; }
	public int ExtraPointsRaw(int turn,int round)
	{ return 0; }
	public int ExtraPointsOil(int turn,int round)
	{ return 0; }
	public Boolean IsCampaign()
	{ return false; }
	public int HeaderInfoType()
	{ return 0; }
	public int maxOil()
	{ return 200; }
	public int maxRaw()
	{ return 40; }
	public int maxPts()
	{ return 40; }
	public void CheckEvents(Data data)
	{ }
	public void CheckEventsLate(Data data)
	{ }
	public int ProductionPointsDivider(int turn)
	{ return 1; }
	public String GetRoundName(Data data)
	{ return ""; }
	public void CheckEventsEarly(Data data)
	{ }
	
	public void InitializeScenario(Data data)
	{
		// determine fate of fortune
		Random rnd = new Random();
		// nextInt(100) yields 0-99, so the bands are: 0-9 very unlucky, 10-29 unlucky, 91-99 very
		// lucky, 71-90 lucky, and the remaining 41 values, 30-70, normal.
		int roll = rnd.nextInt(100);
		if(roll<10)	// 10% chance only
			data.aiRiskType = AIRiskType.VERYUNLUCKY;
		else if(roll<30)	// 20% chance unlucky
			data.aiRiskType = AIRiskType.UNLUCKY;
		else if(roll>90)	// 9% chance only
			data.aiRiskType = AIRiskType.VERYLUCKY;
		else if (roll>70)	// 20% chance lucky
			data.aiRiskType = AIRiskType.LUCKY;
		else
			data.aiRiskType = AIRiskType.NORMAL;
	}
	
	public int GetPointsPerTown(Data data)
	{
		return 1;
	}
	
	public int MaxUnitsPerOwner(Data data)
	{
		return 16;
	}
	
	// ai performance tuning
	public int TownsNeededForVictory(int turn)
	{
		return 999;
	}
	/**
	 * The Ai* hooks return the identity values 1f, false and 0 unless a subclass overrides them.
	 */
	public float AiHexValueMod(Data data)
	{
		return 1f;
	}
	public float AiCityValueMod(Data data)
	{
		return 1f;
	}
	public float AiCityProximityValueMod(Data data)
	{
		return 1f;
	}
	public float AiUnitProximityValueMod(Data data)
	{
		return 1f;
	}	
	public Boolean AiReversedProximity(Data data)
	{
		return false;
	}
	public int AiRollMod(Data data)
	{
		return 0;
	}
}
