/*
 * Holds one integer per map hex, indexed [x][y], and fills it with the AI's scoring maps:
 * victory-point maps, bottleneck maps built from the hexes behind units, and distance maps. The
 * Set methods read the shared Data (side to move, hex owners, landscapes, units) and then reshape
 * the grid. AverageLowers spreads high values to lower neighbours, and Percentify rescales the
 * grid so its largest value becomes 100. The distance methods repeatedly relax each hex against
 * its six neighbours from data.HexNeighbour, so a hex ends with the step count of the shortest
 * path found within the pass limit.
 */
package com.pribenor;

public class AIMatrix {
	
	int width;
	int height;
	/**
	 * Indexed [x][y] with 0 <= x < width and 0 <= y < height, the same layout as data.hex.
	 */
	int[][] value;
	
	public AIMatrix( final int tWidth, final int tHeight )
	{
		width = tWidth;
		height = tHeight;
		value = new int[ width ][ height ];
		for ( int x=0; x<width; x++ )
			for ( int y=0; y<height; y++ )
				value[x][y] = 0;
	}
	
	public AIMatrix Clone()
	{
		AIMatrix clone = new AIMatrix( width, height );
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
			clone.value[x][y] = value[x][y];
		
		return clone;
	}
	
	/**
	 * Overwrites this grid with source cell by cell over this grid's own width and height, so
	 * source must be at least that large or indexing throws.
	 */
	public void Copy( AIMatrix source )
	{
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
			value[x][y] = source.value[x][y];
	}
	
	public void Clear()
	{
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
			value[x][y] = 0;
	}
	
	/**
	 * Only hexes owned by the side to move are written; all other cells keep whatever they held
	 * before the call. The result is then spread two hexes outward by AverageLowers and rescaled
	 * to 0..100.
	 */
	public void SetFriendlyVP( Data data )
	{
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
			if ( data.turn == data.hex[x][y].owner )
				value[x][y] = data.hex[x][y].landscape.IsVP() * 20;
		
		AverageLowers( data, 2 );
		Percentify();
	}
	
	public void SetEnemyVP( Data data )
	{
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
			if ( data.turn != data.hex[x][y].owner )
				value[x][y] = data.hex[x][y].landscape.IsVP() * 20;
		
		AverageLowers( data, 2 );
		Percentify();
	}
	
	/**
	 * Sums the values of the side to move's units on each unit's hex and along its fromHex chain,
	 * so hexes that many units trace back through score high. Values are rescaled to 0..100 first
	 * and then smoothed one hex, and the result replaces this grid.
	 */
	public void SetFriendlyBottleneck( Data data )
	{
		Clear();
		AIMatrix temp = new AIMatrix( width, height );
		temp.Clear();
		// Only turn values 1 and 2 rebuild the supply matrix; any other turn leaves data as it
		// was.
		if ( data.turn ==1 ) data.MakeSupplyMatrix(1);
		if ( data.turn ==2 ) data.MakeSupplyMatrix(2);
		
		for ( int unr=0; unr<data.unitCounter; unr++ )
		{
			if ( data.unit[unr].owner == data.turn )
			{
				Coordinate thex = new Coordinate( data.unit[unr].x, data.unit[unr].y );
				temp.value[thex.x][thex.y] += data.unit[unr].GetUnitValue( data.turn, 1 );
				// Adds the unit's value to up to 29 hexes back along its fromHex chain, stopping
				// at null or an off-map step; step = 99 ends the loop.
				for ( int step=0; step<29; step++ )
				{
					thex = data.hex[thex.x][thex.y].fromHex;
					if ( thex == null ) step=99;
					else if ( thex.onMap )
						temp.value[thex.x][thex.y] += data.unit[unr].GetUnitValue( data.turn, 1 );
					else step=99;
				}
			}
		}
		temp.Percentify();
		temp.AverageLowers( data, 1 );
		Copy( temp );
	}
	
	/**
	 * Mirrors SetFriendlyBottleneck for every unit not owned by the side to move, after rebuilding
	 * the other side's supply matrix; unit values are still taken for data.turn.
	 */
	public void SetEnemyBottleneck( Data data )
	{
		Clear();
		AIMatrix temp = new AIMatrix( width, height );
		temp.Clear();
		if ( data.turn ==1 ) data.MakeSupplyMatrix(2);
		if ( data.turn ==2 ) data.MakeSupplyMatrix(1);
		
		for ( int unr=0; unr<data.unitCounter; unr++ )
		{
			if ( data.unit[unr].owner != data.turn )
			{
				Coordinate thex = new Coordinate( data.unit[unr].x, data.unit[unr].y );
				temp.value[thex.x][thex.y] += data.unit[unr].GetUnitValue( data.turn, 1 );
				for ( int step=0; step<29; step++ )
				{
					thex = data.hex[thex.x][thex.y].fromHex;
					if ( thex == null ) step=99;
					else if ( thex.onMap )
						temp.value[thex.x][thex.y] += data.unit[unr].GetUnitValue( data.turn, 1 );
					else step=99;
				}
			}
		}
		temp.Percentify();
		temp.AverageLowers( data, 1 );
		Copy( temp );
	}
	
	/**
	 * Uses 9999 as the limit, so every on-map neighbour below 9999 counts toward the mean.
	 */
	public void AverageLowers( final Data data, final int range )
	{
		AverageLowers( data, range, 9999 );
	}
	
	/**
	 * Each cell becomes the mean of itself plus its on-map neighbours below onlyBelow, but never
	 * drops below its own value, so peaks stay and nearby cells rise. Example: 0 beside 60 and 30
	 * becomes 30. The cell itself always counts, and division truncates. Each of the range passes
	 * works on the grid the pass before left, so range 2 spreads two hexes.
	 */
	public void AverageLowers( Data data, int range, int onlyBelow )
	{
		// Each pass writes every cell of temp before copying it back, so temp needs no clearing
		// between passes.
		AIMatrix temp = new AIMatrix( width, height );

		for ( int z=0; z<range; z++ )
		{
			for ( int x=0; x<width; x++ )
				for ( int y=0; y<height; y++ )
				{
					int avgcount = 1;
					int avg = value[x][y];
					for ( int f=1; f<7; f++ )
					{
						Coordinate thex = data.HexNeighbour( x, y, f );
						if ( thex.onMap && value[thex.x][thex.y] < onlyBelow )
						{
							avgcount += 1;
							avg += value[thex.x][thex.y];
						}
					}
					avg /= avgcount;
					temp.value[x][y] = avg;
					if ( value[x][y] > avg ) temp.value[x][y] = value[x][y];
				}
			// Copying only after the whole grid is done makes each pass read the previous pass's
			// values, not cells already changed in this pass.
			Copy( temp );
		}
	}
	
	/**
	 * Scales the grid so its largest value becomes 100, truncating: with max 40, a cell of 10
	 * becomes 1000/40 = 25. If no value is above zero, max is forced to 1 to avoid dividing by
	 * zero, which leaves zeros at zero and multiplies negatives by 100.
	 */
	public void Percentify()
	{
		int max = 0;
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
			if ( value[x][y] > max ) max = value[x][y];
		if ( max == 0 ) max = 1;
		
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
		{
			value[x][y] *= 100;
			value[x][y] /= max;
		}
	}
	
	/**
	 * Gives each hex the step count from the nearest hex owned by a side other than data.turn
	 * (owner above zero); those hexes start at 0 and all others at 9999. Sea hexes are never
	 * stepped into, so they keep their start value. Entering a hex that holds three or more units
	 * costs 10 when ThreeUnitBlock is set, otherwise 1: from an enemy hex at 0, a land neighbour
	 * gets 1 and a crowded hex beyond it gets 11.
	 */
	public void SetEnemyDistance( Data data, Boolean ThreeUnitBlock )
	{
		Clear();
		
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
		{
			value[x][y] = 9999;
			if ( data.hex[x][y].owner > 0 )
				if ( data.hex[x][y].owner != data.turn )
					value[x][y] = 0;
		}
		
		boolean done;
		// Each pass relaxes every hex against its six neighbours in scan order, so values can
		// travel several hexes in one pass; 99 passes bound the work.
		for ( int z=0; z<99; z++ )
		{
			done = false;
			for ( int x=0; x<width; x++ )
			for ( int y=0; y<height; y++ )
				for ( int f=1; f<7; f++ )
				{
					Coordinate thex = data.HexNeighbour( x, y, f );
					if ( thex.onMap )
						if ( data.hex[thex.x][thex.y].landscape.IsSea() == false )
						{
							int stepCost;
							if ( data.hex[thex.x][thex.y].tempUnitCount >= 3 && ThreeUnitBlock )
								stepCost = 10; else stepCost = 1;
							if ( value[x][y] + stepCost < value[thex.x][thex.y] )
							{
								if ( data.hex[thex.x][thex.y].tempUnitCount >= 3 && ThreeUnitBlock )
									value[thex.x][thex.y] = value[x][y] + stepCost;
								else
									value[thex.x][thex.y] = value[x][y] + stepCost;
							}
						}
				}
			if ( done ) z=999;
		}
	}
	
	/**
	 * Distance from (fromX, fromY), moving only into hexes owned by the side to move; the start
	 * hex itself need not be owned. Unreachable hexes stay at 9999.
	 */
	public void SetFriendlyDistanceFrom( Data data, int fromX, int fromY )
	{
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
		{
			value[x][y] = 9999;
			if ( x == fromX && y == fromY )
				value[x][y] = 0;
		}
		
		boolean done;
		for ( int z=0; z<99; z++ )
		{
			done = false;
			for ( int x=0; x<width; x++ )
			for ( int y=0; y<height; y++ )
				for ( int f=1; f<7; f++ )
				{
					Coordinate thex = data.HexNeighbour( x, y, f );
					if ( thex.onMap && data.hex[thex.x][thex.y].owner == data.turn )
						if ( value[x][y] + 1 < value[thex.x][thex.y] )
						{
							value[thex.x][thex.y] = value[x][y] + 1;
						}
				
				}
			if ( done ) z=999;
		}
	}
	
	/**
	 * Distance from (fromX, fromY) over any on-map hex, ignoring owner and terrain. After maxDist
	 * passes, every hex within maxDist steps holds its exact distance; farther hexes hold 9999 or
	 * the length of some path, which may exceed the shortest.
	 */
	public void SetAnyDistanceFrom( Data data, int fromX, int fromY, int maxDist )
	{
		Clear();
		for ( int x=0; x<width; x++ )
		for ( int y=0; y<height; y++ )
		{
			value[x][y] = 9999;
			if ( x == fromX && y == fromY )
				value[x][y] = 0;
		}
		
		boolean done;
		for ( int z=0; z<maxDist; z++ )
		{
			done = false;
			for ( int x=0; x<width; x++ )
			for ( int y=0; y<height; y++ )
				for ( int f=1; f<7; f++ )
				{
					Coordinate thex = data.HexNeighbour( x, y, f );
					if ( thex.onMap )
						if ( value[x][y] + 1 < value[thex.x][thex.y] )
						{
							value[thex.x][thex.y] = value[x][y] + 1;
						}
				
				}
			if ( done ) z=999;
		}
	}
	
}
