/*
 * Holds the game's shared runtime state in public fields: the current and related screens, touch
 * and drag tracking, map scroll offsets, zoom values and combat details. Initialize must run after
 * screenCanvas is assigned. It creates an offscreen frame bitmap sized from the device screen,
 * then works out the frame-to-screen ratios, the draw offset and the centring margins.
 * DrawToScreen copies the frame onto screenCanvas. CenterScreen and CenterScreenForZoom move
 * cornerPixelX and cornerPixelY, the map scroll offset in pixels, in whole-hex steps of 106 by 96
 * pixels times scale.
 */
package com.pribenor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class State {

    /**
     * Starts with scale 1, so the centring methods step by unscaled 106 by 96 pixel hexes, and
     * with combatX and combatY at -1.
     */
    public State()
    {
        clicked = false;
        cornerPixelX = 0;
        cornerPixelY = 0;
        combatX = -1;
        combatY = -1;
        firstSee = true;
        scale = 1;
    }

    /**
     * Every branch reads screenCanvas, so it must be set first. Screens no larger than 480x800 get
     * a fixed 480x800 frame. Larger screens get either a crop that keeps 480 or 800 on one side
     * (highestRes 0) or the full screen size. testBigScreen forces 600x1000.
     */
    public void Initialize(Screen introScr, BaseGame g)
    {
        // graphicsMode 1 gives a 32-bit ARGB_8888 frame and any other value gives RGB_565; both
        // branches size the frame the same way.
        if (g.graphicsMode == 1)
        {
            // 32 bit ARGB_8888
            if (testBigScreen)
            {
                this.frame = Bitmap.createBitmap(600,1000,Bitmap.Config.ARGB_8888);
                this.bigScreen = true;
            }
            else if ((this.screenCanvas.getWidth() > 480 && this.screenCanvas.getHeight() >= 800) || (this.screenCanvas.getWidth() >= 480 && this.screenCanvas.getHeight() > 800) )
            { // Resolution is bigger than "normal"
                // Reached when the screen is at least 480x800 and larger in at least one size, so
                // an exact 480x800 screen takes the fixed-size path instead.
                if (g.highestRes == 0)
                { // Resolution available "cropping" needed
                    this.bigScreen = true;
                    int dW = this.screenCanvas.getWidth()-480;
                    int dH = this.screenCanvas.getHeight()-800;
                    // The side with the larger excess decides which side is kept. For example,
                    // 720x1280 has dW 240 and dH 480, so width stays 480 and height becomes
                    // 1280*480/720, truncated to 853.
                    if (dW > dH)
                    {
                        // Render to Height
                        int height = 800;
                        int width = (int) (this.screenCanvas.getWidth()*((float)800/this.screenCanvas.getHeight()));
                        this.frame = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
                    }
                    else
                    {
                        // Render to Width
                        int width = 480;
                        int height = (int) (this.screenCanvas.getHeight()*((float)480/this.screenCanvas.getWidth()));
                        // Keeps at least 800 rows. For example, 600x920 first gives a height of 736, so
                        // the frame becomes 521x800 instead.
                        if (height < 800)
                        {
                            // Less Height than "normal"
                            height = 800;
                            width = (int) (this.screenCanvas.getWidth()*((float)800/this.screenCanvas.getHeight()));
                        }
                        this.frame = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
                    }
                }
                else
                { // Stretching just to maximum size
                    // The frame matches the screen size, so its pixels map one to one.
                    this.frame = Bitmap.createBitmap(this.screenCanvas.getWidth(),this.screenCanvas.getHeight(),Bitmap.Config.ARGB_8888);
                    this.bigScreen = true;
                }
            }
            else
            {
                // Screens no larger than 480x800 get the fixed size, and DrawToScreen scales it
                // when drawing.
                this.frame = Bitmap.createBitmap(480,800, Bitmap.Config.ARGB_8888);
                this.bigScreen = false;
            }
        }
        else
        {
            // RGB_565
            if (testBigScreen)
            {
                this.frame = Bitmap.createBitmap(600,1000,Bitmap.Config.RGB_565);
                this.bigScreen = true;
            }
            else if ((this.screenCanvas.getWidth() > 480 && this.screenCanvas.getHeight() >= 800) || (this.screenCanvas.getWidth() >= 480 && this.screenCanvas.getHeight() > 800) )
            { // Resolution is bigger than "normal"
                if (g.highestRes == 0)
                {
                    // Resolution available "cropping" needed
                    this.bigScreen = true;
                    int dW = this.screenCanvas.getWidth()-480;
                    int dH = this.screenCanvas.getHeight()-800;
                    if (dW > dH)
                    {
                        // Render to Height
                        int height = 800;
                        int width = (int) (this.screenCanvas.getWidth()*((float)800/this.screenCanvas.getHeight()));
                        this.frame = Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
                    }
                    else
                    {
                        // Render to Width
                        int width = 480;
                        int height = (int) (this.screenCanvas.getHeight()*((float)480/this.screenCanvas.getWidth()));
                        // Keeps at least 800 rows, as the ARGB_8888 branch does.
                        if (height < 800)
                        {
                            height = 800;
                            width = (int) (this.screenCanvas.getWidth()*((float)800/this.screenCanvas.getHeight()));
                        }
                        this.frame = Bitmap.createBitmap(width,height,Bitmap.Config.RGB_565);
                    }
                }
                else
                { // Stretching just to maximum size
                    this.frame = Bitmap.createBitmap(this.screenCanvas.getWidth(),this.screenCanvas.getHeight(),Bitmap.Config.RGB_565);
                    this.bigScreen = true;
                }
            }
            else
            {
                this.frame = Bitmap.createBitmap(480, 800, Bitmap.Config.RGB_565);
                this.bigScreen = false;
            }
        }

        this.currentScreen = introScr;
        // frameCanvas wraps the new frame; the ratio code below compares its size with
        // screenCanvas.
        this.frameCanvas = new Canvas(this.frame);
        if (!this.bigScreen)
        {
            if (this.screenCanvas.getHeight() > this.frameCanvas.getHeight() && this.screenCanvas.getWidth() > this.frameCanvas.getWidth())
            {
                if (g.highestRes == 0)
                {
                    this.ratioY = (float)this.frameCanvas.getHeight()/this.screenCanvas.getHeight();
                    this.ratioX = (float)this.frameCanvas.getWidth()/this.screenCanvas.getWidth();
                    cornerX = 0;
                    cornerY = 0;
                }
                else
                {
                    this.ratioX = 1;
                    this.ratioY = 1;
                    cornerX = (this.screenCanvas.getWidth()-this.frameCanvas.getWidth())/2;
                    cornerY = (this.screenCanvas.getHeight()-this.frameCanvas.getHeight())/2;
                }
            }
            else if (this.screenCanvas.getHeight() >= this.frameCanvas.getHeight() && this.screenCanvas.getWidth() >= this.frameCanvas.getWidth())
            {
                // A screen of exactly 480x800 shows the frame one to one.
                this.ratioX = 1;
                this.ratioY = 1;
                cornerX = 0;
                cornerY = 0;
            }
            else
            {
                // A smaller screen gives ratios above 1, counted in frame pixels per screen pixel;
                // for example, 320x480 gives ratioX 1.5 and ratioY about 1.67.
                this.ratioY = (float)this.frameCanvas.getHeight()/this.screenCanvas.getHeight();
                this.ratioX = (float)this.frameCanvas.getWidth()/this.screenCanvas.getWidth();
                cornerX = 0;
                cornerY = 0;
            }
        }
        else
        {
            if (g.highestRes == 0)
            {
                // A cropped frame gives ratios below 1; the 720x1280 example gives 480/720, about
                // 0.667, and 853/1280.
                this.ratioY = (float)this.frameCanvas.getHeight()/this.screenCanvas.getHeight();
                this.ratioX = (float)this.frameCanvas.getWidth()/this.screenCanvas.getWidth();
                cornerX = 0;
                cornerY = 0;
            }
            else
            {
                // The frame was created at the screen's own size, so there is no scaling.
                this.ratioX = 1;
                this.ratioY = 1;
                cornerX = 0;
                cornerY = 0;
            }
            // The forced 600x1000 frame differs from the real screen, so the ratios are recomputed
            // from both sizes.
            if (testBigScreen)
            {
                this.ratioY = (float)this.frameCanvas.getHeight()/this.screenCanvas.getHeight();
                this.ratioX = (float)this.frameCanvas.getWidth()/this.screenCanvas.getWidth();
            }
        }
        // Half of the frame's excess over 480x800, which screens add to x positions to centre
        // their layout. For example, a 521x800 frame gives extraWidth 20, and smaller frames clamp
        // to 0.
        extraWidth = (this.frameCanvas.getWidth()-480)/2;
        extraHeight = (this.frameCanvas.getHeight()-800)/2;
        if (extraWidth < 0) extraWidth = 0;
        if (extraHeight < 0) extraHeight = 0;

        initialized = true;
    }

    /**
     * Also records x and y in logX and logY. Each loop moves the corner by a whole hex, so any
     * pixel remainder left by dragging is kept. The result puts column x second to last in view
     * and row y third from the bottom. For example, x 10 with widthInHex 5 ends at corner column
     * 7, showing columns 7 to 11, and y 10 with heightInHex 7 ends at corner row 6.
     */
    public void CenterScreen(Data data, int x, int y)
    {
        // Hex step sizes follow the zoom; scale 0.5 gives 53 and 48 pixels.
        int SIZ106 = 106;
        int SIZ96 = 96;
        SIZ106 = (int)(SIZ106*this.scale);
        SIZ96 = (int)(SIZ96*this.scale);
        logX = x;
        logY = y;
        // Maps up to 4 hexes wide or 6 high leave that axis unchanged.
        if (data.width > 4)
        {
            while (x < cornerPixelX/SIZ106 + (widthInHex-1)) cornerPixelX -= SIZ106;
            while (x+1 > cornerPixelX/SIZ106 + (widthInHex-1)) cornerPixelX += SIZ106;
        }
        if (data.height > 6)
        {
            while (y < cornerPixelY/SIZ96+heightInHex) cornerPixelY -= SIZ96;
            while (y+2 > cornerPixelY/SIZ96+(heightInHex-1)) cornerPixelY += SIZ96;
        }
        // Near the top or left edge the loops can go negative. Clamping to 0 then shows the hex
        // further left or higher than the rule above.
        if (cornerPixelX < 0) cornerPixelX = 0;
        if (cornerPixelY < 0) cornerPixelY = 0;
    }

    /**
     * Steps the corner the same way as CenterScreen, but the loops stop when x equals the corner
     * column plus widthInHex/2, which centres the hex. For example, x 10 with widthInHex 5 gives
     * corner column 8. logX and logY are left unchanged.
     */
    public void CenterScreenForZoom(Data data, int x, int y)
    {
        int SIZ106 = 106;
        int SIZ96 = 96;
        SIZ106 = (int)(SIZ106*this.scale);
        SIZ96 = (int)(SIZ96*this.scale);

        if (data.width > 4)
        {
            while (x < cornerPixelX/SIZ106 + widthInHex/2) cornerPixelX -= SIZ106;
            while (x > cornerPixelX/SIZ106 + widthInHex/2) cornerPixelX += SIZ106;
        }
        if (data.height > 6)
        {
            while (y < cornerPixelY/SIZ96+heightInHex/2) cornerPixelY -= SIZ96;
            while (y > cornerPixelY/SIZ96+heightInHex/2) cornerPixelY += SIZ96;
        }
        if (cornerPixelX < 0) cornerPixelX = 0;
        if (cornerPixelY < 0) cornerPixelY = 0;
    }

    /**
     * Returns false when row y is less than three rows below the top visible row, measured with
     * the unscaled 96 pixel row height. For example, with cornerPixelY 192, rows below 5 give
     * false.
     */
    public Boolean IsTopFree(Data data, int y)
    {
        int y2 = cornerPixelY/96 + 5 -2;
        if (y2 > y) return false;
        return true;
    }

    /**
     * A zero draw offset stretches the whole frame over the whole screen. Otherwise the frame is
     * drawn at its own size, placed at cornerX and cornerY.
     */
    public void DrawToScreen()
    {
        if (this.cornerX == 0 && this.cornerY == 0)
        {
            this.screenCanvas.drawBitmap(this.frame,new Rect(0, 0, this.frameCanvas.getWidth(), this.frameCanvas.getHeight()), new Rect(0, 0, this.screenCanvas.getWidth(), this.screenCanvas.getHeight()),null);
        }
        else
        {
            // The screen is filled first so the area around the unscaled frame shows a solid
            // colour.
            this.screenCanvas.drawRGB(50,140,140);
            this.screenCanvas.drawBitmap(this.frame,new Rect(0, 0, this.frameCanvas.getWidth(), this.frameCanvas.getHeight()), new Rect(this.cornerX, this.cornerY, this.frameCanvas.getWidth()+this.cornerX, this.frameCanvas.getHeight()+this.cornerY),null);
        }
    }

    public Screen currentScreen;
    public Screen prefsScreen;
    public Screen oldScreen;
    public Screen quitScreen;
    public Boolean backPressed = false;
    public Boolean executeQuit = false;

    public Boolean friendlyBackButtonPress = false;


    /**
     * The offscreen frame created by Initialize; frameCanvas draws into it.
     */
    public Bitmap frame;
    public Canvas frameCanvas;

    /**
     * The device canvas, which must be assigned before Initialize.
     */
    public Canvas screenCanvas;

    public int clickX = -1;
    public int clickY = -1;
    public int releaseX;
    public int releaseY;
    public Boolean firstClick = false;
    public Boolean firstClickDone = false;
    public Boolean clicked = false;
    public Boolean released = false;
    public Boolean firstReleased = false;
    public Boolean firstReleasedDone = false;

    public Boolean holdClick = false;

    /**
     * Frame size divided by screen size for each axis, set by Initialize.
     */
    public float ratioX;
    public float ratioY;

    public int moveX;
    public int moveY;
    public Boolean moved = false;
    public Boolean moving = false;

    public int dragClickX;
    public int dragClickY;
    public Boolean isDraggingMap = false;
    public Boolean isDraggingUnit = false;

    public int viewerTurn;

    /**
     * Pixel offset used by DrawToScreen when the frame is drawn unscaled.
     */
    public int cornerX;
    public int cornerY;
    /**
     * Map scroll offset in pixels, clamped to 0 or above; dividing by 106 or 96 times scale gives
     * the first visible column or row.
     */
    public int cornerPixelX;
    public int cornerPixelY;

    public int unitSelected = -1;
    public int lastUnitSelected = -1;
    public int placementX = -1;
    public int placementY = -1;

    public int runX;
    public int runY;
    public int runC;
    public int runD;

    public float initialScale;
    public float lastScale;
    public boolean multiTouch;
    public int scaleX = -1;
    public int scaleY = -1;
    public boolean forbidScale;
    public int initialMultiDistance;
    public float scale;

    /**
     * The number of hexes in view, read by the centring methods; Initialize does not set them.
     */
    public int widthInHex;
    public int heightInHex;

    public Boolean bigScreen = false;
    public Boolean testBigScreen = false;  // if a debug big screen is needed. Triggers resize in Initialize()
    public int extraWidth;
    public int extraHeight;

    public Boolean initialized = false;

    public int logX;
    public int logY;
    public int logBattleX;
    public int logBattleY;

    public int combatX;
    public int combatY;
    public int realClickX;
    public int realClickY;
    public int realReleaseX;
    public int realReleaseY;
    public int realMoveX;
    public int realMoveY;

    public int buySelected;

    public Boolean firstSee;

    public Boolean combatExperienceAtt;
    public Boolean combatExperienceDef;
    public int combatExperienceAttPts;
    public int combatExperienceDefPts;
    public int combatDice1;
    public int combatDice2;
    public int combatDice3;
    public int combatOpponent;
    public int combatTotalMod;
    public int combatSupplyDefMod;
    public int combatSupplyAttMod;
    public int combatStateMod;
    public int combatExperienceMod;
    public int combatBaseDifference;
    public int combatTableResult;
    public int combatLandscapeMod;
    public int combatRiverMod;
    public int combatArtilleryDefMod;
    public int combatSimultaneousMod;
    public int combatAiTestMod;
    public int combatTableResultFinal;
    public Boolean combatLossDef;
    public Boolean combatLossAtt;
    public Boolean combatDisruptedDef;
    public Boolean combatShockedDef;
    public Boolean combatPanickedDef;
    public Boolean combatDisruptedAtt;
    public Boolean combatDestroyDef;
    public Boolean combatDestroyAtt;
    public Boolean combatRetreatDef;
    public Boolean combatRetreatAtt;
    public UnitState combatStateChangeDef = UnitState.NORMAL;
    public UnitState combatStateChangeAtt = UnitState.NORMAL;

}
