/*
 * Holds the numbers that name each sprite and texture, along with slots for bitmaps, rectangles
 * and sounds. Many related graphics form runs in which only the first member is a literal and the
 * rest add an offset to it, so shifting a run means editing one value. Every field is a public
 * instance field and there are no methods, so callers read and write them directly; the arrays
 * start filled with zeros or nulls until something assigns them.
 */
package com.pribenor;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class BaseAssets {

    /**
     * Banners take 161 to 166: banner2 is 161+1=162 and banner6 is 161+5=166. Instance
     * initializers run in textual order, so each derived field reads banner1 after it is set;
     * moving banner2 above banner1 would not compile, because that is a forward reference.
     */
    public int banner1 = 161;        //big game banner
    public int banner2 = banner1+1;
    public int banner3 = banner1+2;
    public int banner4 = banner1+3;
    public int banner5 = banner1+4;
    public int banner6 = banner1+5;

    public int gameLogo = 0;

    /**
     * Normal buttons take 1 to 9, and the next run starts at 10, right after button9, so this run
     * cannot grow past nine members without colliding with buttonh1.
     */
    public int button1 = 1;        //normal buttons
    public int button2 = button1+1;
    public int button3 = button1+2;
    public int button4 = button1+3;
    public int button5 = button1+4;
    public int button6 = button1+5;
    public int button7 = button1+6;
    public int button8 = button1+7;
    public int button9 = button1+8;

    public int buttonh1 = 10;
    public int buttonh2 = buttonh1+1;
    public int buttonh3 = buttonh1+2;
    public int buttonh4 = buttonh1+3;
    public int buttonh5 = buttonh1+4;
    public int buttonh6 = buttonh1+5;
    public int buttonh7 = buttonh1+6;
    public int buttonh8 = buttonh1+7;
    public int buttonh9 = buttonh1+8;

    /**
     * Large buttons take 76 to 84, between basePlain2 at 74 and experience1 at 85, with 75 left
     * free.
     */
    public int buttonl1 = 76;        //large buttons
    public int buttonl2 = buttonl1+1;
    public int buttonl3 = buttonl1+2;
    public int buttonl4 = buttonl1+3;
    public int buttonl5 = buttonl1+4;
    public int buttonl6 = buttonl1+5;
    public int buttonl7 = buttonl1+6;
    public int buttonl8 = buttonl1+7;
    public int buttonl9 = buttonl1+8;

    public int move1 = 69;
    public int move2 = move1+1;
    public int move3 = move1+2;

    public int experience1 = 85;
    public int experience2 = experience1+1;
    public int experience3 = experience1+2;
    public int experience4 = experience1+3;

    public int arrow1 = 89;
    public int arrow2 = arrow1+1;
    public int arrow3 = arrow1+2;
    public int arrow4 = arrow1+3;
    public int arrow5 = arrow1+4;
    public int arrow6 = arrow1+5;

    public int dice1 = 95;
    public int dice2 = dice1+1;
    public int dice3 = dice1+2;
    public int dice4 = dice1+3;
    public int dice5 = dice1+4;
    public int dice6 = dice1+5;

    public int edge1 = 101;  //border lines
    public int edge2 = edge1+1;
    public int edge3 = edge1+2;
    public int edge4 = edge1+3;
    public int edge5 = edge1+4;
    public int edge6 = edge1+5;

    /**
     * The twelve illustrations take 171 to 182 in three blocks of four, and each block starts from
     * its own literal, so raising illu1 moves only illu2 to illu4.
     */
    public int illu1 = 171;         //illustrations
    public int illu2 = illu1+1;
    public int illu3 = illu1+2;
    public int illu4 = illu1+3;

    public int illu5 = 175;
    public int illu6 = illu5+1;
    public int illu7 = illu5+2;
    public int illu8 = illu5+3;

    public int illu9 = 179;
    public int illu10 = illu9+1;
    public int illu11 = illu9+2;
    public int illu12 = illu9+3;

    /**
     * Level numbers run 191 to 193, the highest numbers assigned in this class.
     */
    public int level1 = 191;
    public int level2 = level1+1;
    public int level3 = level1+2;

    //world map textures:
    public int exteriorsSea = 19;
    /**
     * The Quality entries use their own numbers, 109 to 111, apart from the 19 to 25 block of the
     * plain world textures.
     */
    public int exteriorsSeaQuality = 109;
    public int exteriorsForest = 20;
    public int exteriorsTown = 21;
    public int exteriorsSwamp = 160;

    public int basePlain = 22;
    public int baseSea = 23;
    public int baseForest = 24;
    public int baseTown = 25;
    public int baseSeaQuality=110;
    public int exteriorsRiverQuality = 111;

    public int basePlain2 = 74;
    public int basePlainMud = 144;
    public int basePlainSnow = 145;
    public int baseSwamp = 146;
    public int baseSwampSnow = 147;
    public int baseTown2 = 148;
    public int baseTown3 = 149;
    public int baseRaw = 150;
    public int baseOil = 151;
    public int baseOil3 = 152;
    public int baseMountain = 153;
    public int baseMountainSnow = 154;
    public int baseMountainMud = 155;

    public int topMountain = 157;
    public int topMountainSnow = 158;
    public int topMountainMud = 159;

    public int highlightWhite = 38;
    public int highlightRed = 39;
    public int hexCursorWhite = 40;
    public int hexCursorRed = 41;

    public int signalDisrupted = 46;        //signal textures
    public int signalShocked = 47;
    public int signalPanicked = 48;
    public int signalSupplyProblem = 49;
    public int signalOutOfSupply = 50;

    /**
     * Most unit types take four numbers in a row: the plain sprite, its Dam form, a 2 form and a 2
     * Dam form, so light infantry is 26 to 29. The supply dump, anti-tank gun and artillery have
     * no Dam forms, and their 2 forms follow at 66 to 68.
     */
    public int unitLightInfantry = 26;    //unit textures
    public int unitLightInfantryDam = 27;
    public int unitLightInfantry2 = 28;
    public int unitLightInfantryDam2 = 29;
    public int unitMediumInfantry = 30;
    public int unitMediumInfantryDam = 31;
    public int unitMediumInfantry2 = 32;
    public int unitMediumInfantryDam2 = 33;
    public int unitHeavyInfantry = 34;
    public int unitHeavyInfantryDam = 35;
    public int unitHeavyInfantry2 = 36;
    public int unitHeavyInfantryDam2 = 37;
    public int unitLightTank = 42;
    public int unitLightTankDam = 43;
    public int unitLightTank2 = 44;
    public int unitLightTankDam2 = 45;
    public int unitMechanizedInfantry = 51;
    public int unitMechanizedInfantryDam = 52;
    public int unitMechanizedInfantry2 = 53;
    public int unitMechanizedInfantryDam2 = 54;
    public int unitMediumTank = 55;
    public int unitMediumTankDam = 56;
    public int unitMediumTank2 = 57;
    public int unitMediumTankDam2 = 58;
    public int unitHeavyTank = 59;
    public int unitHeavyTankDam = 60;
    public int unitHeavyTank2 = 61;
    public int unitHeavyTankDam2 = 62;
    public int unitSupplyDump = 63;
    public int unitAntiTankGun = 64;
    public int unitArtillery = 65;
    public int unitSupplyDump2 = 66;
    public int unitAntiTankGun2 = 67;
    public int unitArtillery2 = 68;
    public int unitUnknown = 72;
    public int unitUnknown2 = 73;

    /**
     * Nation numbers fill 112 to 143 in four interleaved blocks: German 112 to 123, Soviet 124 to
     * 132, German 133 to 139, Soviet 140 to 143.
     */
    public int gerInfCorps = 112;    //nation specific textures
    public int gerMotCorps = 113;
    public int gerPzCorps = 114;
    public int gerSecGroup = 115;
    public int gerPzgCorps = 116;
    public int gerSSCorps = 117;
    public int gerFinishCorps = 118;
    public int gerRomanianCorps = 119;
    public int gerHungarianCorps = 120;
    public int gerItalianCorps = 121;
    public int gerArtGroup = 122;
    public int gerHQ = 123;

    public int gerInfCorps2 = 133;
    public int gerMotCorps2 = 134;
    public int gerPzCorps2 = 135;
    public int gerPzgCorps2 = 136;
    public int gerSSCorps2 = 137;
    public int gerSSCorps3 = 138;
    public int gerFinishCorps2 = 139;

    public int sovInfArmy2 = 124;
    public int sovTankArmy2 = 125;
    public int sovMechArmy2 = 126;
    public int sovShockArmy2 = 127;
    public int sovArtArmy = 128;
    public int sovPartisanGroup = 129;
    public int sovFortifications = 130;
    public int sovCavalryGroup = 131;
    public int sovTankCorps = 132;

    public int sovInfArmy = 140;
    public int sovTankArmy = 141;
    public int sovMechArmy = 142;
    public int sovShockArmy = 143;

    public int sovHQ = 156;

    //some interface assets
    public int vrdesigns = 108;

    /**
     * Six nested dimensions of size two give 64 int cells, one for each combination of six two-way
     * indices, and each cell starts at zero.
     */
    public int[][][][][][] SPRITE64 = new int[2][2][2][2][2][2];
    /**
     * Each coordinate array has 65 slots, one more than SPRITE64 has cells.
     */
    public int[] SHEETX = new int[65];
    public int[] SHEETY = new int[65];

    public Bitmap sheet;
    public Bitmap sheet2;
    public Bitmap sheet3;
    public Bitmap sheet4;
    /**
     * Holds 199 Rect slots, all null until assigned.
     */
    public Rect[] rect = new Rect[199];

    /**
     * Sound fields stay zero until something stores an id in them.
     */
    public int soundIntro;
    public int soundDefeat;
    public int soundVictory;
    public int soundMoveFoot;
    public int soundMoveMech;
    public int soundAttackRifle;
    public int soundAttackGun;
    public int soundDiceDrop;
    public int soundUpgrade;
}
