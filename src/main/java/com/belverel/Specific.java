/*
 * Supplies this game's concrete pieces to the shared BaseSpecific framework: the main menu screen,
 * two-way mappings between scenario, landscape and unit type objects and small integer codes, and
 * the AI's choice of which unit to buy next. Each code is the ordinal of a constant in one of the
 * three nested enums, so every Code method and its Decode partner must agree with that enum's
 * declaration order. The buy choice reads the shared Data state and weighs the current player's
 * forces against everyone else's. It writes an AI risk level back into Data before returning a new
 * unit type object.
 */
package com.belverel;

import com.pribenor.AIRiskType;
import com.pribenor.BaseSpecific;
import com.pribenor.Data;
import com.pribenor.LandscapeType;
import com.pribenor.Scenario;
import com.pribenor.Screen;
import com.pribenor.UnitType;
import com.belverel.landscapes.ForestLandscapeType;
import com.belverel.landscapes.MountainLandscapeType;
import com.belverel.landscapes.PlainLandscapeType;
import com.belverel.landscapes.SeaLandscapeType;
import com.belverel.landscapes.SwampLandscapeType;
import com.belverel.landscapes.TownLandscapeType;
import com.belverel.scenarios.CampaignScenario1;
import com.belverel.scenarios.CampaignScenario10;
import com.belverel.scenarios.CampaignScenario11;
import com.belverel.scenarios.CampaignScenario2;
import com.belverel.scenarios.CampaignScenario3;
import com.belverel.scenarios.CampaignScenario4;
import com.belverel.scenarios.CampaignScenario5;
import com.belverel.scenarios.CampaignScenario6;
import com.belverel.scenarios.CampaignScenario7;
import com.belverel.scenarios.CampaignScenario8;
import com.belverel.scenarios.CampaignScenario9;
import com.belverel.scenarios.Scenario1;
import com.belverel.scenarios.Scenario10;
import com.belverel.scenarios.Scenario11;
import com.belverel.scenarios.Scenario12;
import com.belverel.scenarios.Scenario2;
import com.belverel.scenarios.Scenario3;
import com.belverel.scenarios.Scenario4;
import com.belverel.scenarios.Scenario5;
import com.belverel.scenarios.Scenario6;
import com.belverel.scenarios.Scenario7;
import com.belverel.scenarios.Scenario8;
import com.belverel.scenarios.Scenario9;
import com.belverel.units.AntiTankGunUnitType;
import com.belverel.units.ArtilleryUnitType;
import com.belverel.units.HeavyInfantryDamUnitType;
import com.belverel.units.HeavyInfantryUnitType;
import com.belverel.units.HeavyTankDamUnitType;
import com.belverel.units.HeavyTankUnitType;
import com.belverel.units.LightInfantryDamUnitType;
import com.belverel.units.LightInfantryUnitType;
import com.belverel.units.LightTankDamUnitType;
import com.belverel.units.LightTankUnitType;
import com.belverel.units.MechanizedInfantryDamUnitType;
import com.belverel.units.MechanizedInfantryUnitType;
import com.belverel.units.MediumInfantryDamUnitType;
import com.belverel.units.MediumInfantryUnitType;
import com.belverel.units.MediumTankDamUnitType;
import com.belverel.units.MediumTankUnitType;
import com.belverel.units.SupplyDumpUnitType;

import java.util.Random;

public class Specific extends BaseSpecific
{
    /**
     * Codes are ordinals, so ISLAND is 0, SCENARIO1 is 4, CAMPAIGNSCENARIO1 is 14 and SCENARIO11
     * is 26. Inserting or reordering constants shifts every later code, and codes produced earlier
     * would then decode to different scenarios, so new constants belong at the end.
     */
    public enum ScenarioCode {ISLAND, EVENSTEVEN, EVENSTEVEN2, BIGEVENSTEVEN, SCENARIO1, 
				SCENARIO2, SCENARIO3, SCENARIO4, SCENARIO5, SCENARIO6, SCENARIO7, SCENARIO8, SCENARIO9, SCENARIO10, 
				CAMPAIGNSCENARIO1, CAMPAIGNSCENARIO2, CAMPAIGNSCENARIO3, CAMPAIGNSCENARIO4, CAMPAIGNSCENARIO5, 
				CAMPAIGNSCENARIO6, CAMPAIGNSCENARIO7, CAMPAIGNSCENARIO8, CAMPAIGNSCENARIO9, CAMPAIGNSCENARIO10, CAMPAIGNSCENARIO11, CAMPAIGNSCENARIO12, SCENARIO11, SCENARIO12}
    
    /**
     * Ordinals run from PLAIN 0 to SWAMP 5 in declaration order, whatever order the instanceof
     * tests below use.
     */
    public enum LandscapeCode {PLAIN, SEA, FOREST, TOWN, MOUNTAIN, SWAMP}
    
    /**
     * Each constant from LIGHTINF 0 to HVYTANK 12 is followed by the constant mapped to its Dam
     * class, ending at HVYTANKDAM 13; ART 14, AT 15, SUPPLY 16 and ABSTRACT 17 follow, and these
     * ordinals shift too if constants are moved.
     */
    public enum UnitTypeCode {LIGHTINF, LIGHTINFRED, MEDINF, MEDINFRED, HVYINF, HVYINFRED, MECHINF, MECHINFRED, LIGHTTANK, LIGHTTANKDAM,
	MEDTANK, MEDTANKDAM, HVYTANK, HVYTANKDAM, ART, AT, SUPPLY, ABSTRACT}
    
    /**
     * Builds a new menu screen on every call rather than handing back a shared one.
     */
    public Screen GetMainMenuScreen()
    {
	return new MainMenuScreen();
    }
    
    /**
     * Runs the instanceof tests in turn and returns the ordinal of the first match, so a Scenario1
     * yields 4. A scenario matching none of the classes, including null, yields -1.
     */
    public int CodeScenario(Scenario in)
    {
      return (in instanceof Scenario1)?ScenarioCode.SCENARIO1.ordinal():
             (in instanceof Scenario2)?ScenarioCode.SCENARIO2.ordinal():
	     (in instanceof Scenario3)?ScenarioCode.SCENARIO3.ordinal():
             (in instanceof Scenario4)?ScenarioCode.SCENARIO4.ordinal():
	     (in instanceof Scenario5)?ScenarioCode.SCENARIO5.ordinal():
	     (in instanceof Scenario6)?ScenarioCode.SCENARIO6.ordinal():
	     (in instanceof Scenario7)?ScenarioCode.SCENARIO7.ordinal():
	     (in instanceof Scenario8)?ScenarioCode.SCENARIO8.ordinal():
	     (in instanceof Scenario9)?ScenarioCode.SCENARIO9.ordinal():
             (in instanceof Scenario10)?ScenarioCode.SCENARIO10.ordinal():
             (in instanceof Scenario11)?ScenarioCode.SCENARIO11.ordinal():
             (in instanceof Scenario12)?ScenarioCode.SCENARIO12.ordinal():
	     (in instanceof CampaignScenario1)?ScenarioCode.CAMPAIGNSCENARIO1.ordinal():
	     (in instanceof CampaignScenario2)?ScenarioCode.CAMPAIGNSCENARIO2.ordinal():
	     (in instanceof CampaignScenario3)?ScenarioCode.CAMPAIGNSCENARIO3.ordinal():
	     (in instanceof CampaignScenario4)?ScenarioCode.CAMPAIGNSCENARIO4.ordinal():
	     (in instanceof CampaignScenario5)?ScenarioCode.CAMPAIGNSCENARIO5.ordinal():
	     (in instanceof CampaignScenario6)?ScenarioCode.CAMPAIGNSCENARIO6.ordinal():
	     (in instanceof CampaignScenario7)?ScenarioCode.CAMPAIGNSCENARIO7.ordinal():
	     (in instanceof CampaignScenario8)?ScenarioCode.CAMPAIGNSCENARIO8.ordinal():
	     (in instanceof CampaignScenario9)?ScenarioCode.CAMPAIGNSCENARIO9.ordinal():
	     (in instanceof CampaignScenario10)?ScenarioCode.CAMPAIGNSCENARIO10.ordinal():
	     (in instanceof CampaignScenario11)?ScenarioCode.CAMPAIGNSCENARIO11.ordinal():-1;
    }

    /**
     * Inverse of CodeScenario: a known code builds a fresh instance, so 26 gives a new Scenario11.
     * Codes with no branch, namely 0 to 3, 25 and anything outside 0 to 27, return null, so
     * callers must be ready for a null scenario.
     */
    public Scenario DecodeScenario(int in)
    {
      return (in==ScenarioCode.SCENARIO1.ordinal())?new Scenario1():
             (in==ScenarioCode.SCENARIO2.ordinal())?new Scenario2():
             (in==ScenarioCode.SCENARIO3.ordinal())?new Scenario3():
             (in==ScenarioCode.SCENARIO4.ordinal())?new Scenario4():
             (in==ScenarioCode.SCENARIO5.ordinal())?new Scenario5():
             (in==ScenarioCode.SCENARIO6.ordinal())?new Scenario6():
             (in==ScenarioCode.SCENARIO7.ordinal())?new Scenario7():
             (in==ScenarioCode.SCENARIO8.ordinal())?new Scenario8():
             (in==ScenarioCode.SCENARIO9.ordinal())?new Scenario9():
             (in==ScenarioCode.SCENARIO10.ordinal())?new Scenario10():
             (in==ScenarioCode.SCENARIO11.ordinal())?new Scenario11():
             (in==ScenarioCode.SCENARIO12.ordinal())?new Scenario12():
             (in==ScenarioCode.CAMPAIGNSCENARIO1.ordinal())?new CampaignScenario1():
             (in==ScenarioCode.CAMPAIGNSCENARIO2.ordinal())?new CampaignScenario2():
             (in==ScenarioCode.CAMPAIGNSCENARIO3.ordinal())?new CampaignScenario3():
             (in==ScenarioCode.CAMPAIGNSCENARIO4.ordinal())?new CampaignScenario4():
             (in==ScenarioCode.CAMPAIGNSCENARIO5.ordinal())?new CampaignScenario5():
             (in==ScenarioCode.CAMPAIGNSCENARIO6.ordinal())?new CampaignScenario6():
             (in==ScenarioCode.CAMPAIGNSCENARIO7.ordinal())?new CampaignScenario7():
             (in==ScenarioCode.CAMPAIGNSCENARIO8.ordinal())?new CampaignScenario8():
             (in==ScenarioCode.CAMPAIGNSCENARIO9.ordinal())?new CampaignScenario9():
             (in==ScenarioCode.CAMPAIGNSCENARIO10.ordinal())?new CampaignScenario10():
             (in==ScenarioCode.CAMPAIGNSCENARIO11.ordinal())?new CampaignScenario11():
	     null;
    }

    /**
     * Returns the ordinal of the matching landscape class, for example 1 for a sea landscape, or
     * -1 for null or an unlisted landscape subtype.
     */
    public int CodeLandscape(LandscapeType type)
    {
        return (type instanceof SeaLandscapeType)?LandscapeCode.SEA.ordinal():
                    (type instanceof PlainLandscapeType)?LandscapeCode.PLAIN.ordinal():
		    (type instanceof TownLandscapeType)?LandscapeCode.TOWN.ordinal():
		    (type instanceof ForestLandscapeType)?LandscapeCode.FOREST.ordinal():
		    (type instanceof MountainLandscapeType)?LandscapeCode.MOUNTAIN.ordinal():
		    (type instanceof SwampLandscapeType)?LandscapeCode.SWAMP.ordinal():
                    -1;
    }

    /**
     * Creates a new landscape object for codes 0 to 5, so 3 gives a town; any other code returns
     * null.
     */
    public LandscapeType DecodeLandscape(int code)
    {
        return (code==LandscapeCode.SEA.ordinal())?new SeaLandscapeType():
                    (code==LandscapeCode.PLAIN.ordinal())?new PlainLandscapeType():
		    (code==LandscapeCode.TOWN.ordinal())?new TownLandscapeType():
		    (code==LandscapeCode.FOREST.ordinal())?new ForestLandscapeType():
		    (code==LandscapeCode.MOUNTAIN.ordinal())?new MountainLandscapeType():
		    (code==LandscapeCode.SWAMP.ordinal())?new SwampLandscapeType():
		    null;
    }

    /**
     * The tests run from the specific classes down to the plain UnitType check, which maps every
     * other non-null unit type to ABSTRACT (17). That check must stay last or it would shadow the
     * specific ones, and only a null argument reaches -1.
     */
    public int CodeUnitType(UnitType type)
    {
        return (type instanceof LightInfantryUnitType)?UnitTypeCode.LIGHTINF.ordinal():
			(type instanceof LightInfantryDamUnitType)?UnitTypeCode.LIGHTINFRED.ordinal():
			(type instanceof MediumInfantryUnitType)?UnitTypeCode.MEDINF.ordinal():
			(type instanceof MediumInfantryDamUnitType)?UnitTypeCode.MEDINFRED.ordinal():
			(type instanceof HeavyInfantryUnitType)?UnitTypeCode.HVYINF.ordinal():
			(type instanceof HeavyInfantryDamUnitType)?UnitTypeCode.HVYINFRED.ordinal():
			(type instanceof MechanizedInfantryUnitType)?UnitTypeCode.MECHINF.ordinal():
			(type instanceof MechanizedInfantryDamUnitType)?UnitTypeCode.MECHINFRED.ordinal():
			(type instanceof LightTankUnitType)?UnitTypeCode.LIGHTTANK.ordinal():
			(type instanceof LightTankDamUnitType)?UnitTypeCode.LIGHTTANKDAM.ordinal():
			(type instanceof MediumTankUnitType)?UnitTypeCode.MEDTANK.ordinal():
			(type instanceof MediumTankDamUnitType)?UnitTypeCode.MEDTANKDAM.ordinal():
			(type instanceof HeavyTankUnitType)?UnitTypeCode.HVYTANK.ordinal():
			(type instanceof HeavyTankDamUnitType)?UnitTypeCode.HVYTANKDAM.ordinal():
			(type instanceof ArtilleryUnitType)?UnitTypeCode.ART.ordinal():
			(type instanceof AntiTankGunUnitType)?UnitTypeCode.AT.ordinal():
			(type instanceof SupplyDumpUnitType)?UnitTypeCode.SUPPLY.ordinal():
			(type instanceof UnitType)?UnitTypeCode.ABSTRACT.ordinal():
			-1;
    }

    /**
     * Mirrors CodeUnitType: 8 gives a new light tank, 17 a plain UnitType, and any code outside 0
     * to 17 returns null.
     */
    public UnitType DecodeUnitType(int code)
    {
        return (code==UnitTypeCode.LIGHTINF.ordinal())?new LightInfantryUnitType():
			(code==UnitTypeCode.LIGHTINFRED.ordinal())?new LightInfantryDamUnitType():
			(code==UnitTypeCode.MEDINF.ordinal())?new MediumInfantryUnitType():
			(code==UnitTypeCode.MEDINFRED.ordinal())?new MediumInfantryDamUnitType():
			(code==UnitTypeCode.HVYINF.ordinal())?new HeavyInfantryUnitType():
			(code==UnitTypeCode.HVYINFRED.ordinal())?new HeavyInfantryDamUnitType():
			(code==UnitTypeCode.MECHINF.ordinal())?new MechanizedInfantryUnitType():
			(code==UnitTypeCode.MECHINFRED.ordinal())?new MechanizedInfantryDamUnitType():
			(code==UnitTypeCode.LIGHTTANK.ordinal())?new LightTankUnitType():
			(code==UnitTypeCode.LIGHTTANKDAM.ordinal())?new LightTankDamUnitType():
			(code==UnitTypeCode.MEDTANK.ordinal())?new MediumTankUnitType():
			(code==UnitTypeCode.MEDTANKDAM.ordinal())?new MediumTankDamUnitType():
			(code==UnitTypeCode.HVYTANK.ordinal())?new HeavyTankUnitType():
			(code==UnitTypeCode.HVYTANKDAM.ordinal())?new HeavyTankDamUnitType():
			(code==UnitTypeCode.ART.ordinal())?new ArtilleryUnitType():
			(code==UnitTypeCode.AT.ordinal())?new AntiTankGunUnitType():
			(code==UnitTypeCode.SUPPLY.ordinal())?new SupplyDumpUnitType():
			(code==UnitTypeCode.ABSTRACT.ordinal())?new UnitType():
			null;
    }

    /**
     * Picks the unit type that the player whose number equals data.turn should buy next. It
     * compares that player's artillery, mechanized and anti-tank counts with targets set by
     * relative strength. It sizes any tank to the average enemy tank and otherwise falls back to a
     * weighted random infantry type; as a side effect it sets data.aiRiskType.
     */
    public UnitType GameWideAIBuyPreference(Data data)
    {
	// Seeding from round, turn and map size makes the random draws identical whenever those values
	// are the same, so repeated calls on unchanged data return the same type.
	Random ra=new Random(data.round*1000+data.turn*50+data.width*10+data.height);
	// arm, art and at count own units by category, while tot counts every own unit, infantry and
	// uncategorised units included.
	int arm=0,art=0,at=0,tot=0;
	int tarm,tat,tart;
	int ownValue=0,enemyValue=0;
	// etank sums a weight per enemy tank (14, 24 or 34) and etankcount adds 10 per tank, so their
	// integer quotient is an average tank tier from 1 to 3.
	int etank=0,etankcount=0;

	for(int unr=0;unr<data.unitCounter;unr++)
	{
	    // Units belong to the buyer when owner equals data.turn; every other owner counts as
	    // enemy.
	    if(data.unit[unr].owner==data.turn)
	    {
		ownValue+=data.unit[unr].GetUnitValue(data.turn,1);

		// The else-if chain puts each unit in at most one category, with artillery tested before
		// mechanized and both before the anti-tank gun.
		if(data.unit[unr].type.IsArtillery())art++;
		else if(data.unit[unr].type.IsMechanized())arm++;
		else if(data.unit[unr].type instanceof AntiTankGunUnitType)at++;
		tot++;
	    }
	    else
	    {
		enemyValue+=data.unit[unr].GetUnitValue(data.turn,1);
		if(data.unit[unr].type instanceof LightTankUnitType)
		{
		    etank+=14;
		    etankcount+=10;
		}
		if(data.unit[unr].type instanceof MediumTankUnitType)
		{
		    etank+=24;
		    etankcount+=10;
		}
		if(data.unit[unr].type instanceof HeavyTankUnitType)
		{
		    etank+=34;
		    etankcount+=10;
		}
	    }
	}

	// Example: one light and one heavy enemy tank give (14+34)/20 = 2, the medium tier, and three
	// medium tanks give 72/30 = 2. With no enemy tanks etankcount is 0, so the tier defaults to
	// light.
	if(etankcount>1)etank/=etankcount;
	else etank=1;
	if(etank<1)etank=1;

	// These downgrades must run in this order so that a missing heavy and a missing medium tank
	// cascade down to light, while a tier whose tank can be bought stays. If the tier ends at light
	// and light tanks can't be bought either, arm=9999 makes the armour test below always false.
	if(etank>=3&&!data.CanAIBuy(new HeavyTankUnitType()))etank=2;
	if(etank==2&&!data.CanAIBuy(new MediumTankUnitType()))etank=1;
	if(etank==1&&!data.CanAIBuy(new LightTankUnitType()))arm=9999;
	// A counter set to 9999 makes its below-target test fail unless tot reaches tens of thousands,
	// so an anti-tank gun or artillery piece the AI can't buy is practically never chosen.
	if(!data.CanAIBuy(new AntiTankGunUnitType()))at=9999;
	if(!data.CanAIBuy(new ArtilleryUnitType()))art=9999;

	// The stronger the buyer is against the enemy, the larger the divisors, and so the smaller the
	// share of tanks, anti-tank guns and artillery it aims for. Example: ownValue 150 against
	// enemyValue 100 fails 150 > 200 but passes 150 > 125, selecting LUCKY with tarm 3, tat 10 and
	// tart 4. With tat 99, tot/99 is 0 below 99 own units, so a VERYLUCKY side then buys no
	// anti-tank guns.
	if(ownValue>enemyValue*2){tarm=2;tat=99;tart=3;data.aiRiskType=AIRiskType.VERYLUCKY;}
	else if(ownValue>(int)(enemyValue*1.25)){tarm=3;tat=10;tart=4;data.aiRiskType=AIRiskType.LUCKY;}
	else if(ownValue>(int)(enemyValue*0.8)){tarm=4;tat=6;tart=6;data.aiRiskType=AIRiskType.NORMAL;}
	else if(ownValue>(int)(enemyValue*0.5)){tarm=5;tat=4;tart=6;data.aiRiskType=AIRiskType.UNLUCKY;}
	else {tarm=6;tat=3;tart=7;data.aiRiskType=AIRiskType.VERYUNLUCKY;}

	// Priorities are tank, then artillery, then anti-tank gun, each bought only while its count is
	// below tot divided by its target. With 12 own units and NORMAL targets, a tank is bought
	// while arm is under 3. Integer division makes every target 0 when tot is 0, so a side with no
	// units goes straight to infantry.
	return(arm<(tot/tarm))?((etank==1)?new LightTankUnitType():
				(etank==2)?new MediumTankUnitType():
				new HeavyTankUnitType()):
	    (art<(tot/tart))?new ArtilleryUnitType():
	    (at<(tot/tat))?new AntiTankGunUnitType():
	    (ra.nextInt(100)>66&&data.CanAIBuy(new MechanizedInfantryUnitType()))?new MechanizedInfantryUnitType():
	    (ra.nextInt(100)>66&&data.CanAIBuy(new HeavyInfantryUnitType()))?new HeavyInfantryUnitType():
	    (ra.nextInt(100)>40&&data.CanAIBuy(new MediumInfantryUnitType()))?new MediumInfantryUnitType():
	    new LightInfantryUnitType();
    }
}
