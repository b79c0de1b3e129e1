package com.pribenor;

/**
 * Default game-specific hooks: lookups return null and coders return -1 until a game overrides
 * them.
 */
public class BaseSpecific {

    public String manualURL;

    public Boolean aiGroupByGroup = false;

    //landscape and unit type the AI works with
    public LandscapeType landscapeTypeForAI;
    public UnitType unitTypeForAI;

    public Screen GetStatsScreen() {return null;}
    public Screen GetMainMenuScreen() {return null;}

    //scenario coding, also used for serialisation
    public int CodeScenario(Scenario scenario) {return -1;}
    public Scenario DecodeScenario(int scenario) {return null;}

    public int CodeLandscape(LandscapeType landscape) {return -1;}
    public LandscapeType DecodeLandscape(int landscape) {return null;}

    public int CodeUnitType(UnitType type) {return -1;}
    public UnitType DecodeUnitType(int type) {return null;}

    public int useWhichAI = 0;

    public int aiLevelMod = 0;
    public int initialAiLevel = 1;

    //this will return the AI preference for everything that isn't handled individually by the player
    public UnitType GameWideAIBuyPreference(Data data) {return null;}
}
