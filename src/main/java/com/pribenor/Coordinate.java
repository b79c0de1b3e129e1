/*
 * Map position with flags. The (x, y) constructor marks it on the map and drawable; the empty
 * constructor gives an off-map, undrawable -1, -1. Neither constructor sets landscape.
 */
package com.pribenor;

public class Coordinate
{
	public LandscapeType landscape;
	public int x;
	public int y;
	public Boolean onMap;
	public Boolean drawable;
	public Boolean overruleLandscape;

	public Coordinate( int cx, int cy )
	{
		x = cx;
		y = cy;
		onMap = true;
		drawable = true;
		overruleLandscape = false;
	}

	public Coordinate()
	{
		x = -1;
		y = -1;
		onMap = false;
		drawable = false;
		overruleLandscape = false;
	}
}
