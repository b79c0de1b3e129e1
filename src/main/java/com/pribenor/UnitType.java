package com.pribenor;

/* ---------------------------------------------------------------------------
 * UnitType.java
 * ---------------------------------------------------------------------------
 * Base class for unit types like infantry, tanks and so on. Concrete unit
 * types override the methods below; the defaults here describe an abstract
 * unit. The methods are:
 * 		String GetName(int phrase)				:	name of unit type
 * 		UnitType GetUpgradeType()				:	unit type to upgrade to
 * 		int GetMovePoints()						:	move points per turn
 * 		Boolean StepLossIfAttacker()			:	take step loss as attacker?
 * 		int GetStrategicTransferRange() 		:	strategic transfer range
 * 		Boolean CanBeStrategiclyTransferred()	:	can be strategically transferred?
 * 		int GetMoveCost(landscape,data)			:	move points spent on land
 * 		int GetOffensivePower(land,enemy)		:	attack power against enemy
 * 		Boolean NeedsSupply(data)				:	needs supply?
 * 		int GetDefensivePower(land,enemy)		:	defense power against enemy
 * 		Boolean CanTakeLoss()					:	can take a step loss?
 * 		UnitType GetUnitTypeAfterLoss()			:	unit type after a step loss
 * 		int MoveCostsOil()						:	oil cost of moving
 * 		Boolean IsMechanized()					:	mechanized unit?
 * 		Boolean IsArtillery()					:	artillery unit?
 * 		Boolean IsSupplySource()				:	supply source unit?
 * 		int GetSupplyRange()					:	range of supply source
 * 		int GetReconType()						:	recon type
 * 		int GetCounterSprite(game,owner)		:	id of counter graphics
 * 		int GetBuyCost(), GetUpgradeCost()		:	costs to buy or upgrade
 * ---------------------------------------------------------------------------
 */
public class UnitType {	
	/**
	 * Defaults for an abstract unit, which concrete types override. With 0 move points and a move
	 * cost of 999, the base type cannot pay for even one step.
	 */
	public int GetMovePoints() {return(0);}
	public String GetName(int phrase) {return("Abstract");}	
	/**
	 * null means there is no upgrade. UpgradeScreen passes this result on without a check, so that
	 * screen should only open for types that override it.
	 */
	public UnitType GetUpgradeType() {return(null);}	
	public Boolean StepLossIfAttacker() {return(false);}
	public int GetStrategicTransferRange() {return(39);}
	public Boolean CanBeStrategiclyTransferred() {return(true);}
	public int GetMoveCost(LandscapeType land, Data data) {return(999);}
	public int GetOffensivePower(LandscapeType land, UnitType attacker) {return(0);} 
	public Boolean NeedsSupply(Data data) {return(true);}
	public int GetDefensivePower(LandscapeType land, UnitType attacker) {return(0);} 
	/**
	 * Keep this in step with GetUnitTypeAfterLoss: a type that can take a loss needs a non-null
	 * type to turn into.
	 */
	public Boolean CanTakeLoss() {return(false);}
	public UnitType GetUnitTypeAfterLoss() {return(null);}
	public int MoveCostsOil() {return(0);}
	public Boolean IsMechanized() {return(false);}
	public Boolean IsArtillery() {return(false);}
	public Boolean IsSupplySource() {return(false);}
	public int GetSupplyRange() {return(0);}
	public int GetReconType() {return(0);}
	/**
	 * -1 means no counter graphic.
	 */
	public int GetCounterSprite(BaseGame game,int owner) {return(-1);}
	/**
	 * 999 is the default price. The Raw variants have their own default of 0.
	 */
	public int GetBuyCost()  {return(999);}
	public int GetUpgradeCost()  {return(999);}
	public int GetBuyCostRaw() {return(0);}
	public int GetUpgradeCostRaw() {return(0);} 
}
