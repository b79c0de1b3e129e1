/*
 * Base terrain type whose methods return neutral defaults. Each sprite lookup gives -1, each flag
 * gives false, points and defence modifiers give zero, and both foot and mechanised movement cost
 * 1 per hex. Terrain subclasses override only the parts they need, so anything not overridden
 * falls back to these values.
 */
package com.pribenor;

//===============================================================================
//Landscape instance - will be overridden by specific landscapes
//===============================================================================

public class LandscapeType {

	public int GetBaseSprite(BaseGame game, int colorVariant) {return -1;}
	public int GetCoreSprite(BaseGame game) {return -1;}
	public Boolean DrawCoreSpriteLast() {return false;}
	public int GetExteriorSprite(BaseGame game,LandscapeType overLand) {return -1;}
	public int GetAlternateExteriorSprite(BaseGame game){return -1;}
	public int AlternateExteriorSpriteSheet(){return -1;}
	public Boolean ExteriorIsOnly6Sprite(){return false;}
	public int GetTopSprite(BaseGame game){return -1;}
	public Boolean IsTown() {return false;}
	public Boolean IsSea() {return false;}
	public int ProducesPoints(int turn) {return 0;}
	public int IsVP() {return 0;}
	public int ProducesPointsRaw() {return 0;}
	public int ProducesPointsOil() {return 0;}
	public int GetZValue() {return 0;}
	/**
	 * The exterior layer uses the same depth as the hex unless overridden, so a subclass that
	 * changes only GetZValue moves both.
	 */
	public int GetExteriorZValue() {return GetZValue();}
	public int GetFootMovementCost(Data data) {return 1;}
	public int GetMechMovementCost(Data data) {return 1;}
	public int GetFootDefensiveModifier(Data data) {return 0;}
	public int GetMechDefensiveModifier(Data data) {return 0;}
	public int GetHidePoints() {return 0;}
	
}
