/*
 * Fills the lookup tables inherited from BaseAssets: source rectangles for each named sprite
 * index, and a mapping from every on/off pattern of six flags to a cell on a sprite grid. All of
 * the work happens in the constructor, which writes rect, SPRITE64, SHEETX and SHEETY; the index
 * names such as banner1 or edge3 also come from BaseAssets. The last three tables chain together.
 * A flag pattern gives a sprite number through SPRITE64, and that number gives a column and row
 * through SHEETX and SHEETY.
 */
package com.belverel;

import android.graphics.Rect;

import com.pribenor.BaseAssets;

/* ---------------------------------------------------------------------------
 * Assets.java
 * ---------------------------------------------------------------------------
 * Defines the sprite rects and the edge sprite tables of the game.
 * ---------------------------------------------------------------------------
 */
public class Assets extends BaseAssets {
	
	//--------------------------------------------------------------------
	//Constructor
	//--------------------------------------------------------------------
	public Assets() { 

	  //source rects of the sprites on the texture sheet
	  rect=new Rect[199];
	  // Every index name used below must be less than 199, the length just allocated, or the
	  // assignment throws ArrayIndexOutOfBoundsException.
	  rect[banner1]=									new Rect(0,0,320,50); //left top right bottom
	  rect[banner2]=									new Rect(0,50,100,190); //left top right bottom
	  rect[banner3]=									new Rect(100,50,200,190); 
	  rect[banner4]=									new Rect(200,50,300,190); 
	  rect[banner5]=									new Rect(0,190,426,421); 
	  rect[gameLogo]=								new Rect(0,212,444,473);
	  rect[vrdesigns]=								new Rect(451,212,729,456);
	  // The nine button pieces cut one 232 by 32 block. The corners are 8 by 8 (1 top-left, 3
	  // top-right, 5 bottom-right, 7 bottom-left), the top and bottom edges are 216 wide (2 and
	  // 6), the side edges are 16 tall (8 left, 4 right), and 9 is the 216 by 16 centre. The
	  // numbers run clockwise from the top-left.
	  rect[button1]=								new Rect(1088,736,1096,744);
	  rect[button2]=								new Rect(1096,736,1312,744);
	  rect[button3]=								new Rect(1312,736,1320,744);
	  rect[button4]=								new Rect(1312,744,1320,760);
	  rect[button7]=								new Rect(1088,760,1096,768);
	  rect[button6]=								new Rect(1096,760,1312,768);
	  rect[button5]=								new Rect(1312,760,1320,768);
	  rect[button8]=								new Rect(1088,744,1096,760);
	  rect[button9]=								new Rect(1096,744,1312,760);
	  
	  // Same nine-piece layout and sizes as button1 to button9, 33 px lower: the 32 rows of the
	  // first block plus one empty row after y 768.
	  rect[buttonh1]=								new Rect(1088,769,1096,777);
	  rect[buttonh2]=								new Rect(1096,769,1312,777);
	  rect[buttonh3]=								new Rect(1312,769,1320,777);
	  rect[buttonh4]=								new Rect(1312,777,1320,793);
	  rect[buttonh7]=								new Rect(1088,793,1096,801);
	  rect[buttonh6]=								new Rect(1096,793,1312,801);
	  rect[buttonh5]=								new Rect(1312,793,1320,801);
	  rect[buttonh8]=								new Rect(1088,777,1096,793);
	  rect[buttonh9]=								new Rect(1096,777,1312,793);	  
	  
	  // Third set of the same layout, again 33 px below the previous one, starting at y 802.
	  rect[buttonl1]=								new Rect(1088,802,1096,810);
	  rect[buttonl2]=								new Rect(1096,802,1312,810);
	  rect[buttonl3]=								new Rect(1312,802,1320,810);
	  rect[buttonl4]=								new Rect(1312,810,1320,826);
	  rect[buttonl7]=								new Rect(1088,826,1096,834);
	  rect[buttonl6]=								new Rect(1096,826,1312,834);
	  rect[buttonl5]=								new Rect(1312,826,1320,834);
	  rect[buttonl8]=								new Rect(1088,810,1096,826);
	  rect[buttonl9]=								new Rect(1096,810,1312,826);
	  
	  // Exterior strips are 768 by 96, the width of six 128 px base tiles and the height of one.
	  rect[exteriorsSea]=								new Rect(0,0,768,96);
	  rect[exteriorsForest]=								new Rect(768,0,1536,96);
	  rect[exteriorsTown]=								new Rect(0,96,768,192);
	  // Both quality rects are the same 768 by 1056 area from the origin, eleven rows of 96.
	  rect[exteriorsSeaQuality]=								new Rect(0,0,768,1056);
	  rect[exteriorsRiverQuality]=								new Rect(0,0,768,1056);
	  // Base tiles are 128 by 96 on a 128 px grid. Row y 576 holds plain, plain2, mountain,
	  // topMountain and town in columns 0, 1, 3, 4 and 5. Row y 672 holds sea, seaQuality, forest
	  // and swamp in columns 0, 1, 3 and 4.
	  rect[basePlain]=								new Rect(0,576,128,672);
	  rect[baseSea]=								new Rect(0,672,128,768);
	  rect[baseSeaQuality]=								new Rect(128,672,256,768);  
	  rect[baseTown]=								new Rect(640,576,768,672);
	  rect[baseForest]=								new Rect(384,672,512,768);
	  rect[basePlain2]=								new Rect(128,576,256,672);
	  rect[baseMountain]=								new Rect(384,576,512,672);
	  rect[topMountain]=								new Rect(512,576,640,672);
	  rect[baseSwamp]=								new Rect(512,672,640,768);
	  // Another 768 by 96 exterior strip, at y 864.
	  rect[exteriorsSwamp]=								new Rect(0,864,768,960);
	  
	  // Edge pieces are 128 by 128 squares in one row at y 480, edge1 to edge6 left to right in
	  // 128 px steps, so they are taller than the 96 px base tiles.
	  rect[edge1]=								new Rect(0,480,128,608);
	  rect[edge2]=								new Rect(128,480,256,608);
	  rect[edge3]=								new Rect(256,480,384,608);	  
	  rect[edge4]=								new Rect(384,480,512,608);
	  rect[edge5]=								new Rect(512,480,640,608);
	  rect[edge6]=								new Rect(640,480,768,608);	  
	  	  	  
	  // Arrows are 128 by 96 in a three by two grid: arrow1 to arrow3 at y 336, arrow4 to arrow6
	  // at y 432.
	  rect[arrow1]=								new Rect(1088,336,1216,432);
	  rect[arrow2]=								new Rect(1216,336,1344,432);
	  rect[arrow3]=								new Rect(1344,336,1472,432);	  
	  rect[arrow4]=								new Rect(1088,432,1216,528);
	  rect[arrow5]=								new Rect(1216,432,1344,528);
	  rect[arrow6]=								new Rect(1344,432,1472,528);
	  
	  // Dice faces are 76 px squares on an 80 px pitch, leaving 4 px between cells, with faces 1
	  // to 3 above 4 to 6.
	  rect[dice1]=								new Rect(1088,576,1164,652);
	  rect[dice2]=								new Rect(1168,576,1244,652);
	  rect[dice3]=								new Rect(1248,576,1324,652);
	  rect[dice4]=								new Rect(1088,656,1164,732);
	  rect[dice5]=								new Rect(1168,656,1244,732);
	  rect[dice6]=								new Rect(1248,656,1324,732);
	  
	  // The move icons run right to left, so move1 is the rightmost cell at x 1248.
	  rect[move3]=								new Rect(1088,176,1164,252);
	  rect[move2]=								new Rect(1168,176,1244,252);
	  rect[move1]=								new Rect(1248,176,1324,252);	  
	  rect[experience1]=								new Rect(1088,256,1164,332);
	  rect[experience2]=								new Rect(1168,256,1244,332);
	  rect[experience3]=								new Rect(1248,256,1324,332);
	  rect[experience4]=								new Rect(1328,256,1404,332);	  
	  // Status signals share the 76 px cell and 80 px pitch, five cells in the row at y 96.
	  rect[signalDisrupted]=								new Rect(1088,96,1164,172);
	  rect[signalShocked]=								new Rect(1168,96,1244,172);
	  rect[signalPanicked]=								new Rect(1248,96,1324,172);
	  rect[signalSupplyProblem]=								new Rect(1328,96,1404,172);
	  rect[signalOutOfSupply]=								new Rect(1408,96,1484,172);	  	   	    

	  // Unit counters use four columns from x 768 in 80 px steps: plain, Dam, 2 and Dam2, in that
	  // column order. Each unit type takes one 80 px row starting at y 96. For example,
	  // unitMediumTank is the sixth row, at y 96+5*80=496.
	  rect[unitLightInfantry]=								new Rect(768,96,844,172);
	  rect[unitLightInfantryDam]=								new Rect(848,96,924,172);
	  rect[unitLightInfantry2]=								new Rect(928,96,1004,172);
	  rect[unitLightInfantryDam2]=								new Rect(1008,96,1084,172);
	  
	  rect[unitMediumInfantry]=								new Rect(768,176,844,252);
	  rect[unitMediumInfantryDam]=								new Rect(848,176,924,252);
	  rect[unitMediumInfantry2]=								new Rect(928,176,1004,252);
	  rect[unitMediumInfantryDam2]=								new Rect(1008,176,1084,252);	  
	  
	  rect[unitHeavyInfantry]=								new Rect(768,256,844,332);
	  rect[unitHeavyInfantryDam]=								new Rect(848,256,924,332);
	  rect[unitHeavyInfantry2]=								new Rect(928,256,1004,332);
	  rect[unitHeavyInfantryDam2]=								new Rect(1008,256,1084,332);	  
	  
	  rect[unitMechanizedInfantry]=								new Rect(768,336,844,412);
	  rect[unitMechanizedInfantryDam]=								new Rect(848,336,924,412);
	  rect[unitMechanizedInfantry2]=								new Rect(928,336,1004,412);
	  rect[unitMechanizedInfantryDam2]=								new Rect(1008,336,1084,412);	  
	  
	  rect[unitLightTank]=								new Rect(768,416,844,492);
	  rect[unitLightTankDam]=								new Rect(848,416,924,492);
	  rect[unitLightTank2]=								new Rect(928,416,1004,492);
	  rect[unitLightTankDam2]=								new Rect(1008,416,1084,492);	
	  
	  rect[unitMediumTank]=								new Rect(768,496,844,572);
	  rect[unitMediumTankDam]=								new Rect(848,496,924,572);
	  rect[unitMediumTank2]=								new Rect(928,496,1004,572);
	  rect[unitMediumTankDam2]=								new Rect(1008,496,1084,572);		  
	  
	  rect[unitHeavyTank]=								new Rect(768,576,844,652);
	  rect[unitHeavyTankDam]=								new Rect(848,576,924,652);
	  rect[unitHeavyTank2]=								new Rect(928,576,1004,652);
	  rect[unitHeavyTankDam2]=								new Rect(1008,576,1084,652);		  
	  
	  // Anti-tank gun, artillery and supply dump set only the plain and 2 columns, x 768 and 928.
	  // Their Dam indices get no rect here.
	  rect[unitAntiTankGun]=								new Rect(768,656,844,732);
	  rect[unitAntiTankGun2]=								new Rect(928,656,1004,732);
	  
	  rect[unitArtillery]=								new Rect(768,736,844,812);
	  rect[unitArtillery2]=								new Rect(928,736,1004,812);	   
	  
	  rect[unitSupplyDump]=								new Rect(768,816,844,892);
	  rect[unitSupplyDump2]=								new Rect(928,816,1004,892);
	  
	  // The unknown counters take the two Dam columns, x 848 and 1008, of the supply dump row.
	  rect[unitUnknown]=								new Rect(848,816,924,892);
	  rect[unitUnknown2]=								new Rect(1008,816,1084,892);	  
	  
	  // Highlights are 128 by 96, the same size as the base tiles and hex cursors.
	  rect[highlightWhite]=								new Rect(512,768,640,864);
	  rect[highlightRed]=								new Rect(640,768,768,864);

	  // Hex cursors sit in row y 768 at columns 0 and 1 of the 128 px grid.
	  rect[hexCursorWhite]=							new Rect(0,768,128,864);	  	 	  
	  rect[hexCursorRed]=							new Rect(128,768,256,864);
	  
	  //sprite number for each combination of the six flags
	  SPRITE64[0][0][0][0][0][0]=1;
	  // Numbers grow with the count of set flags. 1 is none, 2 to 7 one flag, 8 to 22 two, 23 to
	  // 42 three, 43 to 57 four, 58 to 63 five and 64 all six. Each of the 64 patterns gets its
	  // own number, and 0 is never used.
	  SPRITE64[1][0][0][0][0][0]=2;
	  SPRITE64[0][1][0][0][0][0]=3;
	  SPRITE64[0][0][1][0][0][0]=4;
	  SPRITE64[0][0][0][1][0][0]=5;
	  SPRITE64[0][0][0][0][1][0]=6;
	  SPRITE64[0][0][0][0][0][1]=7;
	  // The six flags are treated as a ring. 8 to 13 are neighbouring pairs, and 13 joins the
	  // sixth flag to the first.
	  SPRITE64[1][1][0][0][0][0]=8;
	  SPRITE64[0][1][1][0][0][0]=9;
	  SPRITE64[0][0][1][1][0][0]=10;
	  SPRITE64[0][0][0][1][1][0]=11;
	  SPRITE64[0][0][0][0][1][1]=12;
	  SPRITE64[1][0][0][0][0][1]=13;
	  // 14 to 19 are pairs two apart on the ring, also wrapping: 19 is the second and sixth flags.
	  SPRITE64[1][0][1][0][0][0]=14;
	  SPRITE64[0][1][0][1][0][0]=15;
	  SPRITE64[0][0][1][0][1][0]=16;
	  SPRITE64[0][0][0][1][0][1]=17;
	  SPRITE64[1][0][0][0][1][0]=18;
	  SPRITE64[0][1][0][0][0][1]=19;
	  // 20 to 22 are the three pairs of flags three apart, opposite on the ring.
	  SPRITE64[1][0][0][1][0][0]=20;
	 SPRITE64[0][1][0][0][1][0]=21;
	  SPRITE64[0][0][1][0][0][1]=22;
	  // 23 to 28 are runs of three neighbours, with 28 wrapping as sixth, first and second.
	  SPRITE64[1][1][1][0][0][0]=23;
	  SPRITE64[0][1][1][1][0][0]=24;
	  SPRITE64[0][0][1][1][1][0]=25;
	  SPRITE64[0][0][0][1][1][1]=26;
	  SPRITE64[1][0][0][0][1][1]=27;
	  SPRITE64[1][1][0][0][0][1]=28;
	  SPRITE64[1][1][0][1][0][0]=29;
	  SPRITE64[0][1][1][0][1][0]=30;
	  SPRITE64[0][0][1][1][0][1]=31;
	  SPRITE64[1][0][0][1][1][0]=32;
	  SPRITE64[0][1][0][0][1][1]=33;
	  SPRITE64[1][0][1][0][0][1]=34;
	  SPRITE64[1][1][0][0][1][0]=35;
	  SPRITE64[0][1][1][0][0][1]=36;
	  SPRITE64[1][0][1][1][0][0]=37;
	  SPRITE64[0][1][0][1][1][0]=38;
	  SPRITE64[0][0][1][0][1][1]=39;
	  SPRITE64[1][0][0][1][0][1]=40;
	  SPRITE64[1][0][1][0][1][0]=41;
	  SPRITE64[0][1][0][1][0][1]=42;
	  // 43 to 48 are runs of four neighbours round the ring. For example, 44 is the fourth, fifth,
	  // sixth and first flags.
	  SPRITE64[0][0][1][1][1][1]=43;
	  SPRITE64[1][0][0][1][1][1]=44;
	  SPRITE64[1][1][0][0][1][1]=45;
	  SPRITE64[1][1][1][0][0][1]=46;
	  SPRITE64[1][1][1][1][0][0]=47;
	  SPRITE64[0][1][1][1][1][0]=48;
	  SPRITE64[0][1][0][1][1][1]=49;
	  SPRITE64[1][0][1][0][1][1]=50;
	  SPRITE64[1][1][0][1][0][1]=51;
	  SPRITE64[1][1][1][0][1][0]=52;
	  SPRITE64[0][1][1][1][0][1]=53;
	  SPRITE64[1][0][1][1][1][0]=54;
	  SPRITE64[0][1][1][0][1][1]=55;
	  SPRITE64[1][0][1][1][0][1]=56;
	  SPRITE64[1][1][0][1][1][0]=57;
	  // 58 to 63 leave out exactly one flag, from the first (58) to the sixth (63).
	  SPRITE64[0][1][1][1][1][1]=58;
	  SPRITE64[1][0][1][1][1][1]=59;
	  SPRITE64[1][1][0][1][1][1]=60;
	  SPRITE64[1][1][1][0][1][1]=61;
	  SPRITE64[1][1][1][1][0][1]=62;
	  SPRITE64[1][1][1][1][1][0]=63;
	  SPRITE64[1][1][1][1][1][1]=64;		
	  
	  //sheet column and row of each sprite number
	  SHEETX[1]=5;
	  // Columns run 0 to 5 and rows 0 to 10, a six by eleven grid of 66 cells for 64 numbers.
	  // Sprite 1, no flags set, sits at column 5, row 10.
	  SHEETY[1]=10;
	  
	  // The single-flag sprites 2 to 7 fill row 0 left to right in flag order. From 8 on, cells
	  // are scattered, so these lines follow sprite numbers, not grid order.
	  SHEETX[2]=0;
	  SHEETY[2]=0;
	  SHEETX[3]=1;
	  SHEETY[3]=0;
	  SHEETX[4]=2;
	  SHEETY[4]=0;
	  SHEETX[5]=3;
	  SHEETY[5]=0;
	  SHEETX[6]=4;
	  SHEETY[6]=0;
	  SHEETX[7]=5;
	  SHEETY[7]=0;
	  SHEETX[8]=0;
	  SHEETY[8]=1;
	  // Trace: flags [0][1][1][0][0][0] give 9 through SPRITE64, then SHEETX[9]=5 and SHEETY[9]=1,
	  // so column 5 of row 1.
	  SHEETX[9]=5;
	  SHEETY[9]=1;
	  SHEETX[10]=3;
	  SHEETY[10]=2;
	  SHEETX[11]=0;
	  SHEETY[11]=3;
	  SHEETX[12]=2;
	  SHEETY[12]=3;
	  SHEETX[13]=4;
	  SHEETY[13]=1;
	  SHEETX[14]=1;
	  SHEETY[14]=1;
	  SHEETX[15]=0;
	  SHEETY[15]=2;
	  SHEETX[16]=4;
	  SHEETY[16]=2;
	  SHEETX[17]=1;
	  SHEETY[17]=3;
	  SHEETX[18]=3;
	  SHEETY[18]=1;
	  SHEETX[19]=2;
	  SHEETY[19]=2;
	  SHEETX[20]=2;
	  SHEETY[20]=1;
	  SHEETX[21]=1;
	  SHEETY[21]=2;
	  SHEETX[22]=5;
	  SHEETY[22]=2;
	  SHEETX[23]=3;
	  SHEETY[23]=3;
	  SHEETX[24]=1;
	  SHEETY[24]=5;
	  SHEETX[25]=1;
	  SHEETY[25]=6;
	  SHEETX[26]=4;
	  SHEETY[26]=6;
	  SHEETX[27]=0;
	  SHEETY[27]=5;
	  SHEETX[28]=0;
	  SHEETY[28]=4;
	  SHEETX[29]=4;
	  SHEETY[29]=3;
	  SHEETX[30]=2;
	  SHEETY[30]=5;
	  SHEETX[31]=2;
	  SHEETY[31]=6;
	  SHEETX[32]=4;
	  SHEETY[32]=4;
	  SHEETX[33]=0;
	  SHEETY[33]=6;
	  SHEETX[34]=3;
	  SHEETY[34]=4;
	  SHEETX[35]=5;
	  SHEETY[35]=3;
	  SHEETX[36]=3;
	  SHEETY[36]=5;
	  SHEETX[37]=1;
	  SHEETY[37]=4;
	  SHEETX[38]=4;
	  SHEETY[38]=5;
	  SHEETX[39]=3;
	  SHEETY[39]=6;
	  SHEETX[40]=5;
	  SHEETY[40]=4;
	  SHEETX[41]=2;
	  SHEETY[41]=4;
	  SHEETX[42]=5;
	  SHEETY[42]=5;
	  
	  
	  // From 43 on, the four-, five- and six-flag sprites fill rows 7 to 10. The exception is 47,
	  // which completes row 6 next to the three-flag sprites 25, 26, 31, 33 and 39.
	  SHEETX[43]=4;
	  SHEETY[43]=8;
	  SHEETX[44]=1;
	  SHEETY[44]=9;
	  SHEETX[45]=4;
	  SHEETY[45]=7;
	  SHEETX[46]=1;
	  SHEETY[46]=7;
	  SHEETX[47]=5;
	  SHEETY[47]=6;
	  SHEETX[48]=5;
	  SHEETY[48]=7;
	  SHEETX[49]=2;
	  SHEETY[49]=8;
	  SHEETX[50]=0;
	  SHEETY[50]=9;
	  SHEETX[51]=3;
	  SHEETY[51]=7;
	  SHEETX[52]=0;
	  SHEETY[52]=7;
	  SHEETX[53]=0;
	  SHEETY[53]=8;
	  SHEETX[54]=3;
	  SHEETY[54]=8;
	  SHEETX[55]=1;
	  SHEETY[55]=8;
	  SHEETX[56]=5;
	  SHEETY[56]=8;
	  SHEETX[57]=2;
	  SHEETY[57]=7;
	  SHEETX[58]=1;
	  SHEETY[58]=10;
	  SHEETX[59]=0;
	  SHEETY[59]=10;
	  SHEETX[60]=5;
	  SHEETY[60]=9;
	  SHEETX[61]=4;
	  SHEETY[61]=9;
	  SHEETX[62]=3;
	  SHEETY[62]=9;
	  SHEETX[63]=2;
	  SHEETY[63]=9;
	  // Row 10 uses only columns 0, 1, 2 and 5, leaving the two spare cells of the grid at columns
	  // 3 and 4.
	  SHEETX[64]=2;
	  SHEETY[64]=10;
	}		

}
