package com.pribenor;

public class BaseGame {

    public BaseAssets assets;
    public State state;
    public Data data;
    public Data undoData;
    public Data logData;
    public GameMode gameMode;

    public FileIO fileIO;
    /**
     * This base version always reports no difference.
     */
    public Boolean CheckReconDifference() {return false;}

    public BaseSpecific specific;
    public BaseGenericActivity refActivity;
    public AISuper aiThread = null;
    public String aiProgress = "standing by";
    public Boolean AIRunning = false;

    public int aiLevel = 1;
    public int campaignProgress = 0;

    public Mixer mixer;
    public Boolean abortAI = false;
    public Boolean allowSound = true;
    public Boolean allowVibrate = true;

    public Boolean quitAIThread = false;

    /**
     * The mode in use; the requested mode is kept apart in graphicsModeWish.
     */
    public int graphicsMode = 0;                //actual mode
    public int graphicsModeWish = 0;
    /**
     * The wish last chosen in PrefsScreen, -1 until one is. SavePrefs writes it in place of
     * graphicsModeWish, which PrefsScreen restores so that the running game keeps its mode.
     */
    public int graphicsModeChosen = -1;
    public int totalMemory = 0;
    public int highestRes = 1;
}
