/*
 * Draws a hex-map game's screens onto the shared canvas in tbase.state.frameCanvas: text,
 * nine-slice buttons, tinted blocks, sheet sprites, unit counters and the scrolled hex map. Each
 * drawing call that makes something clickable appends a rectangle, an ID and a map flag to the
 * parallel zone arrays, counted by clickCount, which Draw resets every frame. Click turns raw
 * touches into canvas coordinates, runs a press/move/release state machine over tbase.state, and
 * asks GetMouseZone which zone was hit. A hit on the map zone goes through SetMapHexClicked to a
 * hex coordinate. tbase.graphicsMode chooses sprite overlays (1) or simple vector shapes (2).
 */
package com.pribenor;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region.Op;
import android.os.SystemClock;

import java.util.Random;

public class Screen {

	public Random rand = new Random();

	/**
	 * Parallel arrays filled from index 0 to clickCount - 1: each slot holds a hit rectangle, the
	 * ID returned when it is touched, and whether it is the map. They have 39 slots, so one frame
	 * can register at most 39 zones.
	 */
	public Rect clickZone[] = new Rect[39];
	public int clickID[] = new int[39];
	public Boolean clickIsMap[] = new Boolean[39];
	protected int callDrawCount;

	/**
	 * Hex column and row found by SetMapHexClicked for the last press on the map (type 1) and the
	 * last release on it (type 2); -1 means no hex or off the map.
	 */
	public int clickMapX;
	public int clickMapY;
	public int releaseMapX;
	public int releaseMapY;
	/**
	 * clickStart is the elapsedRealtime in milliseconds when a press was first seen; clickTime is
	 * how long it has lasted, updated while moving and on release. DrawMap hides a dragged unit
	 * only once clickTime exceeds 50.
	 */
	public long clickStart;
	public long clickTime;
	/**
	 * True from the first Click call of a press until its first click has been handled, so
	 * clickStart is stamped only once per press.
	 */
	public Boolean clickWait = false;
	public int clickCount = 0;
	/**
	 * Zone IDs hit on the current Click call, or -1; Click clears all three before testing, so a
	 * hit is reported on one call only.
	 */
	public int clickedZone = -1;
	public int movedZone;
	public int releasedZone;
	public BaseGame game;
	/**
	 * Raised by Refresh and by every zone hit in Click, cleared by Draw.
	 */
	public Boolean refresh = true;
	/**
	 * Left edge of the moving block in DrawHeaderAI; kept between frames so the block advances
	 * from call to call.
	 */
	public int progressBlockX = 0;

	// Paints for the simple 2D unit counters, created on first use
	Paint paintWhite;
	Paint paintGreen;
	Paint paintYellow;
	Paint paintRed;
	Paint paintBlue;
	Paint paintPurple;

	public Screen() {
		clickTime = 0;
	}


	public Boolean HasFriendlyBackButtonPress() {
		return false;
	}


	/**
	 * Reallocates the zone arrays and puts every touch result and map coordinate back to the -1
	 * sentinel, so nothing hit before this call can be reported after it. tbase is not read here.
	 */
	public void Refresh(BaseGame tbase) {
		clickZone = new Rect[39];
		clickID = new int[39];
		clickIsMap = new Boolean[39];
		clickCount = 0;
		clickedZone = -1;
		movedZone = -1;
		releasedZone = -1;
		clickMapX = -1;
		clickMapY = -1;
		releaseMapX = -1;
		releaseMapY = -1;
		refresh = true;
	}


	public Boolean NoNewBackButton() {
		return false;
	}


	public void Draw(BaseGame tbase) {
		callDrawCount++;

		// Forgets the last frame's zones; only zones registered by drawing calls made after this
		// reset are searched by GetMouseZone until the next Draw.
		clickCount = 0;
		refresh = false;
	}


	public void Resume(BaseGame tbase) {

	}


	/**
	 * Converts the latest raw touch data in tbase.state into canvas coordinates and one-call
	 * events. A press raises firstClick on a single call, which tests the press point; while a
	 * drag is on, each call tests the move point; the call that sees a release of a drag raises
	 * firstReleased and tests the release point. Hits land in clickedZone, movedZone and
	 * releasedZone.
	 */
	public void Click(BaseGame tbase) {

		// Translate coordinates & correct for scrolling
		if ((tbase.state.realClickX > -1) && (tbase.state.realClickY > -1)) {
			// Screen pixels are scaled by the ratio into canvas pixels and the scroll corner is
			// subtracted: realClickX 200, ratioX 1.5 and cornerX 10 give clickX 290. A negative
			// raw value becomes -1, which GetMouseZone rejects at once.
			tbase.state.clickX = (int) (tbase.state.realClickX * tbase.state.ratioX) - tbase.state.cornerX;
			tbase.state.clickY = (int) (tbase.state.realClickY * tbase.state.ratioY) - tbase.state.cornerY;
		} else {
			tbase.state.clickX = -1;
			tbase.state.clickY = -1;
		}
		
		if ((tbase.state.realReleaseX > -1) && (tbase.state.realReleaseY > -1)) {
			tbase.state.releaseX = (int) (tbase.state.realReleaseX * tbase.state.ratioX) - tbase.state.cornerX;
			tbase.state.releaseY = (int) (tbase.state.realReleaseY * tbase.state.ratioY) - tbase.state.cornerY;
		} else {
			tbase.state.releaseX = -1;
			tbase.state.releaseY = -1;
		}
		
		if ((tbase.state.realMoveX > -1) && (tbase.state.realMoveY > -1)) {
			tbase.state.moveX = (int) (tbase.state.realMoveX * tbase.state.ratioX) - tbase.state.cornerX;
			tbase.state.moveY = (int) (tbase.state.realMoveY * tbase.state.ratioY) - tbase.state.cornerY;
		} else {
			tbase.state.moveX = -1;
			tbase.state.moveY = -1;
		}
		
		// Cleared on every call so that each hit is reported only on the call that detected it.
		clickedZone = -1;
		releasedZone = -1;
		movedZone = -1;

		// Setup FirstClick
		if (tbase.state.clicked) {

			// First call of a new press: clickStart is stamped once, then firstClick is raised
			// unless multiTouch is set, in which case the next call tries again.
			if ((tbase.state.firstClick == false) && (tbase.state.firstClickDone == false)) {
				if (clickWait == false) {
					clickStart = SystemClock.elapsedRealtime();
				}
				clickWait = true;

				// With multiTouch false, firstClick is raised on this same call and a drag starts
				// from the press point.
				if (((SystemClock.elapsedRealtime() - clickStart) > -1) && (tbase.state.multiTouch == false)) {
					tbase.state.firstClick = true;

					// We are moving in a drag!
					tbase.state.moving = true;
					// dragClickX/Y keep scaled canvas coordinates without the corner offset,
					// unlike clickX/Y.
					tbase.state.dragClickX = (int) (tbase.state.realClickX * tbase.state.ratioX);
					tbase.state.dragClickY = (int) (tbase.state.realClickY * tbase.state.ratioY);
				}

			} else {
				// Next call while still pressed: firstClick falls back to false and firstClickDone
				// keeps it from rising again until the finger lifts.
				tbase.state.firstClick = false;
				tbase.state.firstClickDone = true;
				clickWait = false;
			}

		} else {
			// No press: everything is reset so the next press starts a fresh firstClick.
			tbase.state.firstClick = false;
			tbase.state.firstClickDone = false;
			clickWait = false;
		}

		// Handle first click on a click zone
		if (tbase.state.firstClick) {

			// Type 1 lets a hit on the map record clickMapX/Y.
			int mz = GetMouseZone(tbase, tbase.state.clickX, tbase.state.clickY, 1);
			if (mz > -1) {
				clickedZone = mz;
				refresh = true;
			}

		}

		// Handle Released and First Released
		if (tbase.state.released) {

			// The release flag is consumed here, so each release is handled by one Click call
			// only.
			tbase.state.released = false;

			// Setup FirstReleased
			if (tbase.state.moving) {
				// firstReleased is raised only for a press that had started a drag, and clickTime
				// is frozen at the press length.
				tbase.state.firstReleased = true;

				clickTime = SystemClock.elapsedRealtime() - clickStart;
			}

			tbase.state.moving = false;

		} else {

			// While dragging, clickTime keeps growing and the current move point is tested; type 3
			// makes SetMapHexClicked leave both map coordinate pairs untouched.
			if (tbase.state.moving) {
				clickTime = SystemClock.elapsedRealtime() - clickStart;

				int mz = GetMouseZone(tbase, tbase.state.moveX, tbase.state.moveY, 3);
				if (mz > -1) {
					movedZone = mz;
					refresh = true;
				}
				
			}

			// Any call without a pending release clears firstReleased, so it is true for exactly
			// one call after a drag ends.
			tbase.state.firstReleased = false;
		}

		// Handle first release on a click zone
		if (tbase.state.firstReleased) {

			// Type 2 lets a hit on the map record releaseMapX/Y.
			int mz = GetMouseZone(tbase, tbase.state.releaseX, tbase.state.releaseY, 2);
			if (mz > -1) {
				releasedZone = mz;
				refresh = true;
			}

			tbase.state.firstReleasedDone = true;

		}

	}


	/**
	 * Draws text centred on the canvas middle with its baseline at ty: first a black copy at alpha
	 * 128 one pixel right and down as a shadow, then the text itself. Only TINY, NORMAL, BIG and
	 * TITLE set a size (16, 24, 36 and 48); any other size keeps the Paint's default.
	 */
	public void DrawTextCenter(BaseGame tbase, String text, int ty, TextSize textsize, ColorCode colorcode) {

		Paint pText = new Paint();
		if (textsize == TextSize.TINY) {
			pText.setTextSize(16);
		}
		if (textsize == TextSize.NORMAL) {
			pText.setTextSize(24);
		}
		if (textsize == TextSize.BIG) {
			pText.setTextSize(36);
		}
		if (textsize == TextSize.TITLE) {
			pText.setTextSize(48);
		}
		pText.setAntiAlias(true);
		pText.setSubpixelText(true);
		pText.setTextAlign(Align.CENTER);

		// Draw Shadow
		pText.setColor(Color.argb(128, 0, 0, 0));
		tbase.state.frameCanvas.drawText(text, (tbase.state.frameCanvas.getWidth() / 2) + 1, ty + 1, pText);

		// The colour is switched only after the shadow pass; only BLACK and WHITE are mapped, so
		// any other code draws the text in the shadow colour.
		if (colorcode == ColorCode.BLACK) {
			pText.setColor(Color.BLACK);
		}
		if (colorcode == ColorCode.WHITE) {
			pText.setColor(Color.WHITE);
		}

		tbase.state.frameCanvas.drawText(text, tbase.state.frameCanvas.getWidth() / 2, ty, pText);

	}


	/**
	 * Same shadow-then-text drawing as the version above, but centred on tx instead of the canvas
	 * middle.
	 */
	public void DrawTextCenter(BaseGame tbase, String text, int tx, int ty, TextSize textsize, ColorCode colorcode) {

		Paint pText = new Paint();

		if (textsize == TextSize.TINY) {
			pText.setTextSize(16);
		}
		if (textsize == TextSize.NORMAL) {
			pText.setTextSize(24);
		}
		if (textsize == TextSize.BIG) {
			pText.setTextSize(36);
		}
		if (textsize == TextSize.TITLE) {
			pText.setTextSize(48);
		}
		pText.setAntiAlias(true);
		pText.setSubpixelText(true);
		pText.setTextAlign(Align.CENTER);

		// Draw Shadow
		pText.setColor(Color.argb(128, 0, 0, 0));
		tbase.state.frameCanvas.drawText(text, tx + 1, ty + 1, pText);

		if (colorcode == ColorCode.BLACK) {
			pText.setColor(Color.BLACK);
		}
		if (colorcode == ColorCode.WHITE) {
			pText.setColor(Color.WHITE);
		}

		tbase.state.frameCanvas.drawText(text, tx, ty, pText);

	}


	/**
	 * Takes a raw text size and ARGB components; the shadow is always black at alpha 128 whatever
	 * a is.
	 */
	public void DrawTextCenter(BaseGame tbase, String text, int tx, int ty, int textsize, int r, int g, int b, int a) {

		Paint pText = new Paint();

		pText.setTextSize(textsize);

		pText.setAntiAlias(true);
		pText.setSubpixelText(true);
		pText.setTextAlign(Align.CENTER);

		// Draw Shadow
		pText.setColor(Color.argb(128, 0, 0, 0));
		tbase.state.frameCanvas.drawText(text, tx + 1, ty + 1, pText);

		pText.setColor(Color.argb(a, r, g, b));
		tbase.state.frameCanvas.drawText(text, tx, ty, pText);

	}


	/**
	 * Same sizes and shadow as DrawTextCenter, but tx is where the text starts.
	 */
	public void DrawTextLeft(BaseGame tbase, String text, int tx, int ty, TextSize textsize, ColorCode colorcode) {

		Paint pText = new Paint();
		if (textsize == TextSize.TINY) {
			pText.setTextSize(16);
		}
		if (textsize == TextSize.NORMAL) {
			pText.setTextSize(24);
		}
		if (textsize == TextSize.BIG) {
			pText.setTextSize(36);
		}
		if (textsize == TextSize.TITLE) {
			pText.setTextSize(48);
		}
		pText.setAntiAlias(true);
		pText.setSubpixelText(true);
		pText.setTextAlign(Align.LEFT);

		// Draw Shadow
		pText.setColor(Color.argb(128, 0, 0, 0));
		tbase.state.frameCanvas.drawText(text, tx + 1, ty + 1, pText);

		if (colorcode == ColorCode.BLACK) {
			pText.setColor(Color.BLACK);
		}
		if (colorcode == ColorCode.WHITE) {
			pText.setColor(Color.WHITE);
		}

		tbase.state.frameCanvas.drawText(text, tx, ty, pText);

	}


	/**
	 * Word-wraps text to lines no wider than twidth and draws them with shadows inside a field of
	 * twidth by theight at (tx, ty); lines below the field bottom are cut off by the clip. Unlike
	 * the other text helpers it also knows NORMALPLUS (28).
	 */
	public void DrawTextField(BaseGame tbase, String text, int tx, int ty, int twidth, int theight, TextSize textsize, ColorCode colorcode) {

		int lcount;
		String lines[];
		String word;
		String candidate;
		int space;

		Paint pText = new Paint();
		Rect rText = new Rect();

		if (colorcode == ColorCode.BLACK) {
			pText.setColor(Color.BLACK);
		}
		if (colorcode == ColorCode.WHITE) {
			pText.setColor(Color.WHITE);
		}
		if (textsize == TextSize.TINY) {
			pText.setTextSize(16);
		}
		if (textsize == TextSize.NORMAL) {
			pText.setTextSize(24);
		}
		if (textsize == TextSize.NORMALPLUS) {
			pText.setTextSize(28);
		}
		if (textsize == TextSize.BIG) {
			pText.setTextSize(36);
		}
		if (textsize == TextSize.TITLE) {
			pText.setTextSize(48);
		}
		pText.setAntiAlias(true);
		pText.setSubpixelText(true);
		pText.setTextAlign(Align.LEFT);

		lcount = 0;
		lines = new String[99];
		lines[0] = "";

		// Word wrap: split into lines that fit the field width
		while (text.length() > 0) {

			// Each word keeps its trailing space, so joining words restores the spacing of the
			// input; the last word has none.
			space = text.indexOf(" ");

			if (space == -1) {
				word = text;
				text = "";
			} else {
				// copyValueOf takes an offset and a count: "HOLD THE LINE" has space at 4, giving
				// word "HOLD " (5 chars) and leaving "THE LINE".
				word = String.copyValueOf(text.toCharArray(), 0, space + 1);
				text = String.copyValueOf(text.toCharArray(), space + 1, text.length() - (space + 1));
			}

			// The measured width includes the trailing space. When the line plus the word is wider
			// than twidth the word starts the next line; a single word wider than the field is
			// still placed whole and runs into the clip.
			candidate = lines[lcount].concat(word);
			pText.getTextBounds(candidate, 0, candidate.length(), rText);
			if (rText.width() > twidth) {
				lcount = lcount + 1;
				lines[lcount] = word;
			} else {
				lines[lcount] = lines[lcount] + word;
			}

		}

		// Op.REPLACE makes the field the only drawable area, dropping any earlier clip; the last
		// statement gives the whole canvas back.
		tbase.state.frameCanvas.clipRect(tx, ty, tx + twidth, ty + theight, Op.REPLACE);
		// Line pitch is 1.2 times the text size, truncated: NORMAL (24) gives 28 px, so baselines
		// fall at ty + 28, ty + 56 and so on.
		int cy = ty + (int) (pText.getTextSize() * 1.2);
		for (int i = 0; i <= lcount; i++) {

			// Draw Shadow
			pText.setColor(Color.argb(128, 0, 0, 0));
			tbase.state.frameCanvas.drawText(lines[i], tx + 1, cy + 1, pText);

			// The colour has to be set again on every line because the shadow pass changes it.
			if (colorcode == ColorCode.BLACK) {
				pText.setColor(Color.BLACK);
			}
			if (colorcode == ColorCode.WHITE) {
				pText.setColor(Color.WHITE);
			}

			tbase.state.frameCanvas.drawText(lines[i], tx, cy, pText);

			cy = cy + (int) (pText.getTextSize() * 1.2);
		}
		tbase.state.frameCanvas.clipRect(0, 0, tbase.state.frameCanvas.getWidth(), tbase.state.frameCanvas.getHeight(), Op.REPLACE);

	}


	/**
	 * Draws the top bar for the player whose turn it is: a 29 px strip with one status line, a
	 * tinted block from y 30 to 145, thin framing strips and a fading shadow below. It indexes
	 * owner[turn - 1], so data.turn must be at least 1.
	 */
	public void DrawHeader(BaseGame tbase) {

		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl9], new Rect(0, 0,
				tbase.state.frameCanvas.getWidth(), 29), null);

		// Tinted with the current turn's light colour; see DrawColouredBlockLight.
		DrawColouredBlockLight(tbase, tbase.data.turn, 255, 0, 30, tbase.state.frameCanvas.getWidth(), 122 + 23);

		// Draw Top Bar
		if (tbase.data.scenario.HeaderInfoType() == 0) {
			// Header type 0 shows the player name, followed by the scenario name in a campaign, on
			// the left, and points and towns held against towns needed on the right, ending 39 px
			// from the edge.
			if (tbase.data.scenario.IsCampaign() == true) {
				DrawTextLeft(tbase, tbase.data.owner[tbase.data.turn - 1].name.toUpperCase() + ", "
						+ tbase.data.scenario.name.toUpperCase(), 39, 22, TextSize.TINY, ColorCode.WHITE);
			}
			else {
				DrawTextLeft(tbase, tbase.data.owner[tbase.data.turn - 1].name.toUpperCase(), 39, 22, TextSize.TINY, ColorCode.WHITE);
			}

			DrawTextRight(tbase, ("Points: " + tbase.data.owner[tbase.data.turn - 1].points + "   Towns: " + tbase.data.GetTownCount(tbase.data.turn) + "/"
					+ tbase.data.scenario.TownsNeededForVictory(tbase.data.turn))
					.toUpperCase(), tbase.state.frameCanvas.getWidth() - 39, 22, TextSize.TINY, ColorCode.WHITE);
		} else {
			String s;

			// Any other header type packs points, the RAW, OIL and STR point counts and towns into
			// one left-aligned line.
			s = "PTS: " + tbase.data.owner[tbase.data.turn - 1].points;
			s = s + "    RAW: " + tbase.data.owner[tbase.data.turn - 1].pointsRaw;
			s = s + "    OIL: " + tbase.data.owner[tbase.data.turn - 1].pointsOil;
			s = s + "    STR: " + tbase.data.owner[tbase.data.turn - 1].pointsStr;
			s = s + "    TOW: " + tbase.data.GetTownCount(tbase.data.turn) + "/" + tbase.data.scenario.TownsNeededForVictory(tbase.data.turn);

			// Add first 3 and last 2 letters of round name
			String roundTag = tbase.data.scenario.GetRoundName(tbase.data).substring(0, 3);
			// substring(0, 3) needs a round name of at least three characters; for an
			// eight-character name the tag is characters 0-2 followed by 6-7. GetRoundName is
			// called again for each use.
			roundTag = roundTag + tbase.data.scenario.GetRoundName(tbase.data).substring(tbase.data.scenario.GetRoundName(tbase.data).length() - 2,
					tbase.data.scenario.GetRoundName(tbase.data).length() + 0);
			if (roundTag != "") {
				s = s + "    " + roundTag;
			}

			DrawTextLeft(tbase, s.toUpperCase(), 39, 22, TextSize.TINY, ColorCode.WHITE);
		}

		// Strips at y 30-33 and 144-150 frame the tinted block, each stretched from one sprite to
		// the full width.
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button2], new Rect(0, 30, tbase.state.frameCanvas.getWidth(),
				33), null);

		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button6], new Rect(0, 144, tbase.state.frameCanvas.getWidth(),
				150), null);

		// Four lines at y 148-151 with alpha falling 120, 90, 60, 30 give a soft shadow under the
		// header.
		Paint pRaster = new Paint();
		pRaster.setColor(Color.argb(120, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 148, tbase.state.frameCanvas.getWidth(), 148, pRaster);
		pRaster.setColor(Color.argb(90, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 149, tbase.state.frameCanvas.getWidth(), 149, pRaster);
		pRaster.setColor(Color.argb(60, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 150, tbase.state.frameCanvas.getWidth(), 150, pRaster);
		pRaster.setColor(Color.argb(30, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 151, tbase.state.frameCanvas.getWidth(), 151, pRaster);

	}


	/**
	 * Same framed block as DrawHeader, without text, in the neutral tone (tColor -1), with
	 * everything moved down by state.extraHeight.
	 */
	public void DrawHeaderSimple(BaseGame tbase) {

		DrawColouredBlockLight(tbase, -1, 255, 0, 30 + tbase.state.extraHeight, tbase.state.frameCanvas.getWidth(), 122 + 23 + tbase.state.extraHeight);

		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button2], new Rect(0, 30 + tbase.state.extraHeight,
				tbase.state.frameCanvas.getWidth(), 33 + tbase.state.extraHeight), null);

		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button6], new Rect(0, 144 + tbase.state.extraHeight,
				tbase.state.frameCanvas.getWidth(), 150 + tbase.state.extraHeight), null);

		Paint pRaster = new Paint();
		pRaster.setColor(Color.argb(120, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 148 + tbase.state.extraHeight, tbase.state.frameCanvas.getWidth(), 148 + tbase.state.extraHeight, pRaster);
		pRaster.setColor(Color.argb(90, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 149 + tbase.state.extraHeight, tbase.state.frameCanvas.getWidth(), 149 + tbase.state.extraHeight, pRaster);
		pRaster.setColor(Color.argb(60, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 150 + tbase.state.extraHeight, tbase.state.frameCanvas.getWidth(), 150 + tbase.state.extraHeight, pRaster);
		pRaster.setColor(Color.argb(30, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 151 + tbase.state.extraHeight, tbase.state.frameCanvas.getWidth(), 151 + tbase.state.extraHeight, pRaster);

	}

	/**
	 * Neutral header block plus a block moving along the top 29 px strip; the block moves only
	 * when this is called, once per call.
	 */
	public void DrawHeaderAI(BaseGame tbase) {

		DrawColouredBlockLight(tbase, -1, 255, 0, 30, tbase.state.frameCanvas.getWidth(), 122 + 23);

		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button2], new Rect(0, 30, tbase.state.frameCanvas.getWidth(), 33),
				null);

		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button6], new Rect(0, 144, tbase.state.frameCanvas.getWidth(),
				150), null);

		// Draw processing block
		Paint pRaster = new Paint();
		// Advances 10 px per call; once the left edge passes the canvas width it restarts at -50,
		// just off screen: with width 800 the edge goes 790, 800, then 810 is reset to -50.
		progressBlockX = progressBlockX + 10;
		if (progressBlockX > tbase.state.frameCanvas.getWidth()) {
			progressBlockX = -50;
		}
		// A 50 by 28 px light grey block at alpha 220, from y 1 to 29.
		DrawColouredBlock2(tbase, 220, 200, 200, 200, progressBlockX, 1, progressBlockX + 50, 29);

		pRaster.setColor(Color.argb(120, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 148, tbase.state.frameCanvas.getWidth(), 148, pRaster);
		pRaster.setColor(Color.argb(90, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 149, tbase.state.frameCanvas.getWidth(), 149, pRaster);
		pRaster.setColor(Color.argb(60, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 150, tbase.state.frameCanvas.getWidth(), 150, pRaster);
		pRaster.setColor(Color.argb(30, 0, 0, 0));
		tbase.state.frameCanvas.drawLine(0, 151, tbase.state.frameCanvas.getWidth(), 151, pRaster);

	}


	/**
	 * Right-aligned text ending at tx, drawn in one pass with no shadow, unlike the other text
	 * helpers.
	 */
	public void DrawTextRight(BaseGame tbase, String text, int tx, int ty, TextSize textsize, ColorCode colorcode) {

		Paint pText = new Paint();
		if (colorcode == ColorCode.BLACK) {
			pText.setColor(Color.BLACK);
		}
		if (colorcode == ColorCode.WHITE) {
			pText.setColor(Color.WHITE);
		}
		if (textsize == TextSize.TINY) {
			pText.setTextSize(16);
		}
		if (textsize == TextSize.NORMAL) {
			pText.setTextSize(24);
		}
		if (textsize == TextSize.BIG) {
			pText.setTextSize(36);
		}
		if (textsize == TextSize.TITLE) {
			pText.setTextSize(48);
		}
		pText.setAntiAlias(true);
		pText.setSubpixelText(true);
		pText.setTextAlign(Align.RIGHT);
		tbase.state.frameCanvas.drawText(text, tx, ty, pText);

	}


	public void DrawDebug(BaseGame tbase) {

		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		pText.setTextSize(24);
		pText.setAntiAlias(true);
		pText.setSubpixelText(true);
		pText.setTextAlign(Align.LEFT);

		tbase.state.frameCanvas.drawText("released=" + tbase.state.released, 20, 10, pText);
		tbase.state.frameCanvas.drawText("moved=" + tbase.state.moved, 20, 40, pText);
		tbase.state.frameCanvas.drawText("clicked=" + tbase.state.clicked, 20, 70, pText);
		tbase.state.frameCanvas.drawText("FirstClick=" + tbase.state.firstClick, 20, 100, pText);
		tbase.state.frameCanvas.drawText("FirstClickDone=" + tbase.state.firstClickDone, 20, 130, pText);
		tbase.state.frameCanvas.drawText("moving=" + tbase.state.moving, 20, 160, pText);
		tbase.state.frameCanvas.drawText("clickX,Y=" + tbase.state.clickX + "," + tbase.state.clickY, 20, 190, pText);
		tbase.state.frameCanvas.drawText("releaseX,Y=" + tbase.state.releaseX + "," + tbase.state.releaseY, 20, 220, pText);
		tbase.state.frameCanvas.drawText("moveX,Y=" + tbase.state.moveX + "," + tbase.state.moveY, 20, 250, pText);
		tbase.state.frameCanvas.drawText("releasedZone" + this.releasedZone, 20, 280, pText);
		tbase.state.frameCanvas.drawText("clickZone" + this.clickedZone, 20, 310, pText);

		tbase.state.frameCanvas.drawText("releaseMapX,Y=" + this.releaseMapX + "," + this.releaseMapY, 20, 340, pText);

		tbase.state.frameCanvas.drawText("clickStart =" + this.clickStart, 20, 370, pText);
		tbase.state.frameCanvas.drawText("clickTime =" + this.clickTime, 20, 400, pText);

		tbase.state.frameCanvas.drawText("clickMapX,Y=" + this.clickMapX + "," + this.clickMapY, 20, 430, pText);

	}


	/**
	 * Fills the whole canvas with the background of the player whose turn it is: black without
	 * data or before any turn, the scenario's colour when it defines one, and otherwise grey for
	 * turn 1, blue-grey for turn 2 and black for any other turn.
	 */
	public void DrawClear(BaseGame tbase) {

		if (tbase.data != null) {
			// Draw turn-colored background
			if (tbase.data.turn < 1) {
				tbase.state.frameCanvas.drawRGB(000, 000, 000);
			}
			else {
				if (tbase.data.scenario.HasColorDefenition() == true) {
					tbase.state.frameCanvas.drawRGB(tbase.data.scenario.GetRedColor(tbase.data.turn), tbase.data.scenario.GetGreenColor(tbase.data.turn),
							tbase.data.scenario.GetBlueColor(tbase.data.turn));
				}
				else {
					if (tbase.data.turn == 1) {
						tbase.state.frameCanvas.drawRGB(70, 70, 70);
					} else if (tbase.data.turn == 2) {
						tbase.state.frameCanvas.drawRGB(20, 50, 70);
					} else {
						tbase.state.frameCanvas.drawRGB(000, 000, 000);
					}
				}
			}
		} else {
			tbase.state.frameCanvas.drawRGB(000, 000, 000);
		}

	}


	/**
	 * Fills the canvas, then in graphics mode 1, when highestRes is non-zero or the screen is not
	 * big, draws horizontal lines in the light colour every 3 px from y 2.
	 */
	public void Depreciated_DrawNeatClear(BaseGame tbase, int red, int green, int blue, int rlight, int glight, int blight) {

		// Set background color
		tbase.state.frameCanvas.drawRGB(red, green, blue);

		// Draw raster on background
		Paint pRaster = new Paint();
		pRaster.setARGB(255, rlight, glight, blight);
		if ((tbase.graphicsMode == 1) && ((tbase.highestRes != 0) || (tbase.state.bigScreen == false))) {

			int i = 2;
			while (i < tbase.state.frameCanvas.getHeight()) {
				tbase.state.frameCanvas.drawLine(0, i, tbase.state.frameCanvas.getWidth(), i, pRaster);
				i = i + 3;
			}

		}

	}


	/**
	 * Same tint as DrawColouredBlockLight, plus a grid of faint white lines every 3 px in both
	 * directions under the same graphics condition as Depreciated_DrawNeatClear.
	 */
	public void depr_DrawColouredBlockLight2(BaseGame tbase, int tColor, int talpha, int tx1, int ty1, int tx2, int ty2) {

		Paint pRaster = new Paint();

		if (talpha == -1) {
			talpha = 255;
		}
		
		if (tColor < 1) {
			pRaster.setARGB(talpha, 140, 140, 100);
		} else {
			if (tbase.data.scenario.HasColorDefenition() == true) {
				pRaster.setARGB(talpha, Math.min(255, (int) (tbase.data.scenario.GetRedColor(tColor) * 1.25)), Math.min(255,
						(int) (tbase.data.scenario.GetGreenColor(tColor) * 1.25)), Math.min(255, (int) (tbase.data.scenario.GetBlueColor(tColor) * 1.25)));

			} else {
				if (tColor == 1) {
					pRaster.setARGB(talpha, 140, 140, 140);
				} else {
					pRaster.setARGB(talpha, 95, 125, 145);
				}
			}
		}
		pRaster.setStyle(Style.FILL);
		tbase.state.frameCanvas.drawRect(tx1, ty1, tx2, ty2, pRaster);

		// Draw raster on background
		int i = ty1 + 2;
		int i2 = tx1 + 2;
		pRaster = new Paint();
		pRaster.setARGB(40, 255, 255, 255);
		if ((tbase.graphicsMode == 1) && ((tbase.highestRes != 0) || (tbase.state.bigScreen == false))) {

			while (i < ty2) {
				tbase.state.frameCanvas.drawLine(tx1, i, tx2, i, pRaster);
				i = i + 3;
			}

			while (i2 < tx2) {
				tbase.state.frameCanvas.drawLine(i2, ty1, i2, ty2, pRaster);
				i2 = i2 + 3;
			}

		}

	}


	/**
	 * Fills a rectangle with player tColor's base colour: below 1 gives a neutral olive, scenario
	 * colours are used as given, and without them player 1 is grey and any other player blue-grey.
	 * talpha -1 means fully opaque.
	 */
	public void DrawColouredBlock(BaseGame tbase, int tColor, int talpha, int tx1, int ty1, int tx2, int ty2) {

		Paint pRaster = new Paint();

		if (talpha == -1) {
			talpha = 255;
		}
		
		if (tColor < 1) {
			pRaster.setARGB(talpha, 70, 70, 30);
		} else {
			if (tbase.data.scenario.HasColorDefenition() == true) {
				pRaster.setARGB(talpha, tbase.data.scenario.GetRedColor(tColor), tbase.data.scenario.GetGreenColor(tColor), tbase.data.scenario
						.GetBlueColor(tColor));
			} else {
				if (tColor == 1) {
					pRaster.setARGB(talpha, 70, 70, 70);
				} else {
					pRaster.setARGB(talpha, 25, 50, 70);
				}
			}
		}
		pRaster.setStyle(Style.FILL);
		tbase.state.frameCanvas.drawRect(tx1, ty1, tx2, ty2, pRaster);

	}

	/**
	 * Fills a rectangle with an explicit colour; talpha -1 again stands for 255.
	 */
	public void DrawColouredBlock2(BaseGame tbase, int talpha, int r, int g, int b, int tx1, int ty1, int tx2, int ty2) {

		Paint pRaster = new Paint();

		if (talpha == -1) {
			talpha = 255;
		}
		
		pRaster.setARGB(talpha, r, g, b);
		
		pRaster.setStyle(Style.FILL);
		tbase.state.frameCanvas.drawRect(tx1, ty1, tx2, ty2, pRaster);

	}
	

	/**
	 * Lighter tint of the player colour: scenario colours are scaled by 1.25 and capped, so 100
	 * becomes 125 and 220 (275) becomes 255. The built-in fallbacks are the DrawColouredBlock
	 * colours raised by 70, or by 70, 75 and 75 for blue-grey.
	 */
	public void DrawColouredBlockLight(BaseGame tbase, int tColor, int talpha, int tx1, int ty1, int tx2, int ty2) {

		Paint pRaster = new Paint();

		if (talpha == -1) {
			talpha = 255;
		}

		if (tColor < 1) {
			pRaster.setARGB(talpha, 140, 140, 100);
		} else {
			if (tbase.data.scenario.HasColorDefenition() == true) {
				pRaster.setARGB(talpha, Math.min(255, (int) (tbase.data.scenario.GetRedColor(tColor) * 1.25)), Math.min(255,
						(int) (tbase.data.scenario.GetGreenColor(tColor) * 1.25)), Math.min(255, (int) (tbase.data.scenario.GetBlueColor(tColor) * 1.25)));
			} else {
				if (tColor == 1) {
					pRaster.setARGB(talpha, 140, 140, 140);
				} else {
					pRaster.setARGB(talpha, 95, 125, 145);
				}
			}
		}
		pRaster.setStyle(Style.FILL);

		tbase.state.frameCanvas.drawRect(tx1, ty1, tx2, ty2, pRaster);

	}


	/**
	 * Lightest tint: scenario colours are doubled in integer arithmetic and capped at 255, so 100
	 * becomes 200 and 150 becomes 255.
	 */
	public void DrawColouredBlockWhite(BaseGame tbase, int tColor, int talpha, int tx1, int ty1, int tx2, int ty2) {

		Paint pRaster = new Paint();

		if (talpha == -1) {
			talpha = 255;
		}
		
		if (tColor < 1) {
			pRaster.setARGB(talpha, 190, 190, 150);
		} else {
			if (tbase.data.scenario.HasColorDefenition() == true) {
				pRaster.setARGB(talpha, Math.min(255, (tbase.data.scenario.GetRedColor(tColor) * 2)), Math.min(255,
						(tbase.data.scenario.GetGreenColor(tColor) * 2)), Math.min(255, (tbase.data.scenario.GetBlueColor(tColor) * 2)));
			} else {
				if (tColor == 1) {
					pRaster.setARGB(talpha, 190, 190, 190);
				} else {
					pRaster.setARGB(talpha, 135, 175, 195);
				}
			}
		}
		pRaster.setStyle(Style.FILL);
		tbase.state.frameCanvas.drawRect(tx1, ty1, tx2, ty2, pRaster);

	}


	/**
	 * Copies sprite number sprite from the main sheet at its natural size with its top-left at
	 * (tx, ty); the index selects its rectangle in assets.rect.
	 */
	public void DrawBitmapSimple(BaseGame tbase, int sprite, int tx, int ty) {

		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[sprite], new Rect(tx, ty, tbase.assets.rect[sprite].width() + tx,
				tbase.assets.rect[sprite].height() + ty), null);

	}


	/**
	 * Stretches a sprite over the rectangle with alpha 0-255 taken from the Paint; tx2 and ty2 are
	 * the right and bottom edges, not a size.
	 */
	public void DrawBitmapAlpha(BaseGame tbase, int sprite, int tx, int ty, int tx2, int ty2, int alpha) {

		Paint tpaint = new Paint();

		tpaint.setAlpha(alpha);

		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[sprite], new Rect(tx, ty, tx2, ty2), tpaint);

	}

	
	/**
	 * Banners come from sheet4 but use the same assets.rect table for their source rectangles;
	 * drawn at natural size.
	 */
	public void DrawBanner(BaseGame tbase, int banner, int tx, int ty) {
		
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet4, tbase.assets.rect[banner], 
				new Rect(tx, ty, tbase.assets.rect[banner].width() + tx, tbase.assets.rect[banner].height() + ty), null);
		
	}
	
	
	/**
	 * Stretched banner; the last two parameters are the right and bottom edges.
	 */
	public void DrawBanner(BaseGame tbase, int banner, int tleft, int ttop, int tx2, int ty2) {
		
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet4, tbase.assets.rect[banner], 
				new Rect(tleft, ttop, tx2, ty2), null);
		
	}
	

	/**
	 * Stretches a sprite from the main sheet over the rectangle with no Paint.
	 */
	public void DrawBitmapStretched(BaseGame tbase, int sprite, int tleft, int ttop, int tx2, int ty2) {

		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[sprite], new Rect(tleft, ttop, tx2, ty2), null);

	}


	/**
	 * Draws one unit counter into targetRect. With full recon by treconTurn on the unit, or with
	 * forceFullRecon, the counter sprite gets overlays for move points (own units only), state,
	 * supply and experience, as sprites in mode 1 or shapes in mode 2; otherwise a placeholder
	 * hides the unit. tdata supplies the unit, treconData decides what can be seen.
	 */
	public void DrawUnit(BaseGame tbase, Data tdata, Data treconData, int treconTurn, int tunr, Rect targetRect, Boolean forceFullRecon) {

		int u;
		int s;
		Rect sourceRect;

		if (tbase.graphicsMode == 2) {
			// Built once and kept in the fields, so later calls reuse the same paints.
			if (paintWhite == null) {
				paintWhite = new Paint();
				paintWhite.setColor(Color.WHITE);
				paintWhite.setStyle(Style.FILL);
			}

			if (paintGreen == null) {
				paintGreen = new Paint();
				paintGreen.setColor(Color.rgb(100, 225, 100));
				paintGreen.setStyle(Style.FILL);
			}

			if (paintYellow == null) {
				paintYellow = new Paint();
				paintYellow.setColor(Color.rgb(220, 220, 50));
				paintYellow.setStyle(Style.FILL);
			}

			if (paintRed == null) {
				paintRed = new Paint();
				paintRed.setColor(Color.rgb(220, 000, 000));
				paintRed.setStyle(Style.FILL);
			}

			if (paintBlue == null) {
				paintBlue = new Paint();
				paintBlue.setColor(Color.rgb(000, 000, 220));
				paintBlue.setStyle(Style.FILL);
			}

			if (paintPurple == null) {
				paintPurple = new Paint();
				paintPurple.setColor(Color.rgb(160, 000, 160));
				paintPurple.setStyle(Style.FILL);
			}
		}

		if ((treconData.FullReconOnUnit(tunr, treconTurn) == true) || (forceFullRecon == true)) {

			// A negative sprite index means this type has no counter for its owner, and then
			// nothing at all is drawn for the unit.
			s = tdata.unit[tunr].type.GetCounterSprite(tbase, tdata.unit[tunr].owner);
			if (s > -1) {
				sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right, tbase.assets.rect[s].bottom);
				tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, targetRect, null);

				// Draw moves possible on counter
				if (tdata.unit[tunr].owner == treconTurn) {

					// Move points show only on counters of the viewing side; values other than 1,
					// 2 or 3 show nothing.
					if (tbase.graphicsMode == 1) {
						if (tdata.unit[tunr].movePoints == 3) {
							s = tbase.assets.move3;
							sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right, tbase.assets.rect[s].bottom);
							tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, targetRect, null);
						} else if (tdata.unit[tunr].movePoints == 2) {
							s = tbase.assets.move2;
							sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right, tbase.assets.rect[s].bottom);
							tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, targetRect, null);
						} else if (tdata.unit[tunr].movePoints == 1) {
							s = tbase.assets.move1;
							sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right, tbase.assets.rect[s].bottom);
							tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, targetRect, null);
						}
					}

					if (tbase.graphicsMode == 2) {
						// Mode 2 shows move points as up to three 6 by 10 px white bars on the
						// left, filled from the bottom: 3 points use top + 28, + 42 and + 56, 2
						// the lower two, 1 only the last. Offsets are fixed pixels that ignore
						// targetRect's size.
						if (tdata.unit[tunr].movePoints == 3) {
							tbase.state.frameCanvas.drawRect(targetRect.left + 2, targetRect.top + 28, targetRect.left + 8,
									targetRect.top + 38, paintWhite);
							tbase.state.frameCanvas.drawRect(targetRect.left + 2, targetRect.top + 42, targetRect.left + 8,
									targetRect.top + 52, paintWhite);
							tbase.state.frameCanvas.drawRect(targetRect.left + 2, targetRect.top + 56, targetRect.left + 8,
									targetRect.top + 66, paintWhite);
						} else if (tdata.unit[tunr].movePoints == 2) {
							tbase.state.frameCanvas.drawRect(targetRect.left + 2, targetRect.top + 42, targetRect.left + 8,
									targetRect.top + 52, paintWhite);
							tbase.state.frameCanvas.drawRect(targetRect.left + 2, targetRect.top + 56, targetRect.left + 8,
									targetRect.top + 66, paintWhite);
						} else if (tdata.unit[tunr].movePoints == 1) {
							tbase.state.frameCanvas.drawRect(targetRect.left + 2, targetRect.top + 56, targetRect.left + 8,
									targetRect.top + 66, paintWhite);
						}
					}
				}

				// Mode 1 lays sprites over the whole counter: at most one state signal, one supply
				// signal and one experience mark, picked by thresholds 5, 12, 20 and 30;
				// experience 15 passes 12 but not 20 and gets experience2. Values with no mark
				// leave s at -1.
				if (tbase.graphicsMode == 1) {
					// Draw signals on counter
					if (tdata.unit[tunr].state == UnitState.DISRUPTED) {
						s = tbase.assets.signalDisrupted;
					} else if (tdata.unit[tunr].state == UnitState.SHOCKED) {
						s = tbase.assets.signalShocked;
					} else if (tdata.unit[tunr].state == UnitState.PANICKED) {
						s = tbase.assets.signalPanicked;
					} else {
						s = -1;
					}
					if (s > -1) {
						sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right, tbase.assets.rect[s].bottom);
						tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, targetRect, null);
					}
					if (tdata.unit[tunr].supplyState == SupplyState.PROBLEM) {
						s = tbase.assets.signalSupplyProblem;
					} else if (tdata.unit[tunr].supplyState == SupplyState.OUT) {
						s = tbase.assets.signalOutOfSupply;
					} else {
						s = -1;
					}
					if (s > -1) {
						sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right, tbase.assets.rect[s].bottom);
						tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, targetRect, null);
					}

					// Draw experience on counter
					if (tdata.unit[tunr].experience >= 30) {
						s = tbase.assets.experience4;
					} else if (tdata.unit[tunr].experience >= 20) {
						s = tbase.assets.experience3;
					} else if (tdata.unit[tunr].experience >= 12) {
						s = tbase.assets.experience2;
					} else if (tdata.unit[tunr].experience >= 5) {
						s = tbase.assets.experience1;
					} else {
						s = -1;
					}
					if (s > -1) {
						sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right, tbase.assets.rect[s].bottom);
						tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, targetRect, null);
					}

				}

				if (tbase.graphicsMode == 2) {

					// Status triangle
					Path left = new Path();
					// A 35 px right triangle in the top-left corner carries the state and its
					// mirror in the top-right the supply; the right one is anchored at left + 75,
					// not at targetRect.right.
					left.moveTo(targetRect.left + 0, 0 + targetRect.top);
					left.lineTo(targetRect.left + 35, 0 + targetRect.top);
					left.lineTo(targetRect.left + 0, 35 + targetRect.top);
					left.lineTo(targetRect.left + 0, 0 + targetRect.top);
					left.close();

					// Supply triangle
					Path right = new Path();
					right.moveTo(targetRect.left + 75, 0 + targetRect.top);
					right.lineTo(targetRect.left + 75 - 35, 0 + targetRect.top);
					right.lineTo(targetRect.left + 75, 35 + targetRect.top);
					right.lineTo(targetRect.left + 75, 0 + targetRect.top);
					right.close();

					// Draw Status
					if (tdata.unit[tunr].state == UnitState.DISRUPTED) {
						// Green, yellow and red mark disrupted, shocked and panicked; any other
						// state leaves the corner empty.
						tbase.state.frameCanvas.drawPath(left, paintGreen);
					} else if (tdata.unit[tunr].state == UnitState.SHOCKED) {
						tbase.state.frameCanvas.drawPath(left, paintYellow);
					} else if (tdata.unit[tunr].state == UnitState.PANICKED) {
						tbase.state.frameCanvas.drawPath(left, paintRed);
					}

					// Draw supply
					if (tdata.unit[tunr].supplyState == SupplyState.PROBLEM) {
						// Blue for a supply problem, purple for out of supply.
						tbase.state.frameCanvas.drawPath(right, paintBlue);
					} else if (tdata.unit[tunr].supplyState == SupplyState.OUT) {
						tbase.state.frameCanvas.drawPath(right, paintPurple);
					}

					// Draw experience
					if (tdata.unit[tunr].experience >= 30) {
						// Experience appears as yellow 6 px squares near the right edge: four from
						// 30, three from 20, two from 12 and one from 5, with rows chosen so each
						// count sits about the same middle.
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 19, targetRect.right - 2,
								targetRect.top + 25, paintYellow);
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 28, targetRect.right - 2,
								targetRect.top + 34, paintYellow);
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 10, targetRect.right - 2,
								targetRect.top + 16, paintYellow);
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 42, targetRect.right - 2,
								targetRect.top + 48, paintYellow);
					} else if (tdata.unit[tunr].experience >= 20) {
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 24, targetRect.right - 2,
								targetRect.top + 30, paintYellow);
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 15, targetRect.right - 2,
								targetRect.top + 21, paintYellow);
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 35, targetRect.right - 2,
								targetRect.top + 41, paintYellow);
					} else if (tdata.unit[tunr].experience >= 12) {
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 19, targetRect.right - 2,
								targetRect.top + 25, paintYellow);
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 28, targetRect.right - 2,
								targetRect.top + 34, paintYellow);
					} else if (tdata.unit[tunr].experience >= 5) {
						tbase.state.frameCanvas.drawRect(targetRect.right - 8, targetRect.top + 24, targetRect.right - 2,
								targetRect.top + 30, paintYellow);
					}

				}
			}
		} else {

			// Without recon the placeholder depends only on the viewing side: viewer 1 gets
			// unitUnknown2, every other viewer unitUnknown.
			if (treconTurn == 1) {
				u = tbase.assets.unitUnknown2;
			} else {
				u = tbase.assets.unitUnknown;
			}

			sourceRect = new Rect(tbase.assets.rect[u].left, tbase.assets.rect[u].top, tbase.assets.rect[u].right, tbase.assets.rect[u].bottom);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, targetRect, null);

		}

	}

	
	/**
	 * Shorthand with no experience marks.
	 */
	public void DrawUnitType(BaseGame tbase, UnitType tunitType, int tx1, int ty1, int tx2, int ty2, int tClickZone) {

		DrawUnitType(tbase, tunitType, 0, tx1, ty1, tx2, ty2, tClickZone);
		
	}
	
	
	/**
	 * Draws a unit type's counter for the current turn's player, stretched to the rectangle, with
	 * experience sprite 1-4 in mode 1 only, and then registers the rectangle as a click zone.
	 */
	public void DrawUnitType(BaseGame tbase, UnitType tunitType, int texperienceStar, int tx1, int ty1, int tx2, int ty2, int tClickZone) {

		int s = tunitType.GetCounterSprite(tbase, tbase.data.turn);
		if (s > -1) {
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right,
					tbase.assets.rect[s].bottom), new Rect(tx1, ty1, tx2, ty2), null);
		}

		if (tbase.graphicsMode == 1) {

			// Draw Experience Stars
			if (texperienceStar == 1) {
				s = tbase.assets.experience1;
				tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right,
						tbase.assets.rect[s].bottom), new Rect(tx1, ty1, tx2, ty2), null);
			} else if (texperienceStar == 2) {
				s = tbase.assets.experience2;
				tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right,
						tbase.assets.rect[s].bottom), new Rect(tx1, ty1, tx2, ty2), null);
			} else if (texperienceStar == 3) {
				s = tbase.assets.experience3;
				tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right,
						tbase.assets.rect[s].bottom), new Rect(tx1, ty1, tx2, ty2), null);
			} else if (texperienceStar == 4) {
				s = tbase.assets.experience4;
				tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].right,
						tbase.assets.rect[s].bottom), new Rect(tx1, ty1, tx2, ty2), null);
			}

		}

		// The zone is added whatever tClickZone holds, unlike DrawButton, which skips negative
		// IDs.
		clickCount = clickCount + 1;
		clickZone[clickCount - 1] = new Rect(tx1, ty1, tx2, ty2);
		clickID[clickCount - 1] = tClickZone;
		clickIsMap[clickCount - 1] = false;

	}

	
	/**
	 * One-line button with an empty second caption.
	 */
	public void DrawButton(BaseGame tbase, Boolean tActive, int tx1, int ty1, int tx2, int ty2, String tcaption, int tClickZone, TextSize textSize) {

		DrawButton(tbase, tActive, tx1, ty1, tx2, ty2, tcaption, "", false, tClickZone, textSize);
		
	}
	
	
	/**
	 * Draws a nine-slice button from the highlighted sprites when tActive and the normal ones
	 * otherwise: 8 px corners, stretched edges and a stretched centre, so the rectangle should be
	 * at least 16 px each way for slices not to overlap. The caption is centred in white.
	 */
	public void DrawButton(BaseGame tbase, Boolean tActive, int tx1, int ty1, int tx2, int ty2, String tcaption, String tcaption2, Boolean twoLines,
			int tClickZone, TextSize textSize) {

		Rect trect;

		if (tActive) {
			// Slices go clockwise from the top-left: 1 corner, 2 top, 3 corner, 4 right, 5 corner,
			// 6 bottom, 7 corner, 8 left, 9 centre.
			trect = new Rect(tx1, ty1, tx1 + 8, ty1 + 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonh1], trect, null);

			trect = new Rect(tx1 + 8, ty1, tx2 - 8, ty1 + 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonh2], trect, null);

			trect = new Rect(tx2 - 8, ty1, tx2, ty1 + 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonh3], trect, null);

			trect = new Rect(tx2 - 8, ty1 + 8, tx2, ty2 - 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonh4], trect, null);

			trect = new Rect(tx2 - 8, ty2 - 8, tx2, ty2);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonh5], trect, null);

			trect = new Rect(tx1 + 8, ty2 - 8, tx2 - 8, ty2);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonh6], trect, null);

			trect = new Rect(tx1, ty2 - 8, tx1 + 8, ty2);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonh7], trect, null);

			trect = new Rect(tx1, ty1 + 8, tx1 + 8, ty2 - 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonh8], trect, null);

			trect = new Rect(tx1 + 8, ty1 + 8, tx2 - 8, ty2 - 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonh9], trect, null);
		} else {
			trect = new Rect(tx1, ty1, tx1 + 8, ty1 + 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button1], trect, null);

			trect = new Rect(tx1 + 8, ty1, tx2 - 8, ty1 + 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button2], trect, null);

			trect = new Rect(tx2 - 8, ty1, tx2, ty1 + 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button3], trect, null);

			trect = new Rect(tx2 - 8, ty1 + 8, tx2, ty2 - 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button4], trect, null);

			trect = new Rect(tx2 - 8, ty2 - 8, tx2, ty2);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button5], trect, null);

			trect = new Rect(tx1 + 8, ty2 - 8, tx2 - 8, ty2);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button6], trect, null);

			trect = new Rect(tx1, ty2 - 8, tx1 + 8, ty2);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button7], trect, null);

			trect = new Rect(tx1, ty1 + 8, tx1 + 8, ty2 - 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button8], trect, null);

			trect = new Rect(tx1 + 8, ty1 + 8, tx2 - 8, ty2 - 8);
			tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.button9], trect, null);
		}
		
		Rect rText = new Rect();

		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		// minusy moves the baseline below the vertical middle by a quarter of the text size so the
		// text looks centred: 6 for NORMAL at 24 px.
		int minusy = 0;
		if (textSize == TextSize.TINY) minusy = 4;
		if (textSize == TextSize.NORMAL) minusy = 6;
		if (textSize == TextSize.BIG) minusy = 9;
		if (textSize == TextSize.TITLE) minusy = 12;
		if (textSize == TextSize.TINY) pText.setTextSize(16);
		if (textSize == TextSize.NORMAL) pText.setTextSize(24);
		if (textSize == TextSize.BIG) pText.setTextSize(36);
		if (textSize == TextSize.TITLE) pText.setTextSize(48);
		
		pText.setAntiAlias(true);
		pText.setSubpixelText(true);
		pText.setTextAlign(Align.LEFT);

		if (twoLines) {
			pText.getTextBounds(tcaption, 0, tcaption.length(), rText);
			// Centring from measured bounds: a 200 px button and text 80 px wide give deltax 60.
			// Two captions sit at mid - minusy and mid + 3 * minusy, e.g. mid - 6 and mid + 18 for
			// NORMAL.
			int deltax = ((tx2 - tx1) - rText.width()) / 2;
			tbase.state.frameCanvas.drawText(tcaption, tx1 + deltax, ((ty1 + ty2) / 2) + (minusy) - (minusy * 2), pText);
			pText.getTextBounds(tcaption2, 0, tcaption2.length(), rText);
			deltax = ((tx2 - tx1) - rText.width()) / 2;
			tbase.state.frameCanvas.drawText(tcaption2, tx1 + deltax, ((ty1 + ty2) / 2) + (minusy) + (minusy * 2), pText);
		} else {
			pText.getTextBounds(tcaption, 0, tcaption.length(), rText);
			int deltax = ((tx2 - tx1) - rText.width()) / 2;
			tbase.state.frameCanvas.drawText(tcaption, tx1 + deltax, ((ty1 + ty2) / 2) + (minusy), pText);
		}

		// A negative ID draws the button without making it clickable.
		if (tClickZone > -1) {
			clickCount = clickCount + 1;
			clickZone[clickCount - 1] = new Rect(tx1, ty1, tx2, ty2);
			clickID[clickCount - 1] = tClickZone;
			clickIsMap[clickCount - 1] = false;
		}

	}

	
	/**
	 * Greyed nine-slice button from the buttonl sprites with a light grey caption; it is never
	 * registered as a click zone.
	 */
	public void DrawButtonInactive(BaseGame tbase, int tx1, int ty1, int tx2, int ty2, String tcaption, TextSize textSize) {

		Rect trect;

		trect = new Rect(tx1, ty1, tx1 + 8, ty1 + 8);
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl1], trect, null);

		trect = new Rect(tx1 + 8, ty1, tx2 - 8, ty1 + 8);
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl2], trect, null);

		trect = new Rect(tx2 - 8, ty1, tx2, ty1 + 8);
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl3], trect, null);

		trect = new Rect(tx2 - 8, ty1 + 8, tx2, ty2 - 8);
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl4], trect, null);

		trect = new Rect(tx2 - 8, ty2 - 8, tx2, ty2);
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl5], trect, null);

		trect = new Rect(tx1 + 8, ty2 - 8, tx2 - 8, ty2);
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl6], trect, null);

		trect = new Rect(tx1, ty2 - 8, tx1 + 8, ty2);
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl7], trect, null);

		trect = new Rect(tx1, ty1 + 8, tx1 + 8, ty2 - 8);
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl8], trect, null);

		trect = new Rect(tx1 + 8, ty1 + 8, tx2 - 8, ty2 - 8);
		tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, tbase.assets.rect[tbase.assets.buttonl9], trect, null);

		Rect rText = new Rect();

		Paint pText = new Paint();
		pText.setColor(Color.LTGRAY);
		int minusy = 0;
		if (textSize == TextSize.TINY) minusy = 4;
		if (textSize == TextSize.NORMAL) minusy = 6;
		if (textSize == TextSize.BIG) minusy = 9;
		if (textSize == TextSize.TITLE) minusy = 12;
		if (textSize == TextSize.TINY) pText.setTextSize(16);
		if (textSize == TextSize.NORMAL) pText.setTextSize(24);
		if (textSize == TextSize.BIG) pText.setTextSize(36);
		if (textSize == TextSize.TITLE) pText.setTextSize(48);
		pText.setAntiAlias(true);
		pText.setSubpixelText(true);
		pText.setTextAlign(Align.LEFT);
		pText.getTextBounds(tcaption, 0, tcaption.length(), rText);
		int deltax = ((tx2 - tx1) - rText.width()) / 2;
		tbase.state.frameCanvas.drawText(tcaption, tx1 + deltax, ((ty1 + ty2) / 2) + (minusy), pText);

	}

	
	/**
	 * Registers a hit rectangle without drawing; all four edges count as inside, see GetMouseZone.
	 */
	public void AddClickZone(int tx1, int ty1, int tx2, int ty2, int tClickZone) {

		clickCount = clickCount + 1;
		clickZone[clickCount - 1] = new Rect(tx1, ty1, tx2, ty2);
		clickID[clickCount - 1] = tClickZone;
		clickIsMap[clickCount - 1] = false;

	}

	
	/**
	 * Returns the ID of the first registered zone containing the point, searching in registration
	 * order, so an earlier zone wins where zones overlap. When that zone is the map, the point is
	 * also turned into a hex for the given type before returning; -1 means no hit.
	 */
	public int GetMouseZone(BaseGame tbase, int mx, int my, int type) {

		int t = -1;

		// Testing below 1 rejects the -1 no-touch sentinels, and also row and column 0.
		if ((mx < 1) || (my < 1)) {
			return t;
		}

		for (int i = 0; i < clickCount; i++) {
			if ((clickZone[i].left <= mx) && (clickZone[i].right >= mx) && (clickZone[i].top <= my) && (clickZone[i].bottom >= my)) {
				// Convert into MapCoordinates if needed
				if (clickIsMap[i] == true) {
					// The zone's top-left corner is passed as the map origin.
					SetMapHexClicked(tbase, clickZone[i].left, clickZone[i].top, mx, my, type);
				}
				return clickID[i];
			}
		}
		return t;

	}

	
	/**
	 * Turns a canvas point inside the map zone whose top-left is (mapX, mapY) into a hex column
	 * and row, adding the scroll offset cornerPixelX/Y. Type 1 writes clickMapX/Y and type 2
	 * releaseMapX/Y, -1 meaning no hex; other types compute but store nothing.
	 */
	public void SetMapHexClicked(BaseGame tbase, int mapX, int mapY, int useX, int useY, int type) {

		int tx;
		int ty;
		int ix, iy;
		int cx, cy;
		Coordinate coord;
		// Grid sizes at the current scale: columns 106 px apart, rows 96 px high, odd columns
		// lowered by 48, and a 22 px slanted strip at each column's left shared with the
		// neighbours.
		int SIZ96 = (int) (96 * tbase.state.scale);
		int SIZ48 = (int) (48 * tbase.state.scale);
		int SIZ22 = (int) (22 * tbase.state.scale);
		int SIZ106 = (int) (106 * tbase.state.scale);

		// Convert coordinates into map coordinates
		tx = useX - mapX;
		ty = useY - mapY;

		// Add hexcorner offset
		tx = tx + tbase.state.cornerPixelX;
		ty = ty + tbase.state.cornerPixelY;

		// Recalculate click from pixels to hex
		ix = (tx) / SIZ106;
		// Odd columns sit half a row lower, so their y is taken back by 48 before the row is
		// found; only odd columns up to 23 are listed.
		if ((ix == 1) || (ix == 3) || (ix == 5) || (ix == 7) || (ix == 9) || (ix == 11) || (ix == 13) || (ix == 15) || (ix == 17) || (ix == 19)
				|| (ix == 21) || (ix == 23)) {
			ty = ty - SIZ48;
		}

		// Check if we clicked inside the useful region
		if (ty < 0) {
			// A negative y here means the point lies above the first hex of an odd column.
			if (type == 1) {
				clickMapX = -1;
				clickMapY = -1;
			} else if (type == 2) {
				releaseMapX = -1;
				releaseMapY = -1;
			}
		} else {
			// At scale 1, tx 250 and ty 130 give ix 2 (even, no shift), iy 1, cx 38 and cy 34; cx
			// is past the 22 px strip, so the hex is (2, 1).
			iy = (ty) / SIZ96;

			cx = (tx) % SIZ106;
			cy = (ty) % SIZ96;

			// Hex Calculation
			if (cx < SIZ22) {
				// Slanted left edge: decide between this hex and its left neighbour
				if (cy < SIZ48) {
					// Upper half of the strip: the edge runs from (22, 0) down to the left with
					// slope 2.1, and points left of it belong to neighbour 6. For cx 10, cy 20:
					// (22 - 10) * 2.1 - 20 = 5.2 > 0, so the neighbour is picked.
					if (((SIZ22 - cx) * 2.1) - (cy) > (0)) {
						coord = tbase.data.HexNeighbour(ix, iy, 6);
					} else {
						coord = new Coordinate(ix, iy);
					}
				} else {
					// Lower half: the edge runs back out from (0, 48); a point with cx * 2.1 above
					// its depth below the middle stays in this hex, else it goes to neighbour 5.
					// For cx 5, cy 70: 10.5 - 22 < 0, so neighbour 5.
					if ((cx * 2.1) - ((cy - SIZ48)) > (0)) {
						coord = new Coordinate(ix, iy);
					} else {
						coord = tbase.data.HexNeighbour(ix, iy, 5);
					}
				}
			} else {
				// Outside the strip, only this test bounds the hex. Results in the strip are bounded
				// by the check below.
				if ((ix < tbase.data.width) && (iy < tbase.data.height)) {
					coord = new Coordinate(ix, iy);
				} else {
					coord = new Coordinate();
				}
			}

			// A neighbour from HexNeighbour can be off the map, so both onMap and the map bounds
			// are checked before storing.
			if (coord.onMap && coord.x < tbase.data.width && coord.y < tbase.data.height) {
				if (type == 1) {
					clickMapX = coord.x;
					clickMapY = coord.y;
				} else if (type == 2) {
					releaseMapX = coord.x;
					releaseMapY = coord.y;
				}
			} else {
				if (type == 1) {
					clickMapX = -1;
					clickMapY = -1;
				} else if (type == 2) {
					releaseMapX = -1;
					releaseMapY = -1;
				}
			}
		}

	}

	
	/**
	 * Fits the map box into the canvas below the 160 px header with 17 px margins, centres it,
	 * stores how many whole hexes fit in state.widthInHex and heightInHex, then draws through the
	 * other DrawMap.
	 */
	public void DrawMap(BaseGame tbase, Data tdata, Data treconData, int godTurn, int tClickZone) {

		int WID22 = 22;
		int HEI48 = 48;
		int WID34 = 34;
		int HEI17 = 17;
		int HEI160 = 160;
		int WID106 = 106;
		int HEI96 = 96;

		// Scale values
		WID22 = (int) (WID22 * tbase.state.scale);
		HEI48 = (int) (HEI48 * tbase.state.scale);
		WID34 = (int) (WID34 * tbase.state.scale);
		HEI17 = (int) (HEI17 * tbase.state.scale);
		HEI160 = (int) (HEI160 * tbase.state.scale);
		WID106 = (int) (WID106 * tbase.state.scale);
		HEI96 = (int) (HEI96 * tbase.state.scale);

		// Calculate Mapdimensions
		int maxwidth = (tbase.data.width * WID106) + WID22;
		int maxheight = (tbase.data.height * (HEI96)) + HEI48;

		// Mapsize to fit screenspace
		int mw = (tbase.state.frameCanvas.getWidth() - 34) - 0;
		int mh = (tbase.state.frameCanvas.getHeight() - 160 - 17) - 0;

		// Trim box back to size of map if bigger
		mw = Math.min(mw, maxwidth);
		mh = Math.min(mh, maxheight);

		// At scale 1 on a 1280 by 800 canvas with a 10 by 6 map: maxwidth 1082 and maxheight 624,
		// mw 1082 and mh 623, so mx is 99 and my is 8 + 160 = 168.
		int mx = ((tbase.state.frameCanvas.getWidth() - mw) / 2);
		int my = ((tbase.state.frameCanvas.getHeight() - 160 - mh) / 2) + 160;

		// Calculate fitting map limits
		tbase.state.widthInHex = Math.min(tbase.data.width, (mw - WID22) / (WID106));
		tbase.state.heightInHex = Math.min(tbase.data.height, (mh / (HEI96)));

		// mx + mw and my + mh are right and bottom edges, which the other DrawMap receives as
		// mapWidth and mapHeight.
		DrawMap(tbase, tdata, treconData, godTurn, mx, my, mx + mw, my + mh, tClickZone);

	}

	/**
	 * Draws every visible hex of tdata inside the box (mapX, mapY)-(mapWidth, mapHeight), scrolled
	 * by cornerPixelX/Y: terrain, control, rivers, borders, cursors, place names, the units
	 * godTurn can see through treconData and the combat arrow. Then the whole box is registered as
	 * the map click zone with ID tClickZone.
	 */
	public void DrawMap(BaseGame tbase, Data tdata, Data treconData, int godTurn, int mapX, int mapY, int mapWidth, int mapHeight, int tClickZone) {

		int px, py;
		int tx, ty, ix, iy;
		Coordinate thex[] = new Coordinate[7];
		int iz, iz2;
		int[] ext;
		int s;
		Rect sourceRect;
		Rect destRect;
		Paint pRaster;
		Paint pHighlight;
		Paint pHighlightRed;
		Paint pHighlightBlue;
		Paint pCursor;
		Paint pCursorRed;
		Paint pArrowStroke;
		Paint pArrow;
		Boolean ok;
		Path clip;
		Path arrow;
		// Sheet cells are 128 by 96; only destination sizes and unit offsets are scaled, so a
		// scale other than 1 stretches the cells.
		int WID128 = 128;
		int HEI96 = 96;
		int WID106 = 106;
		int HEI48 = 48;
		int WID76 = 76;
		int WID26 = 26;
		int WID23 = 23;
		int WID29 = 29;
		int WID20 = 20;
		int WID32 = 32;
		int WID10 = 10;
		int WID7 = 7;
		int WID13 = 13;
		int WID4 = 4;
		int WID16 = 16;

		// Scale values
		WID76 = (int) (WID76 * tbase.state.scale);
		WID23 = (int) (WID23 * tbase.state.scale);
		WID29 = (int) (WID29 * tbase.state.scale);
		WID20 = (int) (WID20 * tbase.state.scale);
		WID26 = (int) (WID26 * tbase.state.scale);
		WID32 = (int) (WID32 * tbase.state.scale);
		WID10 = (int) (WID10 * tbase.state.scale);
		WID7 = (int) (WID7 * tbase.state.scale);
		WID13 = (int) (WID13 * tbase.state.scale);
		WID4 = (int) (WID4 * tbase.state.scale);
		WID16 = (int) (WID16 * tbase.state.scale);

		WID106 = (int) (WID106 * tbase.state.scale);
		WID128 = (int) (WID128 * tbase.state.scale);
		HEI96 = (int) (HEI96 * tbase.state.scale);
		HEI48 = (int) (HEI48 * tbase.state.scale);

		// Prepare Paints
		pRaster = new Paint(Paint.ANTI_ALIAS_FLAG);
		pRaster.setColor(Color.GRAY);
		pRaster.setStrokeWidth(2);
		pRaster.setStyle(Paint.Style.STROKE);

		pHighlight = new Paint();
		pHighlight.setColor(Color.WHITE);
		pHighlight.setStrokeWidth(10);
		pHighlight.setStyle(Paint.Style.STROKE);

		pHighlightRed = new Paint();
		pHighlightRed.setColor(Color.RED);
		pHighlightRed.setStrokeWidth(10);
		pHighlightRed.setStyle(Paint.Style.STROKE);

		pHighlightBlue = new Paint();
		pHighlightBlue.setColor(Color.BLUE);
		pHighlightBlue.setStrokeWidth(10);
		pHighlightBlue.setStyle(Paint.Style.STROKE);

		pCursor = new Paint();
		pCursor.setColor(Color.WHITE);
		pCursor.setStrokeWidth(20);
		pCursor.setStyle(Paint.Style.STROKE);

		pCursorRed = new Paint();
		pCursorRed.setColor(Color.RED);
		pCursorRed.setStrokeWidth(20);
		pCursorRed.setStyle(Paint.Style.STROKE);

		pArrowStroke = new Paint();
		pArrowStroke.setColor(Color.RED);
		pArrowStroke.setStrokeWidth(3);
		pArrowStroke.setStyle(Paint.Style.STROKE);

		pArrow = new Paint();
		pArrow.setColor(Color.rgb(128, 0, 0));
		pArrow.setStyle(Paint.Style.FILL);

		// Setup clipping region
		clip = new Path();
		clip.moveTo(mapX, mapY);
		clip.lineTo(mapWidth, mapY);
		clip.lineTo(mapWidth, mapHeight);
		clip.lineTo(mapX, mapHeight);
		clip.lineTo(mapX, mapY);
		clip.close();

		// Select first viewer for whole game from the very start of game...
		if (tbase.data.aiStarted == null) {
			tbase.data.aiStarted = false;
		}

		// aiStarted is a Boolean that may be null and is set to false above before this test
		// unboxes it. Until the AI has started, the viewer follows tdata's turn; afterwards
		// viewerTurn is left as it is.
		if (tbase.data.aiStarted == false) {
			tbase.state.viewerTurn = tdata.turn;
		}

		// Set clipping persistent
		tbase.state.frameCanvas.clipRect(mapX, mapY, mapWidth, mapHeight, Op.REPLACE);

		// Cycle over all hexes
		for (ix = 0; ix < tdata.width; ix++) {
			// Hexes are visited column by column, top to bottom; cells are 128 px wide on a 106 px
			// step, so later hexes paint over the overlapping part of earlier ones.
			for (iy = 0; iy < tdata.height; iy++) {

				// Check Visibility
				px = mapX + (WID106 * ix);
				// px, py is the cell's top-left in unscrolled map pixels.
				py = mapY + (HEI96 * iy);
				if ((ix == 1) || (ix == 3) || (ix == 5) || (ix == 7) || (ix == 9) || (ix == 11) || (ix == 13) || (ix == 15) || (ix == 17) || (ix == 19)
						|| (ix == 21) || (ix == 23)) {
					py = py + HEI48;
				}

				// A hex is skipped when its cell lies wholly outside the visible window. With
				// cornerPixelX 300 and mapX 99, column 2 (px 311, right edge 439) passes the left
				// test against 399, column 1 (right edge 333) does not.
				ok = true;
				if (px + WID128 < tbase.state.cornerPixelX + mapX) {
					ok = false;
				} else if (px > tbase.state.cornerPixelX + mapWidth) {
					ok = false;
				}

				if (py + HEI96 < tbase.state.cornerPixelY + mapY) {
					ok = false;
				} else if (py > tbase.state.cornerPixelY + mapHeight) {
					ok = false;
				}

				if (ok) {

					// Correct for viewport
					px = px - tbase.state.cornerPixelX;
					py = py - tbase.state.cornerPixelY;

					// Create Hexshape
					if (tbase.graphicsMode == 2) {

						// Setup clipping region
						clip = new Path();

						// Hex outline in unscaled sprite coordinates
						clip.moveTo(px + 22 - 0, py + 0);
						clip.lineTo(px + 22 - 0 + 83, py + 0);
						clip.lineTo(px + 22 - 0 + 105, py + 45);
						clip.lineTo(px + 22 - 0 + 105, py + 45 + 9);
						clip.lineTo(px + 22 - 0 + 83, py + 96);
						clip.lineTo(px + 22 - 0 - 0, py + 96);
						clip.lineTo(px + 22 - 0 - 22, py + 45 + 8);
						clip.lineTo(px + 22 - 0 - 22, py + 45);
						clip.lineTo(px + 22 - 0, py + 0);

						// The path clip replaces the map box clip, so mode 2 drawing is limited to
						// this hex until the full-canvas clip is restored at the end of the hex.
						clip.close();

						// Set clippath
						tbase.state.frameCanvas.clipPath(clip, Op.REPLACE);

					}

					
					// Draw Landscape Base
					s = tdata.hex[ix][iy].landscape.GetBaseSprite(tbase, tdata.hex[ix][iy].owner);
					// The base sprite depends on landscape and hex owner; -1 means none.
					if (s > -1) {
						sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].left + 128, tbase.assets.rect[s].top
								+ 96);
						destRect = new Rect(px, py, px + WID128, py + HEI96);
						tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, destRect, null);
					}

					// done[side] marks neighbour sides already covered by an exterior drawn on
					// this hex, carried across all three levels; sides run 1-6 and slot 0 is not
					// used.
					int[] done = new int[7];
					for (iz = 1; iz < 7; iz++) {
						// The six neighbours; onMap, drawable and overruleLandscape, which makes
						// the neighbour's own landscape field stand in for the map's, are tested
						// separately below.
						thex[iz] = tdata.HexNeighbour(ix, iy, iz);
						done[iz] = 0;
					}

					if (tbase.graphicsMode == 1) {

						// Check if Core sprites shall be drawn below exteriors
						if (tbase.data.hex[ix][iy].landscape.DrawCoreSpriteLast() == false) {
							// Most landscapes draw their core sprite before the exteriors; those
							// that ask for it last get it inside level 3, after the borders.
							s = tdata.hex[ix][iy].landscape.GetCoreSprite(tbase);
							if (s > -1) {
								sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].left + 128, tbase.assets.rect[s].top
										+ 96);
								destRect = new Rect(px, py, px + WID128, py + HEI96);
								tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, destRect, null);
							}
						}

						// Process zLevels 1-2-3
						for (int zlevel = 1; zlevel <= 3; zlevel++) {

							// Level 3 draws control, rivers, borders and any late core sprite
							// before its own exteriors, so exteriors of levels 1 and 2 sit below
							// these and those of level 3 above.
							if (zlevel == 3) {

								// Draw hex-control
								if ((tdata.hex[ix][iy].moveCost >= 999) && (tdata.hex[ix][iy].placementPossible == false)) {
									// A hex with moveCost 999 or more and no placement is
									// highlighted only when it is the combat hex, in red; every
									// other hex is white when godTurn owns it and red otherwise.
									if ((tbase.state.combatX == ix) && (tbase.state.combatY == iy)) {
										s = tbase.assets.highlightRed;
										sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].left + 128,
												tbase.assets.rect[s].top + 96);
										destRect = new Rect(px, py, px + WID128, py + HEI96);
										tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, destRect, null);
									}
								} else {
									if (tdata.hex[ix][iy].owner == godTurn) {
										s = tbase.assets.highlightWhite;
									} else {
										s = tbase.assets.highlightRed;
									}
									sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].left + 128, tbase.assets.rect[s].top
											+ 96);
									destRect = new Rect(px, py, px + WID128, py + HEI96);
									tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, destRect, null);
								}

								// Draw Hex Rivers
								if (tbase.totalMemory >= 28) {
									// Convert river bools into basic byte
									int t2;
									// River flags become six 0/1 index values in ext[1..6]; t2
									// counts the river sides.
									ext = new int[7];
									t2 = 0;
									for (iz = 1; iz < 7; iz++) {
										if (tdata.hex[ix][iy].river[iz - 1] == true) {
											ext[iz] = 1;
											t2 = t2 + 1;
										}
									}

									if (t2 > 0) {
										s = tbase.assets.exteriorsRiverQuality;
										tx = tbase.assets.rect[s].left;
										ty = tbase.assets.rect[s].top;

										// Get sprite from bitMappedsprite
										s = tbase.assets.SPRITE64[ext[1]][ext[2]][ext[3]][ext[4]][ext[5]][ext[6]];
										// SPRITE64 maps the six flags to one of 64 combined
										// sprites, and SHEETX/SHEETY give its cell in 128 by 96
										// steps from the river base sprite on sheet3; a river on
										// sides 1 and 4 uses SPRITE64[1][0][0][1][0][0].
										tx = tx + (tbase.assets.SHEETX[s] * 128);
										ty = ty + (tbase.assets.SHEETY[s] * 96);

										tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet3, new Rect(tx, ty, tx + 128, ty + 96),
												new Rect(px, py, px + WID128, py + HEI96), null);
									}
								} else {
									// With totalMemory below 28 rivers become blue lines along the
									// edges instead; the offsets are not scaled.
									for (iz = 1; iz < 7; iz++) {
										if (tdata.hex[ix][iy].river[iz - 1] == true) {

											// Draw side 1-6
											// 6-----1
											// / \
											// 5 2
											// \ /
											// 4-----3
											if (iz == 1) {
												tbase.state.frameCanvas.drawLine(px + 22, py + 0, px + 22 + 83, py + 0, pHighlightBlue);
											}

											if (iz == 2) {
												tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 0, px + 127, py + 45, pHighlightBlue);
												tbase.state.frameCanvas.drawLine(px + 127, py + 45, px + 127, py + 45 + 4, pHighlightBlue);
											}

											if (iz == 3) {
												tbase.state.frameCanvas.drawLine(px + 127, py + 53, px + 22 + 83, py + 96, pHighlightBlue);
												tbase.state.frameCanvas.drawLine(px + 127, py + 49, px + 127, py + 53, pHighlightBlue);
											}

											if (iz == 4) {
												tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 96, px + 22, py + 96, pHighlightBlue);
											}

											if (iz == 5) {
												tbase.state.frameCanvas.drawLine(px + 22, py + 96, px + 0, py + 45 + 8, pHighlightBlue);
												tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45 + 4, pHighlightBlue);
											}

											if (iz == 6) {
												tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45 + 4, pHighlightBlue);
												tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 4, px + 22, py + 0, pHighlightBlue);
											}

										}
									}
								}

								// Draw National Borders
								for (iz = 1; iz < 7; iz++) {
									// A border sprite, edge1 + side - 1, is drawn on each side
									// whose on-map neighbour has a different owner.
									if (thex[iz].onMap) {
										if (tdata.hex[ix][iy].owner != tdata.hex[thex[iz].x][thex[iz].y].owner) {

											// If it's uninhabitated wilderness it will not be drawn, even if there is a
											// unit standing on it
											if ((tbase.data.hex[ix][iy].owner != -1) && (tbase.data.hex[thex[iz].x][thex[iz].y].owner != -1)) {

												s = tbase.assets.edge1 + iz - 1;
												sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].left + 128,
														tbase.assets.rect[s].top + 96);
												destRect = new Rect(px, py, px + WID128, py + HEI96);
												tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, destRect, null);

											}
										}
									}
								}

								// Draw Core sprite last?
								if (tbase.data.hex[ix][iy].landscape.DrawCoreSpriteLast() == true) {
									s = tdata.hex[ix][iy].landscape.GetCoreSprite(tbase);
									if (s > -1) {
										sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].left + 128,
												tbase.assets.rect[s].top + 96);
										destRect = new Rect(px, py, px + WID128, py + HEI96);
										tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, destRect, null);
									}
								}

							}

							// Exteriors are parts of a neighbour's landscape drawn over this hex.
							// A neighbour takes part at the level equal to its exterior z value,
							// and only if that value is at least this hex's own z value, so higher
							// terrain covers lower and not the reverse.
							for (iz = 1; iz < 7; iz++) {
								if ((thex[iz].drawable) && done[iz] != 1) {

									LandscapeType tLand;

									if (thex[iz].overruleLandscape == false) {
										tLand = tdata.hex[thex[iz].x][thex[iz].y].landscape;
									} else {
										tLand = thex[iz].landscape;
									}

									if (tLand.GetExteriorZValue() == zlevel) {
										if (tLand.GetExteriorZValue() >= tdata.hex[ix][iy].landscape.GetZValue()) {

											// For the neighbour on side 4, a landscape with a top
											// sprite draws that whole sprite over this hex instead
											// of an edge exterior.
											if ((tLand.GetTopSprite(tbase) > -1) && iz == 4) {
												s = tLand.GetTopSprite(tbase);
												tx = tbase.assets.rect[s].left;
												ty = tbase.assets.rect[s].top;
												tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, new Rect(tx, ty, tx + 128, ty + 96), new Rect(px, py,
														px + WID128, py + HEI96), null);

											} else {

												// Is there at all an exterior to be drawn?
												if (tLand.GetExteriorSprite(tbase, tdata.hex[ix][iy].landscape) > -1) {

													// Only draw if the neighbour landscape is different from this...
													if (tLand.GetExteriorSprite(tbase, tdata.hex[ix][iy].landscape) != tdata.hex[ix][iy].landscape
															.GetExteriorSprite(tbase, tdata.hex[ix][iy].landscape)) {

														// Combined 64-variant exterior sprite, or the alternate sheet if memory allows
														if ((tLand.ExteriorIsOnly6Sprite() == false) || ((tbase.totalMemory >= 24) && (tLand.AlternateExteriorSpriteSheet() > -1))) {

															// Build ext byte
															ext = new int[7];
															// Combined mode: one sprite covers every side whose
															// neighbour has the same exterior sprite. Matching
															// sides are flagged in ext and marked done, so later
															// iterations skip them; forest on sides 2 and 3
															// gives ext 0,1,1,0,0,0 and a single draw.
															ext[iz] = 1;
															done[iz] = 1;
															for (iz2 = 1; iz2 < 7; iz2++) {
																if ((iz != iz2) && thex[iz2].drawable) {

																	LandscapeType tLandNeighbour;
																	if (thex[iz2].overruleLandscape == false) {
																		tLandNeighbour = tdata.hex[thex[iz2].x][thex[iz2].y].landscape;
																	} else {
																		tLandNeighbour = thex[iz2].landscape;
																	}

																	if (tLand.GetExteriorSprite(tbase, tdata.hex[ix][iy].landscape) == tLandNeighbour
																			.GetExteriorSprite(tbase, tdata.hex[ix][iy].landscape)) {
																		ext[iz2] = 1;
																		done[iz2] = 1;
																	} else {
																		ext[iz2] = 0;
																	}

																}
															}

															// The alternate sheet is chosen with totalMemory 24
															// or more and a sheet number of 0 or more, and is
															// drawn when that number is 2.
															if ((tbase.totalMemory >= 24) && (tLand.AlternateExteriorSpriteSheet() > -1)) {

																s = tLand.GetAlternateExteriorSprite(tbase);
																tx = tbase.assets.rect[s].left;
																ty = tbase.assets.rect[s].top;

																// Get sprite from bitMappedsprite
																s = tbase.assets.SPRITE64[ext[1]][ext[2]][ext[3]][ext[4]][ext[5]][ext[6]];
																tx = tx + (tbase.assets.SHEETX[s] * 128);
																ty = ty + (tbase.assets.SHEETY[s] * 96);

																if (tLand.AlternateExteriorSpriteSheet() == 2) {
																	tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet2, new Rect(tx, ty, tx + 128, ty + 96), new Rect(px, py,
																			px + WID128, py + HEI96), null);
																}

															}

															else {
																// Otherwise the combined cell is found from the
																// landscape's own exterior sprite on the main sheet.
																s = tLand.GetExteriorSprite(tbase, tdata.hex[ix][iy].landscape);
																tx = tbase.assets.rect[s].left;
																ty = tbase.assets.rect[s].top;

																// Get sprite from bitMappedsprite
																s = tbase.assets.SPRITE64[ext[1]][ext[2]][ext[3]][ext[4]][ext[5]][ext[6]];
																tx = tx + (tbase.assets.SHEETX[s] * 128);
																ty = ty + (tbase.assets.SHEETY[s] * 96);

																tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, new Rect(tx, ty, tx + 128, ty + 96),
																		new Rect(px, py, px + WID128, py + HEI96), null);

															}
														}
														else {

															// Draw in old 6 sprite mode
															s = tLand.GetExteriorSprite(tbase, tdata.hex[ix][iy].landscape);
															// Six-sprite layout: the sprites for sides 1 to 6
															// sit side by side, so side iz is (iz - 1) * 128 px
															// right of the first, e.g. 256 px for side 3.
															tx = tbase.assets.rect[s].left;
															ty = tbase.assets.rect[s].top;
															tx = tx + ((iz - 1) * 128);
															tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, new Rect(tx, ty, tx + 128, ty + 96),
																	new Rect(px, py, px + WID128, py + HEI96), null);
															done[iz] = 1;

														}
													} else {
														// An exterior identical to this hex's own adds
														// nothing, so the side is only marked done.
														done[iz] = 1;
													}
												} else {
													done[iz] = 1;
												}
											}
										}
									}

								} else {
									// A side that is not drawable is marked done and is skipped on
									// the remaining levels too.
									done[iz] = 1;
								}

							}
						}
					}

					if (tbase.graphicsMode == 2) {
						// Mode 2 draws the core sprite at unscaled size, then outlines the hex in
						// red or white on the same ownership rule as the mode 1 highlight.
						s = tdata.hex[ix][iy].landscape.GetCoreSprite(tbase);
						if (s > -1) {
							sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].left + 128, tbase.assets.rect[s].top
									+ 96);
							destRect = new Rect(px, py, px + 128, py + 96);
							tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, destRect, null);
						}

						// Paint hex owner
						if ((tdata.hex[ix][iy].moveCost >= 999) && (tdata.hex[ix][iy].placementPossible == false)) {
							if ((tbase.state.combatX == ix) && (tbase.state.combatY == iy)) {
								s = tbase.assets.highlightRed;
							}
						} else {
							if (tdata.hex[ix][iy].owner == godTurn) {
								s = tbase.assets.highlightWhite;
							} else {
								s = tbase.assets.highlightRed;
							}
						}

						// s still holds the core sprite index unless a highlight was assigned
						// above; only the two highlight values draw an outline.
						if (s == tbase.assets.highlightRed) {
							tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 0, px + 127, py + 45, pHighlightRed);
							tbase.state.frameCanvas.drawLine(px + 127, py + 45, px + 127, py + 53, pHighlightRed);
							tbase.state.frameCanvas.drawLine(px + 127, py + 53, px + 22 + 83, py + 96, pHighlightRed);
							tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 96, px + 22, py + 96, pHighlightRed);
							tbase.state.frameCanvas.drawLine(px + 22, py + 96, px + 0, py + 45 + 8, pHighlightRed);
							tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45, pHighlightRed);
							tbase.state.frameCanvas.drawLine(px + 0, py + 45, px + 22, py + 0, pHighlightRed);
							tbase.state.frameCanvas.drawLine(px + 22, py + 0, px + 22 + 83, py + 0, pHighlightRed);
						}

						if (s == tbase.assets.highlightWhite) {
							tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 0, px + 127, py + 45, pHighlight);
							tbase.state.frameCanvas.drawLine(px + 127, py + 45, px + 127, py + 53, pHighlight);
							tbase.state.frameCanvas.drawLine(px + 127, py + 53, px + 22 + 83, py + 96, pHighlight);
							tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 96, px + 22, py + 96, pHighlight);
							tbase.state.frameCanvas.drawLine(px + 22, py + 96, px + 0, py + 45 + 8, pHighlight);
							tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45, pHighlight);
							tbase.state.frameCanvas.drawLine(px + 0, py + 45, px + 22, py + 0, pHighlight);
							tbase.state.frameCanvas.drawLine(px + 22, py + 0, px + 22 + 83, py + 0, pHighlight);
						}

					}

					// Draw National Borders
					if (tbase.graphicsMode == 2) {
						// Mode 2 draws borders as red lines along the affected sides, numbered as
						// in the drawing below.
						for (iz = 1; iz < 7; iz++) {
							if (thex[iz].onMap) {
								if (tdata.hex[ix][iy].owner != tdata.hex[thex[iz].x][thex[iz].y].owner) {

									// Draw side 1-6
									// 6-----1
									// / \
									// 5 2
									// \ /
									// 4-----3
									if ((tbase.data.hex[ix][iy].owner != -1) && (tbase.data.hex[thex[iz].x][thex[iz].y].owner != -1)) {

										if (iz == 1) {
											tbase.state.frameCanvas.drawLine(px + 22, py + 0, px + 22 + 83, py + 0, pHighlightRed);
										}

										if (iz == 2) {
											tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 0, px + 127, py + 45, pHighlightRed);
											tbase.state.frameCanvas.drawLine(px + 127, py + 45, px + 127, py + 45 + 4, pHighlightRed);
										}

										if (iz == 3) {
											tbase.state.frameCanvas.drawLine(px + 127, py + 53, px + 22 + 83, py + 96, pHighlightRed);
											tbase.state.frameCanvas.drawLine(px + 127, py + 49, px + 127, py + 53, pHighlightRed);
										}

										if (iz == 4) {
											tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 96, px + 22, py + 96, pHighlightRed);
										}

										if (iz == 5) {
											tbase.state.frameCanvas.drawLine(px + 22, py + 96, px + 0, py + 45 + 8, pHighlightRed);
											tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45 + 4, pHighlightRed);
										}

										if (iz == 6) {
											tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45 + 4, pHighlightRed);
											tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 4, px + 22, py + 0, pHighlightRed);
										}

									}

								}
							}
						}
					}

					// Draw Hex Rivers
					if (tbase.graphicsMode == 2) {
						// Mode 2 rivers use the same side lines as the low-memory mode 1 path,
						// without a memory check.
						for (iz = 1; iz < 7; iz++) {
							if (tdata.hex[ix][iy].river[iz - 1] == true) {

								// Draw side 1-6
								// 6-----1
								// / \
								// 5 2
								// \ /
								// 4-----3
								if (iz == 1) {
									tbase.state.frameCanvas.drawLine(px + 22, py + 0, px + 22 + 83, py + 0, pHighlightBlue);
								}

								if (iz == 2) {
									tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 0, px + 127, py + 45, pHighlightBlue);
									tbase.state.frameCanvas.drawLine(px + 127, py + 45, px + 127, py + 45 + 4, pHighlightBlue);
								}

								if (iz == 3) {
									tbase.state.frameCanvas.drawLine(px + 127, py + 53, px + 22 + 83, py + 96, pHighlightBlue);
									tbase.state.frameCanvas.drawLine(px + 127, py + 49, px + 127, py + 53, pHighlightBlue);
								}

								if (iz == 4) {
									tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 96, px + 22, py + 96, pHighlightBlue);
								}

								if (iz == 5) {
									tbase.state.frameCanvas.drawLine(px + 22, py + 96, px + 0, py + 45 + 8, pHighlightBlue);
									tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45 + 4, pHighlightBlue);
								}

								if (iz == 6) {
									tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45 + 4, pHighlightBlue);
									tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 4, px + 22, py + 0, pHighlightBlue);
								}

							}
						}
					}

					
					// Highlight Cursor
					s = -1;

					// Later assignments win: placement overrides the selected unit, the battle hex
					// overrides both, and the log hex is white only while no battle hex is set.
					// Selection and placement cursors are hidden once the AI has started, and the
					// selection cursor also while a log hex is set.
					if (tdata.aiStarted == null) {
						tdata.aiStarted = false;
					}

					if (tdata.aiStarted == false) {
						if ((tbase.state.unitSelected > -1) && (ix == tdata.unit[tbase.state.unitSelected].x)
								&& (iy == tdata.unit[tbase.state.unitSelected].y) && (tbase.state.logX == -1)) {
							s = tbase.assets.hexCursorWhite;
						}
						// Highlight Placement
						if ((tbase.state.placementX == ix) && (tbase.state.placementY == iy)) {
							s = tbase.assets.hexCursorRed;
						}
					}

					// Highlight Combat
					if ((tbase.state.logBattleX == ix) && (tbase.state.logBattleY == iy)) {
						s = tbase.assets.hexCursorRed;
					}

					// Highlight Combat
					if ((tbase.state.logX == ix) && (tbase.state.logY == iy) && (tbase.state.logBattleX == -1)) {
						s = tbase.assets.hexCursorWhite;
					}

					// Mode 1 lays the cursor sprite over the cell; mode 2 traces the hex outline
					// with a 20 px stroke.
					if ((tbase.graphicsMode == 1) && (s > -1)) {
						sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].left + 128, tbase.assets.rect[s].top + 96);
						destRect = new Rect(px, py, px + WID128, py + HEI96);
						tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, destRect, null);
					}

					if (tbase.graphicsMode == 2) {

						if (s == tbase.assets.hexCursorWhite) {
							tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 0, px + 127, py + 45, pCursor);
							tbase.state.frameCanvas.drawLine(px + 127, py + 45, px + 127, py + 53, pCursor);
							tbase.state.frameCanvas.drawLine(px + 127, py + 53, px + 22 + 83, py + 96, pCursor);
							tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 96, px + 22, py + 96, pCursor);
							tbase.state.frameCanvas.drawLine(px + 22, py + 96, px + 0, py + 45 + 8, pCursor);
							tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45, pCursor);
							tbase.state.frameCanvas.drawLine(px + 0, py + 45, px + 22, py + 0, pCursor);
							tbase.state.frameCanvas.drawLine(px + 22, py + 0, px + 22 + 83, py + 0, pCursor);
						}

						if (s == tbase.assets.hexCursorRed) {
							tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 0, px + 127, py + 45, pCursorRed);
							tbase.state.frameCanvas.drawLine(px + 127, py + 45, px + 127, py + 53, pCursorRed);
							tbase.state.frameCanvas.drawLine(px + 127, py + 53, px + 22 + 83, py + 96, pCursorRed);
							tbase.state.frameCanvas.drawLine(px + 22 + 83, py + 96, px + 22, py + 96, pCursorRed);
							tbase.state.frameCanvas.drawLine(px + 22, py + 96, px + 0, py + 45 + 8, pCursorRed);
							tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45, pCursorRed);
							tbase.state.frameCanvas.drawLine(px + 0, py + 45, px + 22, py + 0, pCursorRed);
							tbase.state.frameCanvas.drawLine(px + 22, py + 0, px + 22 + 83, py + 0, pCursorRed);
						}

					}

					// Draw Name of place
					if ((tbase.data.hex[ix][iy].label.length() > 0) && (tbase.state.scale == 1f)) {
						// Place names are centred on the hex only at scale 1 or 2, with the
						// offsets and the text size raised at 2; any other scale shows none.
						DrawTextCenter(tbase, tbase.data.hex[ix][iy].label.toUpperCase(), px + 64, py + 48, TextSize.TINY, ColorCode.WHITE);
					}

					// Draw Name of place
					if ((tbase.data.hex[ix][iy].label.length() > 0) && (tbase.state.scale == 2f)) {
						DrawTextCenter(tbase, tbase.data.hex[ix][iy].label.toUpperCase(), px + 128, py + 96, TextSize.BIG, ColorCode.WHITE);
					}

					// Draw Units on this hex
					if (treconData.AnyReconOnUnit(ix, iy, godTurn) == true) {

						// Units are drawn only if godTurn has some recon on the hex, then spread
						// by stack size: one unit at (26, 10), two at (23, 7) and (29, 13), three
						// at (20, 4), (26, 10) and (32, 16), all scaled; a fourth or later unit
						// gets no offset.
						int ucount = tdata.GetUnitCountInHex(ix, iy);
						if (ucount > 0) {

							int ucount2 = 0;
							// The stack order is the order of the units in tdata.unit, found by
							// scanning all unitCounter entries.
							for (int unr = 0; unr < tdata.unitCounter; unr++) {
								if ((tdata.unit[unr].x == ix) && (tdata.unit[unr].y == iy)) {

									ucount2 = ucount2 + 1;
									int ux = px;
									int uy = py;

									// Adjust position depending on # of units on hex
									if ((ucount == 1) && (ucount2 == 1)) {
										ux = ux + WID26;
										uy = uy + WID10;
									}
									if ((ucount == 2) && (ucount2 == 1)) {
										ux = ux + WID23;
										uy = uy + WID7;
									}
									if ((ucount == 2) && (ucount2 == 2)) {
										ux = ux + WID29;
										uy = uy + WID13;
									}

									if ((ucount == 3) && (ucount2 == 1)) {
										ux = ux + WID20;
										uy = uy + WID4;
									}
									if ((ucount == 3) && (ucount2 == 2)) {
										ux = ux + WID26;
										uy = uy + WID10;
									}
									if ((ucount == 3) && (ucount2 == 3)) {
										ux = ux + WID32;
										uy = uy + WID16;
									}

									ok = true;

									// If you are dragging the friendly unit
									// ...then exclude it from its hex position
									if (unr == tbase.state.unitSelected) {
										// A unit dragged by its owner during its own turn is left
										// off its hex once the press has lasted more than 50 ms,
										// so the hex shows no copy of it while it is being
										// dragged.
										if ((clickTime > 50) && (tbase.state.moving == true)
												&& (tbase.state.isDraggingUnit == true)
												&& (tdata.turn == tdata.unit[tbase.state.unitSelected].owner)) {
											ok = false;
										}
									}
									if (ok) {
										// Counters are 76 px square at scale 1.
										DrawUnit(tbase, tdata, treconData, godTurn, unr, new Rect(ux, uy, ux + WID76, uy + WID76), false);
									}

								}
							}

						}

					}

					// Draw combat arrow cursor
					if ((tbase.graphicsMode == 1) && (tbase.state.logBattleX == ix) && (tbase.state.logBattleY == iy) && (tbase.state.logX > -1)
							&& (tbase.state.logY > -1)) {
						// GetHexFacing gives the side 1-6 of the battle hex that faces the log
						// hex, or a value below 1 for none; mode 1 draws the matching arrow
						// sprite.
						iz = tbase.data.GetHexFacing(tbase.state.logBattleX, tbase.state.logBattleY, tbase.state.logX, tbase.state.logY);
						if (iz > 0) {

							if (iz == 1) {
								s = tbase.assets.arrow1;
							}
							if (iz == 2) {
								s = tbase.assets.arrow2;
							}
							if (iz == 3) {
								s = tbase.assets.arrow3;
							}
							if (iz == 4) {
								s = tbase.assets.arrow4;
							}
							if (iz == 5) {
								s = tbase.assets.arrow5;
							}
							if (iz == 6) {
								s = tbase.assets.arrow6;
							}

							sourceRect = new Rect(tbase.assets.rect[s].left, tbase.assets.rect[s].top, tbase.assets.rect[s].left + 128, tbase.assets.rect[s].top + 96);
							destRect = new Rect(px, py, px + WID128, py + HEI96);
							tbase.state.frameCanvas.drawBitmap(tbase.assets.sheet, sourceRect, destRect, null);
						}
					}

					// Draw combat arrow cursor
					if ((tbase.graphicsMode == 2) && (tbase.state.logBattleX == ix) && (tbase.state.logBattleY == iy) && (tbase.state.logX > -1)
							&& (tbase.state.logY > -1)) {
						iz = tbase.data.GetHexFacing(tbase.state.logBattleX, tbase.state.logBattleY, tbase.state.logX, tbase.state.logY);
						if (iz > 0) {

							// Mode 2 draws a dark red filled triangle with a red outline on the
							// side facing the log hex, using unscaled offsets inside the cell.
							arrow = new Path();
							if (iz == 1) {
								arrow.moveTo(px + 32, py + 10);
								arrow.lineTo(px + 95, py + 10);
								arrow.lineTo(px + 63, py + 38);
								arrow.lineTo(px + 32, py + 10);
							}
							if (iz == 2) {
								arrow.moveTo(px + 105, py + 10);
								arrow.lineTo(px + 117, py + 49);
								arrow.lineTo(px + 63, py + 49);
								arrow.lineTo(px + 105, py + 10);
							}
							if (iz == 3) {
								arrow.moveTo(px + 63, py + 49);
								arrow.lineTo(px + 117, py + 49);
								arrow.lineTo(px + 105, py + 86);
								arrow.lineTo(px + 63, py + 49);
							}
							if (iz == 4) {
								arrow.moveTo(px + 63, py + 58);
								arrow.lineTo(px + 95, py + 86);
								arrow.lineTo(px + 32, py + 86);
								arrow.lineTo(px + 63, py + 58);
							}
							if (iz == 5) {
								arrow.moveTo(px + 10, py + 49);
								arrow.lineTo(px + 63, py + 49);
								arrow.lineTo(px + 32, py + 86);
								arrow.lineTo(px + 10, py + 49);
							}
							if (iz == 6) {
								arrow.moveTo(px + 32, py + 10);
								arrow.lineTo(px + 63, py + 49);
								arrow.lineTo(px + 10, py + 49);
								arrow.lineTo(px + 32, py + 10);
							}

							tbase.state.frameCanvas.drawPath(arrow, pArrow);
							tbase.state.frameCanvas.drawPath(arrow, pArrowStroke);
						}
					}

					if (tbase.graphicsMode == 2) {

						// The full-canvas clip ends this hex's clip; then a grey outline is drawn
						// along the lower-left, left, upper-left and top edges only.
						tbase.state.frameCanvas.clipRect(0, 0, tbase.state.frameCanvas.getWidth(), tbase.state.frameCanvas.getHeight(), Op.REPLACE);

						tbase.state.frameCanvas.drawLine(px + 22, py + 96, px + 0, py + 45 + 8, pRaster);
						tbase.state.frameCanvas.drawLine(px + 0, py + 45 + 8, px + 0, py + 45, pRaster);
						tbase.state.frameCanvas.drawLine(px + 0, py + 45, px + 22, py + 0, pRaster);
						tbase.state.frameCanvas.drawLine(px + 22, py + 0, px + 22 + 83, py + 0, pRaster);

					}

				}

			}

		}

		// Release clip region
		tbase.state.frameCanvas.clipRect(0, 0, tbase.state.frameCanvas.getWidth(), tbase.state.frameCanvas.getHeight(), Op.REPLACE);

		// Record full map as clickzone
		clickCount = clickCount + 1;
		// The map is registered last with clickIsMap true, so any zone registered earlier over the
		// same area wins in GetMouseZone, and a hit on the map also sets the map hex through
		// SetMapHexClicked.
		clickZone[clickCount - 1] = new Rect(mapX, mapY, mapWidth, mapHeight);
		clickID[clickCount - 1] = tClickZone;
		clickIsMap[clickCount - 1] = true;

	}

}
