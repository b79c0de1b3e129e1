/*
 * Holds the complete state of a two-sided hex-map wargame (hex grid, units, owners, buy options,
 * action log, turn and round counters) and runs its rules. Player and AI actions such as BuyUnit,
 * MoveUnit, StrategicTransferUnit, UpgradeUnit, and SetBattle followed by ImplementCombatResult
 * change that state. Unless they are replaying a log, they also append a Log entry whose id comes
 * from logIDCounter. Movement, supply and placement are computed as per-hex matrices stored in Hex
 * fields (moveCost, fromHex, supplyCost, placementPossible), so a Make...Matrix call must come
 * before any code that reads them. NextTurn moves play to the next side, collects production,
 * updates supply and unit states, and trims the log. Load and GetSaveString use one line-based
 * text format, while Clone and CloneForUndo copy the state for end-of-turn and undo snapshots.
 */
package com.pribenor;

import java.util.Random;

public class Data {	
	/**
	 * When true, the supply pass of MakeMoveMatrix lets supply run through sea hexes whatever
	 * their owner; otherwise supply only runs through hexes of the source's own side.
	 */
	public Boolean navalSupply;
	//NOTE: Game Specific
	public int[] custom;//custom variables to be used by scenario, game specific.
	/**
	 * Indexed as hex[x][y] with 0 <= x < width and 0 <= y < height; Clear allocates the array but
	 * leaves every element null.
	 */
	public Hex[][] hex;
	/**
	 * Only the first unitCounter entries are live. Order matters: within a hex the entry with the
	 * highest index is the top unit (see GetTopUnitInHex), and removals or moves shift indices, so
	 * code that must survive such changes holds the unit ID instead.
	 */
	public Unit[] unit;
	public int unitCounter;
	/**
	 * Pre-incremented by AddUnit, so with the starting value of 100 the first added unit gets ID
	 * 101; IDs are never reused.
	 */
	public int unitIDCounter;
	/**
	 * In SetBattle, when the side on turn is an AI, each die showing this value or less is
	 * rerolled once; for example, with 2 a roll of 1 or 2 is replaced by a fresh roll, which is
	 * then kept.
	 */
	public int aiDifficulty;
	public int width;
	public int height;
	public Owner[] owner;
	public int ownerCounter;
	public int turn; 	//Owner whose turn it is, 1-based; 0 before the first turn
	public int round;	//Current round, starts at 1
	/**
	 * Purchase options checked by CanBuy and CanAIBuy; only the first buyCounter entries are live.
	 */
	public Buy[] buy;
	public int buyCounter;
	/**
	 * -1 while nobody has won; otherwise the 1-based number of the winning owner, set once in
	 * NextTurn.
	 */
	public int winner;
	/**
	 * Null after Clear; each Add...Log method copies only the first logCounter-1 old entries, so
	 * the first addition works on a null array.
	 */
	public Log[] log;
	public int logCounter;
	/**
	 * Source of Log.id values; it only goes up, even when RemoveLog drops entries, so owner
	 * startLogID and lastLogID can be compared with it.
	 */
	public int logIDCounter;
	public Boolean aiStarted;
	public AIRiskType aiRiskType;
	/**
	 * When false, ResetRecon sets maxRecon to 999 on every hex, which shows the whole map.
	 */
	public Boolean fow;
	public Scenario scenario;
	
	public Data() {
		// Clear sets every default value, so a new instance needs a scenario and owners before it
		// can play.
		Clear();
	}
	/**
	 * The unit, owner and buy arrays are not reallocated; their counters go to zero, and the Add
	 * methods copy only counted entries, so the old elements are dropped on the next addition.
	 */
	public void Clear(){
		navalSupply = false;
		custom=new int[30];
		hex= new Hex[4][6];
		unitCounter=0;
		width=4;
		height=6;
		aiDifficulty = 0;
		ownerCounter=0;
		turn = 0;
		round = 1;
		buyCounter=0;
		winner=-1;
		unitIDCounter=100;
		fow=true;
		log=null;
		logCounter=0;
		logIDCounter=0;
	}
	
	/**
	 * A linear search; the index changes whenever units are removed or moved to the top, so
	 * callers keep the stable ID and turn it back into an index here. Returns -1 if no live unit
	 * has that ID.
	 */
	public int GetUnrByUnitID(int id){
		for (int i=0;i<unitCounter;i++){
			if (unit[i].ID==id){
				return i;
			}
		}
		return -1;
	}
	
	public void InitializeScenario(){
		// The scenario must be set first; ResetMoveMatrix then marks every hex unreachable (999)
		// and fills any stack count still marked -1.
		scenario.InitializeScenario(this);
		ResetMoveMatrix();
	}
	
	public void UpgradeUnit(int unr,Boolean logReplay,int useTurn){
		// During log replay the step is applied but not logged again, so the log does not get
		// duplicate entries.
		if (!logReplay){
			AddUpgradeLog(unit[unr].ID);
		}
		// Does not check eligibility or cost; CanUnitUpgrade performs those checks and uses the
		// same points pool.
		owner[useTurn-1].points-=unit[unr].type.GetUpgradeCost();
		unit[unr].type=unit[unr].type.GetUpgradeType();
		// Zero move points keep an upgraded unit from moving for the rest of the turn.
		unit[unr].movePoints=0;
	}
	
	///***********************************************************************
	///*GAME SPECIFIC FROM THIS POINT ON
	///***********************************************************************
	
	public void BuyUnit(UnitType unitType,int clickMapX,int clickMapY,int useTurn,Boolean logReplay){
		// Logging comes first and records the buyer and hex before the unit exists.
		if (!logReplay){
			AddBuyLog(unitType,useTurn,clickMapX,clickMapY);
		}
		// AddUnit takes the new unit's owner from the hex owner, not from useTurn, so the hex must
		// already belong to the buyer.
		AddUnit(clickMapX,clickMapY,unitType);
		// Both points and raw points are charged, matching the two costs that CanBuy checks.
		owner[useTurn-1].points-=unitType.GetBuyCost();
		owner[useTurn-1].pointsRaw-=unitType.GetBuyCostRaw();
	}
	
	//NOTE: This method can cheat since AI sees every buy choice all the time. 
	public Boolean CanAIBuy(UnitType unitType){
		// Matches on the runtime class of the unit type, so any instance of the same class counts,
		// and it skips the owner, round and cost checks that CanBuy applies.
		for (int i=0;i<buyCounter;i++){
			if (buy[i].type.getClass() == unitType.getClass()){
				return true;
			}
		}
		return false;
	}
	
	//NOTE: Game Specific
	public void AddUnit(int x,int y,UnitType type){//newer unit is always on top of the hex
		// The array grows by one copy per call. The new unit goes last, which makes it the top
		// unit of its hex, and it gets ID ++unitIDCounter. ResetTempUnitCount then recounts all
		// stacks, so cached counts stay correct.
		unitCounter++;
		Unit[] temp=new Unit[unitCounter];
		for (int i=0;i<unitCounter-1;i++){
			temp[i]=unit[i];
		}
		unit=temp;
		unit[unitCounter-1]=new Unit();
		unit[unitCounter-1].x=x;
		unit[unitCounter-1].y=y;
		unit[unitCounter-1].type=type;
		unit[unitCounter-1].owner=hex[x][y].owner;
		unitIDCounter++;
		unit[unitCounter-1].ID=unitIDCounter;
		ResetTempUnitCount();
	}
	
	//NOTE: Game Specific
	public void AddUnit(int x,int y,UnitType type,int xp){//newer unit is always on top of the hex
		// Same as the other AddUnit, but it also sets starting experience, which affects the
		// combat modifier and the EarnExperience thresholds.
		unitCounter++;
		Unit[] temp=new Unit[unitCounter];
		for (int i=0;i<unitCounter-1;i++){
			temp[i]=unit[i];
		}
		unit=temp;
		unit[unitCounter-1]=new Unit();
		unit[unitCounter-1].x=x;
		unit[unitCounter-1].y=y;
		unit[unitCounter-1].experience=xp;
		unit[unitCounter-1].type=type;
		unit[unitCounter-1].owner=hex[x][y].owner;
		unitIDCounter++;
		unit[unitCounter-1].ID=unitIDCounter;
		ResetTempUnitCount();
	}

	//NOTE: Game Specific
	public void AddMoveLog(int uid,int x,int y){
		// Every log adder follows the same pattern: the array grows by one, the entry goes at
		// index logCounter-1, and its id is ++logIDCounter. Ids therefore rise in array order,
		// which the trimming in NextTurn depends on.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.MOVE;
		log[logCounter-1].x=x;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].y=y;
		log[logCounter-1].uid=uid;
	}
	
	//NOTE: Game Specific
	public void AddStrategicTransferLog(int uid,int x,int y){
		// Same fields as a move entry; only the type tells replay to use the strategic-transfer
		// rules.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.STRATEGICTRANSFER;
		log[logCounter-1].x=x;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].y=y;
		log[logCounter-1].uid=uid;
	}

	//NOTE: Game Specific
	public void AddChangeOwnerLog(int owner,int x,int y){
		// The new owner number is stored in the uid field, because Log has no separate owner field
		// here.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.CHANGEOWNER;
		log[logCounter-1].x=x;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].y=y;
		log[logCounter-1].uid=owner;
	}
	
	//NOTE: Game Specific
	public void AddUnitLog(UnitType unitType,int useTurn,int x,int y){
		// Records type, side and position, like a buy entry, but carries no cost, and AddUnit
		// itself never calls it.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.ADDUNIT;
		log[logCounter-1].x=x;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].y=y;
		log[logCounter-1].turn=useTurn;
		log[logCounter-1].unitType=unitType;
	}
	
	//NOTE: Game Specific
	// if unit is already destroyed, set unr to -1.
	// Otherwise uid is filled with the ID of unit unr.
	public void AddMessageLog(String message,int x,int y,int unr, int illu){
		// The illustration value and the message are stored as given, and the position may be any
		// hex.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.MESSAGE;
		log[logCounter-1].x=x;
		log[logCounter-1].y=y;
		if (unr > -1){
			log[logCounter-1].uid=unit[unr].ID;
		}
		log[logCounter-1].message=message;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].illu=illu;
	}
	
	//NOTE: Game Specific
	public void AddBuyLog(UnitType unitType,int useTurn,int x,int y){
		// Written by BuyUnit before the unit is created, so it holds the type and hex rather than
		// a unit ID.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.BUY;
		log[logCounter-1].x=x;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].y=y;
		log[logCounter-1].turn=useTurn;
		log[logCounter-1].unitType=unitType;
	}
	
	//NOTE: Game Specific
	public void AddUpgradeLog(int uid){
		// Only the unit ID is kept; the new type follows from the unit's current type during
		// replay.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].type=LogType.UPGRADE;
		log[logCounter-1].uid=uid;
	}
	
	//NOTE: Game Specific
	public void AddChangeCustomVarLog(int customVarNr,int customVarVal){
		// Holds the slot number and new value; ChangeCustomVar writes this entry before it changes
		// the array.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].type=LogType.CHANGECUSTOMVAR;
		log[logCounter-1].customVarNr=customVarNr;
		log[logCounter-1].customVarVal=customVarVal;
	}
	
	//NOTE: Game Specific
	public void AddImplementCombatLog(int uid){
		// Written at the start of ImplementCombatResult with the attacker's ID.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.IMPLEMENTATTACK;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].uid=uid;
	}
	
	/**
	 * A unit is fully seen by its own side, or when the best recon reached on its hex is at least
	 * twice the landscape's hide points; for example, hide points of 3 need maxRecon of 6.
	 */
	public Boolean FullReconOnUnit(int unr,int reconTurn){
		if ((unit[unr].owner==reconTurn)|| 
				(hex[unit[unr].x][unit[unr].y].maxRecon[reconTurn-1] >= 
					hex[unit[unr].x][unit[unr].y].landscape.GetHidePoints()*2) ){
			return true;
		}
		return false;
	}
	
	public Boolean FullReconOnUnit(int x,int y,int reconTurn){
		// Same test by hex: the hex owner always counts as having full recon on it.
		if ((hex[x][y].owner==reconTurn)|| 
				(hex[x][y].maxRecon[reconTurn-1] >= 
							hex[x][y].landscape.GetHidePoints()*2) ){
			return true;
		}
		return false;
	}

	public Boolean AnyReconOnUnit(int x,int y,int reconTurn){
		// A weaker threshold than full recon: maxRecon equal to the hide points is enough, so hide
		// points of 3 need only 3.
		if ((hex[x][y].owner==reconTurn)|| 
				((hex[x][y].maxRecon[reconTurn-1] >= 
							hex[x][y].landscape.GetHidePoints() ) || 
				(hex[x][y].owner==reconTurn))){
			return true;
		}
		return false;
	}

	public void AddCombatLog(int uid,int combatOpponentId,int x,int y,int dice1,int dice2,int dice3,int mods){
		// The three dice and the total modifier stored here have the same meaning as SetBattle's
		// fixedDice parameters and combatTotalMod.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.ATTACK;
		log[logCounter-1].x=x;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].y=y;
		log[logCounter-1].uid=uid;
		log[logCounter-1].combatDice1=dice1;
		log[logCounter-1].combatDice2=dice2;
		log[logCounter-1].combatDice3=dice3;
		log[logCounter-1].combatOpponentId=combatOpponentId;
		log[logCounter-1].combatMod=mods;
	}
	
	//NOTE: Game Specific
	public void AddUnitStateChangeLog(int uid,UnitState unitState){
		// Records the state a unit changed to; NextTurn writes one for each step of recovery.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.UNITSTATECHANGE;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].unitState=unitState;
		log[logCounter-1].uid=uid;
	}

	//NOTE: Game Specific
	public void AddDowngradeLog(int uid){
		// Only the unit ID is recorded.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.DOWNGRADE;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].uid=uid;
	}

	//NOTE: Game Specific
	public void AddRemoveUnitLog(int uid){
		// Only the unit ID is recorded.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.REMOVEUNIT;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].uid=uid;
	}

	//NOTE: Game Specific
	public void AddSupplyStateChangeLog(int uid,SupplyState supplyState){
		// NextTurn writes one each time a unit's supply state changes, both when it worsens and
		// when it returns to normal.
		logCounter++;
		Log[] temp=new Log[logCounter];
		for (int i=0;i<logCounter-1;i++){
			temp[i]=log[i];
		}
		logIDCounter++;
		log=temp;
		log[logCounter-1]=new Log();
		log[logCounter-1].type=LogType.SUPPLYSTATECHANGE;
		log[logCounter-1].id=logIDCounter;
		log[logCounter-1].supplyState=supplyState;
		log[logCounter-1].uid=uid;
	}

	/**
	 * Linear search over the live entries; returns -1 if the id is missing, for example because
	 * the entry was trimmed.
	 */
	public int GetLogNrById(int id){
		for (int i=0;i<logCounter;i++){
			if (log[i].id==id){
				return i;
			}
		}
		return -1;		
	}
		
	public void AddBuy(UnitType type){
		// Delegates with aiTest false, so the Buy is created with the settings of the two-argument
		// Buy constructor.
		AddBuy(type,false);
	}
	
	public void ChangeCustomVar(int varNr, int newVal,boolean setLog){
		// When setLog is true, the log entry is written before the value changes; varNr must lie
		// in 0..29, the size of custom.
		if (setLog){
			AddChangeCustomVarLog(varNr,newVal);
		}
		custom[varNr]=newVal;
	}
	
	public void AddBuy(UnitType type,Boolean aiTest){
		// Like the other growable arrays, buy is copied into a new array one longer and the new
		// option goes last.
		buyCounter++;
		Buy[] temp=new Buy[buyCounter];
		for (int i=0;i<buyCounter-1;i++){
			temp[i]=buy[i];
		}
		buy=temp;
		buy[buyCounter-1]=new Buy(type,aiTest);
	}
	
	public void AddBuy(UnitType type,Boolean aiTest,Boolean owner1,Boolean owner2){
		// The owner1 and owner2 flags decide which of sides 1 and 2 CanBuy lets buy this option.
		buyCounter++;
		Buy[] temp=new Buy[buyCounter];
		for (int i=0;i<buyCounter-1;i++){
			temp[i]=buy[i];
		}
		buy=temp;
		buy[buyCounter-1]=new Buy(type,aiTest,owner1,owner2);
	}

	public void AddBuy(UnitType type,Boolean aiTest,Boolean owner1,Boolean owner2,int minimumRound){
		// minimumRound is the first round in which CanBuy allows this option.
		buyCounter++;
		Buy[] temp=new Buy[buyCounter];
		for (int i=0;i<buyCounter-1;i++){
			temp[i]=buy[i];
		}
		buy=temp;
		buy[buyCounter-1]=new Buy(type,aiTest,owner1,owner2,minimumRound);
	}
	
	public void RemoveUnit(State state,int unr){
		// Indices in state shift when the array closes up, so the selected unit and the combat
		// opponent are tagged in tempVal (1 and 2) first and found again afterwards. For example,
		// with units [A,B,C], C selected and A removed, C moves to index 1 and unitSelected
		// becomes 1. If the removed unit was tagged, that selection becomes -1.
		for (int i=0;i<unitCounter;i++){
			unit[i].tempVal=0;
		}
		if (state.unitSelected > -1){
			unit[state.unitSelected].tempVal=1;
		}
		if (state.combatOpponent > -1){
			unit[state.combatOpponent].tempVal=2;
		}

		// Later units shift down one place; the old last slot still holds a reference but lies
		// beyond unitCounter, so nothing reads it.
		for (int i=unr;i<unitCounter-1;i++){
			unit[i]=unit[i+1];
		}
		unitCounter--;
		state.unitSelected=-1;
		state.combatOpponent=-1;

		for (int i=0;i<unitCounter;i++){
			if (unit[i].tempVal==1){
				state.unitSelected=i;
			}
			if (unit[i].tempVal==2){
				state.combatOpponent=i;
			}
		}
	}
	
	public void RemoveUnit(int unr){
		// Same removal without a State; it still clears every tempVal tag first.
		for (int i=0;i<unitCounter;i++){
			unit[i].tempVal=0;
		}
		for (int i=unr;i<unitCounter-1;i++){
			unit[i]=unit[i+1];
		}
		unitCounter--;
	}

	public void RemoveLog(int nr){
		// Later entries shift down; the array keeps its length and only logCounter shrinks.
		for (int i=nr;i<logCounter-1;i++){
			log[i]=log[i+1];
		}
		logCounter--;		
	}
	
	
	public void AddOwner(String name,Boolean ai){
		// Owners are numbered from 1, so the owner added here is number ownerCounter and lives at
		// index ownerCounter-1.
		ownerCounter++;
		Owner[] temp=new Owner[ownerCounter];
		for (int i=0;i<ownerCounter-1;i++){
			temp[i]=owner[i];
		}
		owner=temp;
		owner[ownerCounter-1]=new Owner();
		owner[ownerCounter-1].name=name;
		owner[ownerCounter-1].ai=ai;
	}
	
	public void MakeReconMatrix(int reconTurn,Boolean update,Boolean initial){
		// Rebuilds recon[reconTurn-1] from scratch. Each unit of the side adds its type's recon
		// value to each of its six neighbours, but not to its own hex, so values add up. For
		// example, two units with recon 2 next to the same hex give it 4. maxRecon keeps the
		// highest value reached unless initial is true.
		ResetRecon(reconTurn,update);
		
		for (int unr=0;unr<unitCounter;unr++){
			if (unit[unr].owner==reconTurn){
				int rec=unit[unr].type.GetReconType();
				for (int fac=1;fac<7;fac++){
					Coordinate thex=HexNeighbour(unit[unr].x,unit[unr].y,fac);
					if (thex.onMap){
						hex[thex.x][thex.y].recon[reconTurn-1]+=rec;
						// On the initial pass maxRecon is not raised, and ResetRecon with update
						// false has already zeroed it, so only recon is filled.
						if ((!initial) && (hex[thex.x][thex.y].recon[reconTurn-1]>
								hex[thex.x][thex.y].maxRecon[reconTurn-1])){
							hex[thex.x][thex.y].maxRecon[reconTurn-1]=
									hex[thex.x][thex.y].recon[reconTurn-1];
						}						
					}
				}
			}
		}		
	}

	
	public void MakeEndGameReconMatrix(){
		// Full visibility is granted only to the side on turn (turn-1), which must be 1 or more.
		for (int x=0;x<width;x++){
			for (int y=0;y<height;y++){
				hex[x][y].maxRecon[turn-1]=999;
			}
		}
	}
	
	public void ResetRecon(int reconTurn,Boolean update){
		// recon is always zeroed. maxRecon is kept when update is true, so earlier sightings stay;
		// otherwise it is zeroed. With fog of war off it is forced to 999 either way.
		for (int x=0;x<width;x++){
			for (int y=0;y<height;y++){
				hex[x][y].recon[reconTurn-1]=0;
				if (!update){
					hex[x][y].maxRecon[reconTurn-1]=0;
				}
				if (fow == false){
					hex[x][y].maxRecon[reconTurn-1]=999;
				}
			}
		}
	}

	
	public void NextTurn(BaseGame game,Boolean calledByAI){
		// Resets the display scale before the turn changes.
		game.state.scale=1f;
		Boolean ok=true;
		// Clears every hex's per-facing attack counts and defence totals, which SetBattle and
		// ImplementCombatResult build up during a turn.
		for (int x=0;x<width;x++){
			for (int y=0;y<height;y++){
				hex[x][y].attacks=new int[6];
				hex[x][y].defended=0;
				for (int z=0;z<6;z++){	
					hex[x][y].attacks[z]=0;
				}
			}
		}
		
		// At the very start of the game (round 1, turn 0), each owner gets an initial recon
		// matrix, an end-of-turn snapshot and a lastLogID of 0 before play begins.
		if (!calledByAI){
			if ((game.data.round==1) && (game.data.turn==0)){
				for (int i=0;i<game.data.ownerCounter;i++){
					game.data.MakeReconMatrix(i+1,false,true);
					game.data.owner[i].lastEndTurnData=game.data.Clone(game);
					owner[i].lastLogID=0;
				}
			}
		}

		// The loop body runs once, because ok becomes false at its start.
		while (ok){
			if (!calledByAI){
				// The side that is ending (turn > 0) refreshes its recon, marks the last log id it
				// has seen, and stores a snapshot of the state as it leaves it.
				if (turn>0){
					MakeReconMatrix(turn,false,false);
				}
				if (turn>0){
					owner[turn-1].lastLogID=logIDCounter;
				}
				if (turn>0){
					owner[turn-1].lastEndTurnData=this.Clone(game);
				}else if (turn==0){
					for (int i=0;i<ownerCounter;i++){
						owner[i].lastEndTurnData=this.Clone(game);
						owner[i].lastLogID=0;
					}
				}
			}
			ok=false;
			// Advances to the next side and wraps to side 1 with a new round; with two owners,
			// turn 2 becomes 3 > 2, so turn is 1 and the round goes up by one.
			turn++;
			if (turn>ownerCounter){
				turn=1;
				round++;
			}
			if (!calledByAI){
				scenario.CheckEventsEarly(this);
			}
			// Victory is checked for the side whose turn starts, and only while no winner exists,
			// so the first winner stays.
			if (GetTownCount(turn) >= scenario.TownsNeededForVictory(turn) && winner == -1){
				winner=turn;
			}
			int addPts=0;
			int addPtsRaw=0;
			int addPtsOil=0;
			// Production runs only while the game is undecided. It sums what each owned hex
			// produces and adds scenario extras. Points are capped at the scenario maxima and oil
			// is floored at 0.
			if (winner==-1){
				for (int x=0;x<width;x++){
					for (int y=0;y<height;y++){
						hex[x][y].attacks=new int[6];
						hex[x][y].defended=0;
						for (int z=0;z<6;z++){	
							hex[x][y].attacks[z]=0;
						}
						//NOTE: Game Specific
						if (hex[x][y].owner==turn){
							addPts+=hex[x][y].landscape.ProducesPoints(turn);
							addPtsRaw+=hex[x][y].landscape.ProducesPointsRaw();
							addPtsOil+=hex[x][y].landscape.ProducesPointsOil();
						}
					}
				}
				// Integer division truncates; for example, 7 produced points with a divider of 2
				// add 3. Raw and oil production are not divided.
				addPts/=scenario.ProductionPointsDivider(turn); 
				owner[turn-1].points+=scenario.ExtraPoints(turn,round);
				owner[turn-1].pointsRaw+=scenario.ExtraPointsRaw(turn,round);
				owner[turn-1].pointsOil+=scenario.ExtraPointsOil(turn,round);
				owner[turn-1].points+=addPts;
				owner[turn-1].pointsRaw+=addPtsRaw;
				owner[turn-1].pointsOil+=addPtsOil;
				// The caps apply after extras and production have both been added, so a side
				// already at the maximum gains nothing.
				if (scenario.maxPts()<owner[turn-1].points){
					owner[turn-1].points=scenario.maxPts();
				}
				if (scenario.maxRaw()<owner[turn-1].pointsRaw){
					owner[turn-1].pointsRaw=scenario.maxRaw();
				}
				if (scenario.maxOil()<owner[turn-1].pointsOil){
					owner[turn-1].pointsOil=scenario.maxOil();
				}
				if (owner[turn-1].pointsOil < 0){
					owner[turn-1].pointsOil=0;
				}
				// Strategic and air points are set from the scenario, not added, so unused points
				// do not carry over.
				owner[turn-1].pointsStr=scenario.GetPointsStr(this);
				owner[turn-1].pointsAir=scenario.GetPointsAir(this);
				if (!calledByAI){
					scenario.CheckEvents(this);
				}
			}
			
			if (!calledByAI){
				// startLogID marks where the new turn's entries begin.
				owner[turn-1].startLogID=logIDCounter;
				// Reads owner[0] and owner[1], so at least two owners must exist. Every log entry
				// older than both sides' lastLogID is dropped; for example, with 40 and 55, every
				// id below 40 goes.
				int lowestid=owner[0].lastLogID;
				if (owner[1].lastLogID<lowestid){ lowestid=owner[1].lastLogID; }
				// Walks backwards so that removing entry i-1 does not shift entries still to be
				// checked.
				for (int i=logCounter;i>0;i--){
					if (log[i-1].id<lowestid){
						RemoveLog(i-1);
					}
				}
			}
			
			// Supply is computed for the new side only, and its units are then updated from
			// supplyCost.
			MakeSupplyMatrix();
			if (winner==-1){
				for (int unr=0;unr<unitCounter;unr++){
					if (unit[unr].owner==turn){
						// A unit that needs supply and stands on a hex no source reached
						// (supplyCost 999) goes from NORMAL to PROBLEM to OUT, one step per own
						// turn; a supplied unit returns straight to NORMAL.
						if (hex[unit[unr].x][unit[unr].y].supplyCost==999 && unit[unr].type.NeedsSupply(this)){
							if (unit[unr].supplyState==SupplyState.NORMAL){							
								unit[unr].supplyState=SupplyState.PROBLEM;
								AddSupplyStateChangeLog(unit[unr].ID,unit[unr].supplyState);
							}else if (unit[unr].supplyState==SupplyState.PROBLEM){
								unit[unr].supplyState=SupplyState.OUT;
								AddSupplyStateChangeLog(unit[unr].ID,unit[unr].supplyState);								
							}else if (unit[unr].supplyState==SupplyState.OUT){
								unit[unr].supplyState=SupplyState.OUT;
							}
						}else if (unit[unr].supplyState!=SupplyState.NORMAL){
							AddSupplyStateChangeLog(unit[unr].ID,SupplyState.NORMAL);
							unit[unr].supplyState=SupplyState.NORMAL;
						}
						// Movement is refilled from the unit type before the state and supply
						// limits below cut it.
						unit[unr].movePoints=unit[unr].type.GetMovePoints();
						// A unit that kept the same state since the start of its last turn
						// recovers one step (PANICKED, then SHOCKED, then DISRUPTED, then NORMAL).
						// The checks compare lastTurnState, which is updated only at the end, so a
						// unit moves at most one step per turn.
						if (unit[unr].lastTurnState==UnitState.PANICKED && 
								unit[unr].state==UnitState.PANICKED){
							unit[unr].state=UnitState.SHOCKED;
							AddUnitStateChangeLog(unit[unr].ID,unit[unr].state);
						}
						if (unit[unr].lastTurnState==UnitState.SHOCKED && 
								unit[unr].state==UnitState.SHOCKED){
							unit[unr].state=UnitState.DISRUPTED;
							AddUnitStateChangeLog(unit[unr].ID,unit[unr].state);
						}
						if (unit[unr].lastTurnState==UnitState.DISRUPTED && 
								unit[unr].state==UnitState.DISRUPTED){
							unit[unr].state=UnitState.NORMAL;
							AddUnitStateChangeLog(unit[unr].ID,unit[unr].state);
						}
						// Panicked and out-of-supply units cannot move, and a unit with a supply
						// problem moves at most 1.
						if (unit[unr].state==UnitState.PANICKED){
							unit[unr].movePoints=0;
						}
						if (unit[unr].supplyState==SupplyState.PROBLEM
						&& unit[unr].movePoints>1){
							unit[unr].movePoints=1;
						}
						if (unit[unr].supplyState==SupplyState.OUT){
							unit[unr].movePoints=0;
						}
						// CanUnitUpgrade compares with this value to tell whether the unit has
						// moved this turn.
						unit[unr].startTurnMovePoints=unit[unr].movePoints;
						// Saved so that recovery next turn needs the state to last a full cycle.
						unit[unr].lastTurnState=unit[unr].state;
					}
				}
			}else{
				// After a win every unit is frozen; startTurnMovePoints of 1 differs from
				// movePoints 0, so CanUnitUpgrade also fails.
				for (int unr=0;unr<unitCounter;unr++){
					unit[unr].movePoints=0;
					unit[unr].startTurnMovePoints=1;
				}
			}
			if (!calledByAI){
				scenario.CheckEventsLate(this);
			}
			// Supply costs are cleared once applied, and the move matrix is reset so no old paths
			// remain for the new side.
			ResetSupplyMatrix();
			ResetMoveMatrix();
			if (!calledByAI){
				if (winner==-1){
					MakeReconMatrix(turn,false,false);//Only do this for the hotseat player
				}else{
					// When the game is over, the side on turn gets full sight of the map.
					MakeEndGameReconMatrix();
				}
			}
		}
	}

	public void ResetMoveMatrix(){
		// 999 is the unreachable value that MakeMoveMatrix lowers. Only hexes whose cached stack
		// count is -1 are recounted; the rest keep their count.
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				hex[ix][iy].moveCost=999;
				if (hex[ix][iy].tempUnitCount==-1){
					hex[ix][iy].tempUnitCount=GetUnitCountInHex(ix,iy);
				}
			}
		}		
	}

	public void ResetTempUnitCount(){
		// Counts all live units per hex from zero; movement rules read this cached count, so it
		// must be rerun after any change to unit positions.
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				hex[ix][iy].tempUnitCount=0;
			}
		}				
		for (int unr=0;unr<unitCounter;unr++){
			hex[unit[unr].x][unit[unr].y].tempUnitCount++;
		}
	}

	public void ResetSupplyMatrix(){
		// 999 marks a hex that no supply path has reached; NextTurn treats that value as out of
		// supply.
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				hex[ix][iy].supplyCost=999;
			}
		}		
	}

	public void ResetPlacementMatrix(){
		// Clears the flags that MakePlacementMatrix and MakeStrategicMatrix both set.
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				hex[ix][iy].placementPossible=false;
			}
		}		
	}
	
	public void ResetStrategicTransferMatrix(){
		// Does the same as ResetPlacementMatrix, because strategic transfer reuses the
		// placementPossible flags.
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				hex[ix][iy].placementPossible=false;
			}
		}		
	}
	
	//NOTE: Game Specific
	public int GetTownCount(int turn){
		// Adds up the IsVP value of each town the side owns, so the result is a victory-point
		// total; for example, towns worth 1 and 2 give 3.
		int town=0;
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				if (hex[ix][iy].owner==turn
				  && hex[ix][iy].landscape.IsTown()){
					town+=hex[ix][iy].landscape.IsVP();
				}
			}
		}
		return town;
	}
	
	public void MakeSupplyMatrix(){
		// Uses the side whose turn it is.
		MakeSupplyMatrix(turn);
	}
	
	public void MakeSupplyMatrix(int useTurn){
		// Every supply source of the side runs a supply-mode move matrix with its supply range as
		// move points. Each hex keeps the lowest cost from any source, and a hex no source reaches
		// keeps 999.
		ResetSupplyMatrix();
		for (int unr=0;unr<unitCounter;unr++){
			if (unit[unr].type.IsSupplySource() && unit[unr].owner==useTurn){
				int tempMovePoints=unit[unr].movePoints;
				unit[unr].movePoints=unit[unr].type.GetSupplyRange();
				MakeMoveMatrix(unr,true,-1,useTurn);
				for (int ix=0;ix<width;ix++){
					for (int iy=0;iy<height;iy++){
						// Taking the minimum makes supplyCost the distance to the nearest source.
						if (hex[ix][iy].moveCost<hex[ix][iy].supplyCost){
							hex[ix][iy].supplyCost=hex[ix][iy].moveCost;
						}
					}
				}
				// Restores the real move points. The moveCost matrix still holds the last source's
				// supply pass, so callers reset it before using it for movement.
				unit[unr].movePoints=tempMovePoints;
			}
		}			
	}
	
	
	//NOTE: Game Specific
	public void MakeStrategicMatrix(int useTurn, int unr){
		// Clearing supplyCost to 999 makes the test moveCost < supplyCost below mean reached at
		// all. The pass uses supply rules, so paths run only through own hexes, or sea with
		// navalSupply, up to the type's strategic transfer range.
		ResetSupplyMatrix();
		int tempMovePoints=unit[unr].movePoints;
		unit[unr].movePoints=unit[unr].type.GetStrategicTransferRange();
		MakeMoveMatrix(unr,true,-1,useTurn);
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				// A destination must be reached, owned by the side, and hold at most 2 units, so
				// the transferred unit makes at most a stack of 3.
				if (hex[ix][iy].moveCost<hex[ix][iy].supplyCost
				&& hex[ix][iy].owner==useTurn
				&& GetUnitCountInHex(ix, iy) <= 2	
				){
					hex[ix][iy].placementPossible=true;
				}else{
					hex[ix][iy].placementPossible=false;
				}
			}
		}
		unit[unr].movePoints=tempMovePoints;
		// Leaves the result only in placementPossible; the move matrix used to build it is wiped.
		ResetMoveMatrix();
	}
	
	/**
	 * An upgrade cost of 999 or more means the type cannot upgrade. The unit must also belong to
	 * the side on turn, be in normal state, in normal supply, and unmoved this turn.
	 */
	public Boolean CanUnitUpgrade(int unr){
		// Only points are compared, not raw points, matching what UpgradeUnit deducts.
		if (unit[unr].owner==turn
				&&
			unit[unr].type.GetUpgradeCost()<999
				&&
			unit[unr].type.GetUpgradeCost()<=owner[turn-1].points
				&&
			unit[unr].state==UnitState.NORMAL
				&&
			unit[unr].supplyState==SupplyState.NORMAL
				&&
			unit[unr].startTurnMovePoints==unit[unr].movePoints){
				return true;
		}else{
			return false;
		}
	}

	public void MakePlacementMatrix(int owner){
		// Buy placement is allowed on the hex of each of the side's supply sources and on its own,
		// non-sea neighbours, in each case only while fewer than 3 units stand there.
		ResetPlacementMatrix();
		for (int unr=0;unr<unitCounter;unr++){
			//NOTE: Game Specific
			if (unit[unr].owner==owner 
			  && unit[unr].type.IsSupplySource()
					){
				int totu=GetUnitCountInHex(unit[unr].x,unit[unr].y);
				// The source's own hex is checked only for stack size, not for owner or sea.
				if (totu<3){
					hex[unit[unr].x][unit[unr].y].placementPossible=true;
				}
				for (int fac=1;fac<7;fac++){
					Coordinate thex=HexNeighbour(unit[unr].x,unit[unr].y,fac);
					if (thex.onMap && hex[thex.x][thex.y].owner==owner && 
						!hex[thex.x][thex.y].landscape.IsSea() &&
						GetUnitCountInHex(thex.x,thex.y)<3){
						hex[thex.x][thex.y].placementPossible=true;
					}
				}
			}
		}					
	}

	public Boolean CanBuy(Buy buyItem){
		//here we could also check for combat limits, etc.
		if (turn==1 && !buyItem.owner1){
			return false;
		}
		if (turn==2 && !buyItem.owner2){
			return false;
		}
		if (round < buyItem.minimumRound){
			return false;
		}
		// Points and raw points must each cover the type's cost; oil is not checked.
		if (owner[turn-1].points < buyItem.type.GetBuyCost()){
			return false;
		}
		if (owner[turn-1].pointsRaw < buyItem.type.GetBuyCostRaw() ){
			return false;
		}
		return true;
	}

	
	
	public Coordinate GetFirstPlacementHex(){
		// Scans column by column, so the hex with the lowest x (then lowest y) wins; if none is
		// flagged, a fresh Coordinate is returned, and callers test onMap.
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				if (hex[ix][iy].placementPossible){
					return new Coordinate(ix,iy);
				}
			}
		}		
		return new Coordinate();
	}
		
	
	
	public void MakeMoveMatrix(int unr, Boolean supplyCalculation){
		// An index of -1 does nothing; otherwise the unit's own owner is used as the acting side.
		if (unr!=-1){
			MakeMoveMatrix(unr,supplyCalculation,-1,unit[unr].owner);
		}
	}

	public void MakeMoveMatrix(int unr, Boolean supplyCalculation,int movePointsOverrule){
		// Same as above, but with a move-point override; -1 keeps the unit's own points.
		if (unr!=-1){
			MakeMoveMatrix(unr,supplyCalculation,movePointsOverrule,unit[unr].owner);
		}
	}
	
	public void MakeMoveMatrix(int unr, Boolean supplyCalculation,
			int movePointsOverrule,int useTurn){
		// Lets the caller choose the acting side.
		MakeMoveMatrix(unr,supplyCalculation,movePointsOverrule,useTurn,false);
	}
	
	public int GetDistance(int x, int y, int x2, int y2){
		// Builds an AIMatrix of distances from (x,y) through SetFriendlyDistanceFrom and reads the
		// value at (x2,y2).
		AIMatrix d=new AIMatrix(width,height);
		d.SetFriendlyDistanceFrom(this,x,y);
		return d.value[x2][y2];
	}

	public void MakeMoveMatrix(int unr, Boolean supplyCalculation,
			int movePointsOverrule,int useTurn,Boolean aiMode){
		// Delegates with no blocked hex (-1,-1).
		MakeMoveMatrix(unr,supplyCalculation,movePointsOverrule,useTurn,false,-1,-1);
	}
		
	public void MakeMoveMatrix(int unr, Boolean supplyCalculation,
			int movePointsOverrule,int useTurn,Boolean aiMode,int blockX,int blockY){
		// Builds a cost map by cost layers: level iz scans the hexes whose moveCost is exactly iz
		// and offers each neighbour the cost iz plus its step cost, accepting only a lower value
		// within the unit's move points. fromHex records the hex a neighbour was reached from,
		// which SetBattle uses to step up to a target.
		if (unr!=-1){
			// The real move points are saved so an override can be undone at the end.
			int oldPoints=unit[unr].movePoints;
			if (movePointsOverrule>-1){
				unit[unr].movePoints=movePointsOverrule;
			}
			ResetMoveMatrix();
			// Only unr values other than -1 reach this branch, so this catches the remaining
			// negative indices, after the matrix has been reset.
			if (unr<0){
				return;
			}
			hex[unit[unr].x][unit[unr].y].moveCost=0;
			int x1;
			int y1;
			int x2;
			int y2;
			if (!supplyCalculation){
				// In normal moves only a window of movePoints+1 around the unit is scanned; x2 and
				// y2 are exclusive. For example, a unit at x=5 with 3 points scans columns 1 to 8.
				// Supply passes scan the whole map.
				x1=Math.max(0,unit[unr].x-(unit[unr].movePoints+1));
				x2=Math.min(width,unit[unr].x+(unit[unr].movePoints+1));
				y1=Math.max(0,unit[unr].y-(unit[unr].movePoints+1));
				y2=Math.min(height,unit[unr].y+(unit[unr].movePoints+1));				
			}else{
				x1=0;
				y1=0;
				x2=width;
				y2=height;				
			}
			
			int highMove=0;
			// Levels run from 0 up to movePoints-1, since a hex at cost movePoints cannot expand
			// further.
			for (int iz=0;iz<unit[unr].movePoints;iz++){
				for (int ix=x1;ix<x2;ix++){
					for (int iy=y1;iy<y2;iy++){
						if (hex[ix][iy].moveCost==iz){
							for (int fac=1;fac<=6;fac++){
								Coordinate thex=HexNeighbour(ix,iy,fac);
								if (thex.onMap){
									if (!supplyCalculation){
										int movecost=unit[unr].GetMoveCost(hex[thex.x][thex.y].landscape,this);
										int totu=hex[thex.x][thex.y].tempUnitCount;
										// The entry rules, in order. A hex holding more than 2
										// units is open only if it is not the unit's own. The
										// blocked hex is never entered. A foreign hex that holds
										// units is open only if the scenario allows attacks. From
										// a foreign hex the unit cannot step into another hex of
										// that same owner, nor back into the side on turn's hexes.
										// Shocked or panicked units stay on own ground. The side's
										// oil must cover the factor times the path cost; for
										// example, factor 1 and cost 3 need 3 oil.
										if (
												((totu<=2
														||
													hex[thex.x][thex.y].owner!=unit[unr].owner)
														&&
													(blockX!=thex.x||blockY!=thex.y)
														&& 
													(hex[thex.x][thex.y].owner==unit[unr].owner
														||
													(totu <= 0) ||
													scenario.AllowAttack(this))
												
												&&	
														(hex[ix][iy].owner!=hex[thex.x][thex.y].owner
														|| hex[ix][iy].owner==unit[unr].owner)
														&&
													(turn!=hex[thex.x][thex.y].owner ||
															hex[ix][iy].owner==unit[unr].owner)
														&&
													(hex[thex.x][thex.y].owner==unit[unr].owner
														||
														unit[unr].state!=UnitState.SHOCKED
														&&
														unit[unr].state!=UnitState.PANICKED)
														&&
													//NOTE: Game Specific
													unit[unr].type.MoveCostsOil() * (iz+movecost) <= owner[unit[unr].owner-1].pointsOil
																									
														&&
													(
														(iz+movecost<hex[thex.x][thex.y].moveCost )
														&&
														(iz+movecost<=unit[unr].movePoints)
													))
												)
												{
											// The cap at 999 keeps every cost at or below the
											// unreachable value.
											hex[thex.x][thex.y].moveCost=Math.min(999,iz+movecost);
											highMove=Math.max(highMove, hex[thex.x][thex.y].moveCost);
											hex[thex.x][thex.y].fromHex=new Coordinate(ix,iy);
										}
									}else{
										// Supply moves cost 1 per hex whatever the landscape; in a
										// supply pass the rules above are replaced by ownership,
										// sea and town checks.
										int movecost=1;
										if (
												((hex[thex.x][thex.y].owner==unit[unr].owner) || (hex[thex.x][thex.y].landscape.IsSea() && navalSupply))
												&&						
												(iz+movecost<hex[thex.x][thex.y].moveCost )
												&&
												(iz+movecost<=unit[unr].movePoints)
											){
											
											//supply going from sea to land may only land in a town:
											if (hex[ix][iy].landscape.IsSea() && !hex[thex.x][thex.y].landscape.IsSea()){
												if (hex[thex.x][thex.y].landscape.IsTown()){												
													hex[thex.x][thex.y].moveCost=Math.min(999,iz+movecost);
													highMove=Math.max(highMove, hex[thex.x][thex.y].moveCost);
													hex[thex.x][thex.y].fromHex=new Coordinate(ix,iy);
												}
											}else if (hex[thex.x][thex.y].landscape.IsSea() && !hex[ix][iy].landscape.IsSea()){
												//supply going from land to sea may only leave from a town:
												if (hex[ix][iy].landscape.IsTown()){
													hex[thex.x][thex.y].moveCost=Math.min(999,iz+movecost);
													highMove=Math.max(highMove, hex[thex.x][thex.y].moveCost);
													hex[thex.x][thex.y].fromHex=new Coordinate(ix,iy);											
												}
											}else{
												hex[thex.x][thex.y].moveCost=Math.min(999,iz+movecost);
												highMove=Math.max(highMove, hex[thex.x][thex.y].moveCost);
												hex[thex.x][thex.y].fromHex=new Coordinate(ix,iy);											
											}											
										}
									}
								}
							}
						}
					}
				}
				// Stops once no hex has been reached beyond the next level. For example, if the
				// highest cost reached is 2, level 2 is still scanned and the loop ends before
				// level 3; a jump to cost 3 from level 1 keeps empty level 2 running.
				if (!(iz+1<=highMove)){
					iz=999;
				}
			}
			if (movePointsOverrule>-1){
				// Restores the real move points only when they were overridden.
				unit[unr].movePoints=oldPoints;
			}
		}
	}
	
	//NOTE: Game Specific
	public void AIMakeTempMoves(int unr){
		// Collects every hex the unit can reach with its own move points, except its own hex, into
		// aiMoves, which has room for 36 entries.
		MakeMoveMatrix(unr,false);
		unit[unr].aiMovesCounter=0;
		unit[unr].aiMoves=new Coordinate[6*6];
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				// Unreached hexes stay at 999, so this test drops them.
				if (hex[ix][iy].moveCost<=unit[unr].movePoints){
					if (unit[unr].x!=ix || unit[unr].y!=iy){
						unit[unr].aiMovesCounter++;
						unit[unr].aiMoves[unit[unr].aiMovesCounter-1]=new Coordinate();
						unit[unr].aiMoves[unit[unr].aiMovesCounter-1].onMap=true;
						unit[unr].aiMoves[unit[unr].aiMovesCounter-1].x=ix;
						unit[unr].aiMoves[unit[unr].aiMovesCounter-1].y=iy;
					}
				}
			}
		}		
	}

	
	public void AIMoveUnit(int unitID,int tx,int ty,State state,int fixedRoll,int realTurn,Boolean moveMatrixAlreadyDone,Boolean Simulation){
		// The unit is found by ID because indices shift. The move is silently skipped if the unit
		// is gone, belongs to another side, or cannot reach the target.
		int unr=GetUnrByUnitID(unitID);
		
		if (unr == -1){
			return;
		}
		if (unr >= unitCounter){
			return;
		}
		if (unit[unr].owner!=turn){
			return;
		}
		if (!moveMatrixAlreadyDone){
			MakeMoveMatrix(unr,false,-1);
		}
		// Needs a current move matrix for this unit, built here unless the caller says it already
		// exists.
		if (!(hex[tx][ty].moveCost<=unit[unr].movePoints)){
			return;
		}

		// An occupied foreign hex starts a battle resolved at once; a foreign but empty hex falls
		// through to a plain move that captures it.
		if (GetUnitCountInHex(tx,ty)>0 && hex[tx][ty].owner!=turn){
			SetBattle(tx,ty,unr,state,fixedRoll,false,unit[unr].owner,-1,-1,-1,-1,Simulation);
			// SetBattle may have moved the attacker next to the target, which reorders the array,
			// so the index is looked up again.
			unr=GetUnrByUnitID(unitID);
			ImplementCombatResult(state,unr,false,turn,realTurn,Simulation);
		}else if (GetUnitCountInHex(tx,ty)<=2){
			MoveUnit(unr,tx,ty,state,false,Simulation);
		}
		state.combatOpponent=-1;
		state.unitSelected=-1;
						
		// Marks with tempVal 1 the supply sources of side 1 whose coordinates add up to more than
		// 0.
		for (int i=0;i<unitCounter;i++){
			if (unit[i].type.IsSupplySource() && unit[i].owner==1 &&
					unit[i].x+unit[i].y>0){
				unit[i].tempVal=1;
			}
		}
	}

	public void StrategicTransferUnit(int unr,int tx,int ty,State state,Boolean logReplay){
		// Applies a strategic transfer to (tx,ty) without checking it; callers check it with
		// MakeStrategicMatrix first. It costs one strategic point and ends the unit's movement.
		if (!logReplay){
			AddStrategicTransferLog(unit[unr].ID,tx,ty);
		}
		unit[unr].movePoints=0;
		unit[unr].x=tx;
		unit[unr].y=ty;
		owner[unit[unr].owner-1].pointsStr--;
		// Human sides get their recon refreshed at once, keeping the best values seen; AI sides
		// skip it.
		if (!owner[unit[unr].owner-1].ai){
			MakeReconMatrix(unit[unr].owner,true,false);
		}
		
		// The selection indices are tagged before the array is reordered, as in RemoveUnit.
		for (int i=0;i<unitCounter;i++){
			unit[i].tempVal=0;
		}
		if (state.unitSelected > -1){
			unit[state.unitSelected].tempVal=1;
		}
		if (state.combatOpponent > -1){
			unit[state.combatOpponent].tempVal=2;
		}

		//move unit to the "top" of units:
		Unit tempu=unit[unr];
		// Shifting the rest down and putting the unit last makes it the top unit of its new hex.
		for (int i=unr;i<unitCounter-1;i++){
			unit[i]=unit[i+1];
		}
		unit[unitCounter-1]=tempu;
		state.unitSelected=-1;
		state.combatOpponent=-1;

		for (int i=0;i<unitCounter;i++){
			if (unit[i].tempVal==1){
				state.unitSelected=i;
			}
			if (unit[i].tempVal==2){
				state.combatOpponent=i;
			}
		}
		ResetTempUnitCount();
	}
	
	public void MoveUnit(int unr,int tx,int ty,State state,Boolean logReplay,Boolean Simulation){
		// Logs unless replaying. It spends the target hex's moveCost from the current move matrix,
		// so that matrix must have been built for this unit. Entering the hex takes it for the
		// unit's side.
		if (!logReplay){
			AddMoveLog(unit[unr].ID,tx,ty);
		}
		unit[unr].movePoints-=hex[tx][ty].moveCost;
		unit[unr].x=tx;
		unit[unr].y=ty;
		hex[tx][ty].owner=unit[unr].owner;
		//NOTE: Game Specific
		int oilCost;
		// Oil cost is the path cost times the type's oil factor. Anything above 19 is charged as
		// 0; for example, an unreached hex at 999 costs nothing.
		oilCost=hex[tx][ty].moveCost * unit[unr].type.MoveCostsOil();
		if (oilCost > 19){
			oilCost=0;
		}
		owner[unit[unr].owner-1].pointsOil-=oilCost;
		
		// Recon refresh is skipped for simulations and AI sides.
		if (!Simulation && !owner[unit[unr].owner-1].ai){
			MakeReconMatrix(unit[unr].owner,true,false);
		}
		
		for (int i=0;i<unitCounter;i++){
			unit[i].tempVal=0;
		}
		// Selection indices beyond unitCounter, left by an earlier removal, are dropped before
		// tagging so that tagging stays inside the live units.
		if (state.unitSelected >= unitCounter){
			state.unitSelected=-1;
		}
		if (state.combatOpponent >= unitCounter){
			state.combatOpponent=-1;
		}
		if (state.unitSelected > -1){
			unit[state.unitSelected].tempVal=1;
		}
		if (state.combatOpponent > -1){
			unit[state.combatOpponent].tempVal=2;
		}

		//NOTE: Game Specific
		//move unit to the "top" of units:
		Unit tempu=unit[unr];
		// Same move to the top of the list as in StrategicTransferUnit, so the moved unit is drawn
		// and counted as the top unit of the hex.
		for (int i=unr;i<unitCounter-1;i++){
			unit[i]=unit[i+1];
		}
		unit[unitCounter-1]=tempu;
		state.unitSelected=-1;
		state.combatOpponent=-1;

		for (int i=0;i<unitCounter;i++){
			if (unit[i].tempVal==1){
				state.unitSelected=i;
			}
			if (unit[i].tempVal==2){
				state.combatOpponent=i;
			}
		}
		ResetTempUnitCount();
	}
	
	public Boolean IsHexNeighbour(int x,int y,int x2,int y2){
		// Tests the six facings through HexNeighbour; off-map neighbours carry no coordinates and
		// do not match on-map ones.
		for (int fac=1;fac<7;fac++){
			Coordinate thex=HexNeighbour(x,y,fac);
			if (thex.x==x2 && thex.y==y2){
				return true;
			}
		}
		return false;
	}

	public int GetHexFacing(int x,int y,int x2,int y2){
		// Returns the facing 1 to 6 from (x,y) toward (x2,y2), or -1 if they are not adjacent.
		for (int fac=1;fac<7;fac++){
			Coordinate thex=HexNeighbour(x,y,fac);
			if (thex.x==x2 && thex.y==y2){
				return fac;
			}
		}
		return -1;
	}
	
	//facing 1-6 runs clockwise starting from north; results are cached per hex
	public Coordinate HexNeighbour(int cx, int cy,int facing){
		// The cached Coordinate is the same object on every call, so callers must not change it. A
		// centre outside the map returns a fresh, uncached Coordinate.
		int nx=0;
		Coordinate thex;
		if (cx>=width || cy>=height || cx<0 || cy<0){
			return new Coordinate();
		}
		if (hex[cx][cy].neighbourCache[facing-1]!=null){
			return hex[cx][cy].neighbourCache[facing-1];
		}
		int ny=0;
		thex=new Coordinate();
		if (facing==1){
			nx=cx;
			ny=cy-1;
		}
		if (facing==2){
			nx=cx+1;
			ny=cy;
		}
		if (facing==3){
			nx=cx+1;
			ny=cy+1;
		}
		if (facing==4){
			nx=cx;
			ny=cy+1;
		}
		if (facing==5){
			nx=cx-1;
			ny=cy+1;
		}
		if (facing==6){
			nx=cx-1;
			ny=cy;
		}
		 
		// Example: from (3,3), facing 2 gives (4,3); from (2,3), an even column, facing 2 gives
		// (3,2) because the row moves up one.
		if (cx==0||cx==2||cx==4||cx==6||cx==8||cx==10||
				cx==12||cx==14||cx==16||cx==18||cx==20||cx==22){
			//even columns are offset, so their diagonal neighbours lie one row higher:
			if (facing!=1 && facing!=4){
				ny-=1;
			}
		}		
		 
		//NOTE: Game Specific
		
		if (!(nx<0 || ny<0 || nx>=width || ny>=height)){
			thex.x=nx;
			thex.y=ny;
			thex.onMap=true;
			thex.drawable=true;
			hex[cx][cy].neighbourCache[facing-1]=thex;
			return thex;
		}
		
		if (cx<width && cy<height){
			// borderLandscape is indexed by the facing itself, while the cache uses facing-1. A
			// border landscape gives a drawable off-map Coordinate that carries that landscape.
			if (hex[cx][cy].borderLandscape[facing]==null){
				thex.onMap=false;
				hex[cx][cy].neighbourCache[facing-1]=thex;
				return thex;
			}else{
				thex.onMap=false;
				thex.landscape=hex[cx][cy].borderLandscape[facing];
				thex.drawable=true;
				thex.overruleLandscape=true;
				hex[cx][cy].neighbourCache[facing-1]=thex;
				return thex;
			}
		}else{
			thex.onMap=false;
			hex[cx][cy].neighbourCache[facing-1]=thex;
			return thex;
		}
	}

	public int GetUnitCountInHex(int x, int y) {
		// Counts directly from the unit list, unlike the cached tempUnitCount, so it is current
		// even between recounts.
		int ucount=0;
		for (int unr=0;unr<unitCounter;unr++){
			//NOTE: Game Specific
			if (unit[unr].x==x && unit[unr].y==y){
				ucount++;
			}
		}		
		return ucount;
	}

	public int GetTopUnitInHex(int x, int y) {
		// The last matching index is the top unit; -1 when the hex is empty.
		int topu=-1;
		for (int unr=0;unr<unitCounter;unr++){
			//NOTE: Game Specific
			if (unit[unr].x==x && unit[unr].y==y){
				topu=unr;
			}
		}		
		return topu;
	}

	//NOTE: Game Specific
	public Boolean EarnExperience(int unr,int pts){
		// Does not change experience. It only reports whether adding pts would cross one of the
		// thresholds 5, 12, 20 or 30; for example, 10 plus 4 crosses 12 and returns true. An
		// out-of-range index returns false.
		if (unr < 0){
			return false;
		}
		if (unr >= unitCounter){
			return false;
		}
		if (unit[unr].experience < 5 && unit[unr].experience + pts >= 5){
			return true;
		}
		if (unit[unr].experience < 12 && unit[unr].experience + pts >= 12){
			return true;
		}
		if (unit[unr].experience < 20 && unit[unr].experience + pts >= 20){
			return true;
		}
		if (unit[unr].experience < 30 && unit[unr].experience + pts >= 30){
			return true;
		}
		return false;
	}
	
	public Coordinate GetStrengthOnHex(int x,int y){
		// y counts the on-map neighbours owned by some other owner whose number is not negative. x
		// adds the number of units on (x,y) once for each such neighbour; for example, 2 units and
		// 3 such neighbours give x=6, y=3.
		Coordinate str=new Coordinate();
		str.x=0;str.y=0;
		for (int f=1;f<7;f++){
			Coordinate thex=HexNeighbour(x,y,f);
			if (thex.onMap && hex[x][y].owner!=hex[thex.x][thex.y].owner
					&& hex[thex.x][thex.y].owner>-1){
				str.y++;
				for (int unr=0;unr<unitCounter;unr++){
					if (unit[unr].x==x && unit[unr].y==y){
						str.x++;
					}
				}
			}
		}		
		return str;
	}
		
	
	public void SetBattle(int x,int y,int unr,State state, 
			int fixedRoll,Boolean logReplay,int reconTurn,int fixedDice1,int fixedDice2,int fixedDice3,int targetUnr,Boolean aiTest){
		// Works out a battle result into state without applying it; ImplementCombatResult applies
		// it. With targetUnr -1 this is the top-level call: it may step the attacker next to the
		// target, reveals the hex, tries every defender through a recursive call, and then
		// resolves against the chosen one.
		state.unitSelected=unr;
		state.combatOpponent=-1;

		//attacking unit first moves next to the target if it is not adjacent yet:
		//NOTE: Game Specific
		if (targetUnr==-1){
			// If the attacker is not adjacent, it moves to the hex the move matrix reached the
			// target from, without a log entry, and its index is refreshed because the move
			// reorders the array.
			if (!IsHexNeighbour(x,y,unit[unr].x,unit[unr].y)){
				MoveUnit(unr,hex[x][y].fromHex.x,hex[x][y].fromHex.y,state,true,false);
				unr=state.unitSelected;
				MakeMoveMatrix(unr,false);
			}
			//you know the landscape of this hex for the remainder of the round:
			if (unit[unr].type.IsArtillery()==false){
				// A non-artillery attacker fully reveals the hex; artillery only raises maxRecon
				// to the hide points.
				hex[x][y].maxRecon[reconTurn-1]=999;
			}else{
				hex[x][y].maxRecon[reconTurn-1]=Math.max(hex[x][y].landscape.GetHidePoints(),
						hex[x][y].maxRecon[reconTurn-1]);
			}
		}
		state.combatX=x;
		state.combatY=y;
		
		
		if (targetUnr==-1){
			// Room for four defenders. Each recursive call leaves its total modifier in state, and
			// the score combines it with the unit ID.
			int[] cunr=new int[4];
			int cunrcount=0;
			int[] cunrscore=new int[4];
			for (int i=0;i<unitCounter;i++){
				//NOTE: Game Specific
				if (unit[i].x==x && unit[i].y==y){
					cunrcount++;
					cunr[cunrcount-1]=i;
					SetBattle(x,y,unr,state,fixedRoll,logReplay,reconTurn,
							fixedDice1,fixedDice2,fixedDice3,i,false);
					// Lower is chosen: the modifier dominates and ID breaks ties, so the defender
					// that gives the attacker the worst modifier defends. For example, a modifier
					// of -2 and ID 105 score -1895.
					cunrscore[cunrcount-1]=state.combatTotalMod*1000+unit[i].ID;
				}
			}
			int bestunr=-1;
			int bestscore=999999;
			for (int i=0;i<cunrcount;i++){
				if (bestscore>cunrscore[i]){
					bestscore=cunrscore[i];
					bestunr=cunr[i];
				}
			}
			if (bestunr>-1){
				state.combatOpponent=bestunr;
			}else{
				state.combatOpponent=GetTopUnitInHex(x,y);
			}
		}else{
			state.combatOpponent=targetUnr;			
		}
		// Falls back to the top unit if no defender was scored.
		if (state.combatOpponent==-1){
			state.combatOpponent=GetTopUnitInHex(x,y);
		}
		state.combatDestroyDef=false;
		state.combatLossDef=false;
		state.combatRetreatDef=false;
		state.combatStateChangeDef=UnitState.NORMAL;
		state.combatDestroyAtt=false;
		state.combatLossAtt=false;
		state.combatRetreatAtt=false;
		state.combatStateChangeAtt=UnitState.NORMAL;
		state.combatDisruptedAtt=false;
		state.combatDisruptedDef=false;
		state.combatShockedDef=false;
		state.combatPanickedDef=false;
		state.combatTableResult = 0;
		state.combatExperienceAtt=false;
		state.combatExperienceDef=false;
		state.combatExperienceAttPts=0;
		state.combatExperienceDefPts=0;		
		state.combatRiverMod=0;
		state.combatAiTestMod=0;		

		// A new, unseeded generator on each call, so results differ between calls unless fixed
		// dice or a fixed roll are passed.
		Random ra=new Random();
		state.combatDice1=ra.nextInt(6)+1;
		state.combatDice2=ra.nextInt(6)+1;
		state.combatDice3=ra.nextInt(6)+1;
		
		if (owner[turn-1].ai==true){//NOTE: Game Specific
			if (state.combatDice1 <= aiDifficulty){state.combatDice1=ra.nextInt(6)+1;}
			if (state.combatDice2 <= aiDifficulty){state.combatDice2=ra.nextInt(6)+1;}
			if (state.combatDice3 <= aiDifficulty){state.combatDice3=ra.nextInt(6)+1;}
		}
		
		//NOTE: Game Specific
		state.combatLandscapeMod = unit[state.combatOpponent].GetDefensiveLandscapeMod(hex[x][y].landscape,unit[unr].type,this);

		// Defence and attack each take account of the landscape and the other side's type; their
		// difference is the base modifier.
		int def = unit[state.combatOpponent].GetDefensivePower(hex[x][y].landscape,unit[unr].type);
		int att = unit[unr].GetOffensivePower(hex[x][y].landscape,unit[state.combatOpponent].type);
		state.combatBaseDifference=att-def;
		
		state.combatSupplyAttMod=0;
		state.combatSupplyDefMod=0;
		// Supply modifiers: an attacker with a supply problem gets -4, a defender with a supply
		// problem gives +2, and one out of supply +6.
		if (unit[unr].supplyState==SupplyState.PROBLEM){
			state.combatSupplyAttMod=-4;
		}
		if (unit[state.combatOpponent].supplyState==SupplyState.PROBLEM){
			state.combatSupplyDefMod=2;
		}
		if (unit[state.combatOpponent].supplyState==SupplyState.OUT){
			state.combatSupplyDefMod=6;
		}
		//see if we're attacking across a river, to give a negative mod:
		int rivf=GetHexFacing(unit[unr].x,unit[unr].y,x,y)-1;
		// rivf is the attacker's facing toward the target as a 0-based index into its river flags,
		// or -1 if not adjacent. A river crossing costs mechanized units 2, other non-artillery 1,
		// artillery nothing.
		if (rivf>-1){
			if (hex[unit[unr].x][unit[unr].y].river[rivf]){
				if (unit[unr].type.IsArtillery()){
					state.combatRiverMod=0;				
				}else if (unit[unr].type.IsMechanized()){
					state.combatRiverMod=-2;
				}else{
					state.combatRiverMod=-1;
				}
			}
		}
		
		// Only for AI test evaluations by an AI attacker. One point of bonus grows with how many
		// foreign neighbours the target hex has; another grows with x minus y from
		// GetStrengthOnHex. For example, y=3 and x=6 add 2 plus 2.
		if (aiTest && owner[unit[unr].owner-1].ai){//NOTE: Game Specific
			Coordinate str=GetStrengthOnHex(x,y);
			
			if (str.y==3){state.combatAiTestMod+=2;
			}else if (str.y==4){state.combatAiTestMod+=3;
			}else if (str.y==5){state.combatAiTestMod+=4;
			}else if (str.y==6){state.combatAiTestMod+=5;
			}
			if (str.y>0){
				if (str.x-str.y>=6){state.combatAiTestMod+=5;
				}else if (str.x-str.y>=5){state.combatAiTestMod+=4;
				}else if (str.x-str.y>=4){state.combatAiTestMod+=3;
				}else if (str.x-str.y>=3){state.combatAiTestMod+=2;
				}else if (str.x-str.y>=2){state.combatAiTestMod+=1;
				}				
			}
		}
		
		int xp1=0,xp2=0;
		// Attackers gain 1 from 5 experience and 2 from 20; defenders gain 1 from 12 and 2 from
		// 30. For example, attacker 12 against defender 20 gives 1 minus 1, which is 0.
		if (unit[unr].experience>=30){xp1=2;		
		}else if (unit[unr].experience>=20){xp1=2;		
		}else if (unit[unr].experience>=12){xp1=1;		
		}else if (unit[unr].experience>=5){xp1=1;		
		}
		if (unit[state.combatOpponent].experience>=30){xp2=2;		
		}else if (unit[state.combatOpponent].experience>=20){xp2=1;		
		}else if (unit[state.combatOpponent].experience>=12){xp2=1;		
		}else if (unit[state.combatOpponent].experience>=5){xp2=0;		
		}		
		state.combatExperienceMod=xp1-xp2;
		
		// Attacker disrupted costs 1; defender disrupted, shocked or panicked gives +1, +2 or +4.
		state.combatStateMod=0;
		if (unit[unr].state==UnitState.DISRUPTED){
			state.combatDisruptedAtt=true;
			state.combatStateMod--;
		}
		if (unit[state.combatOpponent].state==UnitState.DISRUPTED){
			state.combatDisruptedDef=true;
			state.combatStateMod++;
		}
		if (unit[state.combatOpponent].state==UnitState.SHOCKED){
			state.combatShockedDef=true;
			state.combatStateMod+=2;
		}
		if (unit[state.combatOpponent].state==UnitState.PANICKED){
			state.combatPanickedDef=true;
			state.combatStateMod+=4;
		}

		// Starts at -1. Adjacency of the attacker itself adds 1, bringing it to 0, and each other
		// facing of the defender's hex already attacked this turn adds 1; for example, two earlier
		// attacks from other sides give +2.
		state.combatSimultaneousMod=-1;
		for (int z=1;z<7;z++){
			Coordinate thex=HexNeighbour(unit[state.combatOpponent].x,unit[state.combatOpponent].y,z);
			if (thex.onMap){
				if (thex.x==unit[unr].x && thex.y==unit[unr].y){
					//the simultaneous attack
					state.combatSimultaneousMod++;
				}else{
					if (hex[unit[state.combatOpponent].x][unit[state.combatOpponent].y].attacks[z-1]>0){
						state.combatSimultaneousMod++;
					}						
				}
			}
		}
		
		//NOTE: Game Specific
		state.combatArtilleryDefMod=0;
		// Artillery attacking a mechanized unit gets -2.
		if (unit[unr].type.IsArtillery() && unit[state.combatOpponent].type.IsMechanized()){
			state.combatArtilleryDefMod=-2;
		}		
		
		// The sum of every modifier; the top-level call also uses it to score defenders.
		state.combatTotalMod=0;
		state.combatTotalMod+=state.combatExperienceMod;
		state.combatTotalMod+=state.combatBaseDifference;
		state.combatTotalMod+=state.combatLandscapeMod;
		state.combatTotalMod+=state.combatStateMod;
		state.combatTotalMod+=state.combatSimultaneousMod;
		state.combatTotalMod+=state.combatArtilleryDefMod;
		state.combatTotalMod+=state.combatSupplyAttMod;
		state.combatTotalMod+=state.combatSupplyDefMod;
		state.combatTotalMod+=state.combatRiverMod;
		state.combatTotalMod+=state.combatAiTestMod;

		
		// Fixed dice replace the rolled dice after the modifiers are computed; a fixed roll
		// replaces the whole dice sum.
		if (fixedDice1 > -1){
			state.combatDice1=fixedDice1;
		}
		if (fixedDice2 > -1){
			state.combatDice2=fixedDice2;
		}
		if (fixedDice3 > -1){
			state.combatDice3=fixedDice3;
		}
		if (fixedRoll > -1){
			state.combatTableResult = fixedRoll;
		}else{
			state.combatTableResult = state.combatDice1;
			state.combatTableResult += state.combatDice2;
			state.combatTableResult += state.combatDice3;		
		}
		// The modified roll is clamped to 1..18; for example, dice 4, 3, 5 with a modifier of -1
		// give 11.
		state.combatTableResult += state.combatTotalMod;
		if (1>state.combatTableResult){//NOTE: Game Specific
			state.combatTableResult=1;
		}
		if (18<state.combatTableResult){
			state.combatTableResult=18;
		}
		// Only the real top-level resolution is logged, never AI tests, replays or defender
		// scoring.
		if (!aiTest && !logReplay){
			if (targetUnr==-1){
				AddCombatLog(unit[unr].ID,unit[state.combatOpponent].ID,x,y,
						state.combatDice1,state.combatDice2,state.combatDice3,
						state.combatTotalMod);
			}
		}
		state.combatStateChangeDef=UnitState.NORMAL;
		state.combatStateChangeAtt=UnitState.NORMAL;

		//NOTE: Game Specific
		if (state.combatTableResult==12){
			state.combatTableResultFinal=12;
			state.combatExperienceAttPts=1;
			if (EarnExperience(unr,1)){
				state.combatExperienceAtt=true;
			}
			state.combatStateChangeDef=UnitState.DISRUPTED;
		}
		if (state.combatTableResult==13){
			state.combatTableResultFinal=13;
			state.combatExperienceAttPts=2;
			if (EarnExperience(unr,2)){
				state.combatExperienceAtt=true;
			}
			state.combatStateChangeDef=UnitState.SHOCKED;
		}
		if (state.combatTableResult==14){
			state.combatTableResultFinal=14;
			state.combatLossDef=true;
			state.combatExperienceAttPts=4;
			if (EarnExperience(unr,4)){
				state.combatExperienceAtt=true;
			}
		}
		if (state.combatTableResult==15){
			state.combatTableResultFinal=15;
			state.combatRetreatDef=true;
			state.combatExperienceAttPts=3;
			if (EarnExperience(unr,3)){
				state.combatExperienceAtt=true;
			}				
			state.combatStateChangeDef=UnitState.PANICKED;
		}
		if (state.combatTableResult==16){
			state.combatTableResultFinal=16;
			state.combatLossDef=true;
			state.combatExperienceAttPts=4;
			if (EarnExperience(unr,4)){
				state.combatExperienceAtt=true;
			}
			state.combatRetreatDef=true;
		}
		if (state.combatTableResult==17){
			state.combatTableResultFinal=17;
			state.combatLossDef=true;
			state.combatExperienceAttPts=4;
			if (EarnExperience(unr,4)){
				state.combatExperienceAtt=true;
			}
			state.combatRetreatDef=true;
			state.combatStateChangeDef=UnitState.PANICKED;
		}
		if (state.combatTableResult==18){
			state.combatTableResultFinal=18;
			state.combatExperienceAttPts=5;
			if (EarnExperience(unr,5)){
				state.combatExperienceAtt=true;
			}				
			state.combatDestroyDef=true;
		}
		if (state.combatTableResult==9){
			state.combatExperienceDefPts=1;
			if (EarnExperience(state.combatOpponent,1)){
				state.combatExperienceDef=true;
			}
			state.combatStateChangeAtt=UnitState.DISRUPTED;
		}
		if (state.combatTableResult==8){
			state.combatExperienceDefPts=2;
			if (EarnExperience(state.combatOpponent,2)){
				state.combatExperienceDef=true;
			}
			state.combatStateChangeAtt=UnitState.SHOCKED;
		}
		if (state.combatTableResult==7){
			state.combatLossAtt=true;
			state.combatExperienceDefPts=4;
			if (EarnExperience(state.combatOpponent,4)){
				state.combatExperienceDef=true;
			}
		}
		if (state.combatTableResult==6){
			state.combatRetreatAtt=true;
			state.combatExperienceDefPts=3;
			if (EarnExperience(state.combatOpponent,3)){
				state.combatExperienceDef=true;
			}
			state.combatStateChangeAtt=UnitState.PANICKED;
		}
		if (state.combatTableResult==5){
			state.combatExperienceDefPts=4;
			state.combatLossAtt=true;
			if (EarnExperience(state.combatOpponent,4)){
				state.combatExperienceDef=true;
			}
			state.combatRetreatAtt=true;
		}
		if (state.combatTableResult==4){
			state.combatLossAtt=true;
			state.combatRetreatAtt=true;
			state.combatExperienceDefPts=4;
			if (EarnExperience(state.combatOpponent,4)){
				state.combatExperienceDef=true;
			}				
			state.combatStateChangeAtt=UnitState.PANICKED;
		}
		if (state.combatTableResult<=3){
			state.combatExperienceDefPts=5;
			if (EarnExperience(state.combatOpponent,5)){
				state.combatExperienceDef=true;
			}
			state.combatDestroyAtt=true;
		}
		
		// Some types always take a step loss when they attack, whatever the roll.
		if (unit[unr].type.StepLossIfAttacker()){
			state.combatLossAtt=true;
		}
		
		// A state change hitting a defender already in that state or worse escalates it. Disrupted
		// on disrupted becomes shocked; shocked on shocked, or disrupted on shocked, becomes
		// panicked. Any change on a panicked defender adds a loss, or destroys it if a loss was
		// already due.
		if (state.combatStateChangeDef==UnitState.DISRUPTED && 
				unit[state.combatOpponent].state==UnitState.DISRUPTED){
			state.combatStateChangeDef=UnitState.SHOCKED;
		}else if (state.combatStateChangeDef==UnitState.SHOCKED &&
				unit[state.combatOpponent].state==UnitState.SHOCKED){
			state.combatStateChangeDef=UnitState.PANICKED;
		}else if (state.combatStateChangeDef==UnitState.DISRUPTED &&
				unit[state.combatOpponent].state==UnitState.SHOCKED){
			state.combatStateChangeDef=UnitState.PANICKED;
		}else if (state.combatStateChangeDef!=UnitState.NORMAL &&
				unit[state.combatOpponent].state==UnitState.PANICKED){
			state.combatStateChangeDef=UnitState.PANICKED;
			if (state.combatLossDef==false){
				state.combatLossDef=true;
			}else{
				state.combatDestroyDef=true;
			}
		}

		// The same escalation for the attacker, based on its current state.
		if (state.combatStateChangeAtt==UnitState.DISRUPTED && 
				unit[unr].state==UnitState.DISRUPTED){
			state.combatStateChangeAtt=UnitState.SHOCKED;
		}else if (state.combatStateChangeAtt==UnitState.DISRUPTED &&
				unit[unr].state==UnitState.SHOCKED){
			state.combatStateChangeAtt=UnitState.PANICKED;
		}else if (state.combatStateChangeAtt==UnitState.SHOCKED &&
				unit[unr].state==UnitState.SHOCKED){
			state.combatStateChangeAtt=UnitState.PANICKED;
		}else if (state.combatStateChangeAtt!=UnitState.NORMAL &&
				unit[unr].state==UnitState.PANICKED){
			if (state.combatLossAtt==false){
				state.combatLossAtt=true;
			}else{
				state.combatDestroyAtt=true;
			}
		}
		
		// A retreat with nowhere to go becomes a loss, or destruction if a loss was already due.
		// GetRetreatHex has a fixed seed, so the later call in ImplementCombatResult picks from
		// the same options in the same way.
		if (state.combatRetreatDef){
			//NOTE: Game specific
			if (!GetRetreatHex(state.combatOpponent).onMap){
				if (!state.combatLossDef){
					state.combatLossDef=true;
				}else{
					state.combatDestroyDef=true;
				}
			}
		}

		// A loss on a type that cannot take one destroys it.
		if (state.combatLossDef && !unit[state.combatOpponent].type.CanTakeLoss()){
			state.combatDestroyDef=true;
		}
		if (state.combatLossAtt && !unit[unr].type.CanTakeLoss()){
			state.combatDestroyAtt=true;
		}
		
		// An artillery attacker suffers nothing. Each loss, destroy or retreat result is instead
		// turned into one more step of state worsening for the defender, starting from its current
		// state. For example, a normal defender with result 16 (loss and retreat) ends up shocked.
		if (unit[unr].type.IsArtillery()){
			//if attacker is artillery, then convert the result of the combat: 
			state.combatLossAtt=false;
			state.combatDestroyAtt=false;
			state.combatStateChangeAtt=UnitState.NORMAL;
			state.combatRetreatAtt=false;
			if ((state.combatLossDef || state.combatDestroyDef || state.combatRetreatDef) &&
					state.combatStateChangeDef==UnitState.NORMAL){
				state.combatStateChangeDef=unit[state.combatOpponent].state;
			}
			if (state.combatLossDef){
				if (state.combatStateChangeDef==UnitState.NORMAL){
					state.combatStateChangeDef=UnitState.DISRUPTED;
				}else if (state.combatStateChangeDef==UnitState.DISRUPTED){
					state.combatStateChangeDef=UnitState.SHOCKED;
				}else if (state.combatStateChangeDef==UnitState.SHOCKED){
					state.combatStateChangeDef=UnitState.PANICKED;
				}
			}
			if (state.combatDestroyDef){
				if (state.combatStateChangeDef==UnitState.NORMAL){
					state.combatStateChangeDef=UnitState.DISRUPTED;
				}else if (state.combatStateChangeDef==UnitState.DISRUPTED){
					state.combatStateChangeDef=UnitState.SHOCKED;
				}else if (state.combatStateChangeDef==UnitState.SHOCKED){
					state.combatStateChangeDef=UnitState.PANICKED;
				}
			}
			if (state.combatRetreatDef){
				if (state.combatStateChangeDef==UnitState.NORMAL){
					state.combatStateChangeDef=UnitState.DISRUPTED;
				}else if (state.combatStateChangeDef==UnitState.DISRUPTED){
					state.combatStateChangeDef=UnitState.SHOCKED;
				}else if (state.combatStateChangeDef==UnitState.SHOCKED){
					state.combatStateChangeDef=UnitState.PANICKED;
				}
			}
			state.combatLossDef=false;
			state.combatDestroyDef=false;
			state.combatRetreatDef=false;
			
			if (state.combatStateChangeDef==UnitState.DISRUPTED && 
					unit[state.combatOpponent].state==UnitState.DISRUPTED){
				state.combatStateChangeDef=UnitState.SHOCKED;
			}else if (state.combatStateChangeDef==UnitState.SHOCKED &&
					unit[state.combatOpponent].state==UnitState.SHOCKED){
				state.combatStateChangeDef=UnitState.PANICKED;
			}else if (state.combatStateChangeDef==UnitState.DISRUPTED &&
					unit[state.combatOpponent].state==UnitState.SHOCKED){
				state.combatStateChangeDef=UnitState.PANICKED;
			}
		}
	}

	public void ImplementCombatResult(State state,int unr,Boolean logReplay,int reconTurn,int aiRealTurn,Boolean Simulation){
		state.unitSelected=unr;
		// Applies what SetBattle left in state, so it must follow SetBattle with the same state;
		// combatX and combatY name the hex that was attacked.
		if (!logReplay){
			AddImplementCombatLog(unit[unr].ID);
		}
		// The facing from defender to attacker is recorded below so that later attacks this turn
		// get the simultaneous bonus.
		int fac=GetHexFacing(unit[state.combatOpponent].x,
				unit[state.combatOpponent].y,
				unit[unr].x,
				unit[unr].y);

		if (!Simulation && !logReplay){
			//NOTE: Game Specific
			int oilCost;
			// Attack oil is charged from the move cost to the target hex, so the move matrix must
			// still hold it; values above 19 are charged as 0, as in MoveUnit.
			oilCost=hex[unit[state.combatOpponent].x][unit[state.combatOpponent].y].moveCost * unit[unr].type.MoveCostsOil();
			if (oilCost>19){
				oilCost=0;
			}
			owner[unit[unr].owner-1].pointsOil-=oilCost;
		}

		// Hexes of the side named aiRealTurn add up the defence power used against each attack,
		// plus 1.
		if (unit[state.combatOpponent].owner==aiRealTurn){
			hex[unit[state.combatOpponent].x][unit[state.combatOpponent].y].defended+=
					unit[state.combatOpponent].GetDefensivePower(hex[unit[state.combatOpponent].x][unit[state.combatOpponent].y].landscape,unit[state.unitSelected].type);
			hex[unit[state.combatOpponent].x][unit[state.combatOpponent].y].defended++;
		}
		if (fac>-1){
			hex[unit[state.combatOpponent].x][unit[state.combatOpponent].y].attacks[fac-1]++;
		}
		if (state.combatDestroyDef == true){
			// Removal shifts indices, so the attacker's index is reread from state.unitSelected.
			RemoveUnit(state,state.combatOpponent);
			unr=state.unitSelected;
		}else{
			unit[state.combatOpponent].experience+=state.combatExperienceDefPts;
			if (state.combatStateChangeDef!=UnitState.NORMAL){
				unit[state.combatOpponent].state=state.combatStateChangeDef;
			}
			if (state.combatLossDef){
				// The type changes to its reduced form while the state just set is kept.
				if (unit[state.combatOpponent].type.CanTakeLoss()){
					UnitState tempState = unit[state.combatOpponent].state;
					unit[state.combatOpponent].type=unit[state.combatOpponent].type.GetUnitTypeAfterLoss();
					unit[state.combatOpponent].state = tempState;
				}
			}
			// A retreat moves the defender without a log entry, or removes it if no hex is free.
			if (state.combatRetreatDef){
				Coordinate thex=GetRetreatHex(state.combatOpponent);
				if (thex.onMap){
					MoveUnit(state.combatOpponent,thex.x,thex.y,state,true,false);
					unr=state.unitSelected;
				}else{
					
					RemoveUnit(state,state.combatOpponent);
					unr=state.unitSelected;
				}
			}
		}
		state.combatOpponent=-1;
		// A destroyed attacker leaves unr at -1, so it cannot advance.
		if (state.combatDestroyAtt == true){
			RemoveUnit(state,unr);
			unr=-1;
		}else{	
			unit[unr].experience+=state.combatExperienceAttPts;
			if (state.combatStateChangeAtt!=UnitState.NORMAL){
				unit[unr].state=state.combatStateChangeAtt;
				// A panicked attacker loses its remaining movement.
				if (state.combatStateChangeAtt==UnitState.PANICKED){
					unit[unr].movePoints=0;
				}
			}
			if (state.combatLossAtt){
				if (unit[unr].type.CanTakeLoss()){
					UnitState tempState = unit[unr].state;
					unit[unr].type=unit[unr].type.GetUnitTypeAfterLoss();
					unit[unr].state = tempState;
				}
			}
		}
		if (unr>-1){
			// If the target hex is now empty, the attacker advances into it and captures it;
			// either way its movement ends, and the move matrix is rebuilt for it.
			if (GetUnitCountInHex(state.combatX,state.combatY)<1){
				MoveUnit(unr,state.combatX,state.combatY,state,true, false);
				unit[state.unitSelected].movePoints=0;
				unr=state.unitSelected;
				MakeMoveMatrix(unr,false);
			}else{
				unit[state.unitSelected].movePoints=0;
				MakeMoveMatrix(unr,false);
			}
		}else{
			ResetMoveMatrix();
		}

		if (!Simulation && !owner[turn-1].ai){
			// For a human side, replay rebuilds maxRecon from zero, while live play keeps the best
			// recon seen.
			if (logReplay){
				MakeReconMatrix(reconTurn,false,false);
			}else{
				MakeReconMatrix(reconTurn,true,false);
			}
		}
		state.combatOpponent=-1;
		state.combatX=-1;
		state.combatY=-1;
		ResetTempUnitCount();
	}

	//NOTE: Game Specific
	public Coordinate GetRetreatHex(int unr){
		// Candidates are own neighbours the unit could enter with its full move points and that
		// hold fewer than 3 units. They are stored from index 1, so nextInt(optionCount)+1 picks
		// one of them.
		Coordinate[] option=new Coordinate[7];
		int optionCount=0;
		int x = unit[unr].x;
		int y = unit[unr].y;
		for (int fac=1;fac<7;fac++){
			Coordinate thex=HexNeighbour(x,y,fac);
			if (thex.onMap){
				if (hex[thex.x][thex.y].owner==unit[unr].owner){
					if (unit[unr].GetMoveCost(hex[thex.x][thex.y].landscape,this)<=unit[unr].type.GetMovePoints()){
						//the hex must still have room for another unit
						if (GetUnitCountInHex(thex.x,thex.y)<3){
							optionCount++;
							option[optionCount]=thex;
						}
					}
				}
			}
		}
		if (optionCount<1){
			return new Coordinate();
		}
		// The seed depends only on position and ID, so the same situation always gives the same
		// choice; for example, width 10 with a unit at (3,2) and ID 105 gives seed 128.
		Random ra=new Random(((width)*y)+x+unit[unr].ID);
		int i=ra.nextInt(optionCount)+1;					
		return option[i];		
	}

	public void RotateUnitInHex(State state,int x,int y){
		// Cycles the first three units found in the hex. Two units swap places. With three units
		// in order A, B, C, the result is C, A, B, so B becomes the top unit. Further units are
		// untouched, and the selection is kept through tempVal tags.
		int topu=-1;
		int firu=-1;
		int secu=-1;
		for (int i=0;i<unitCounter;i++){
			unit[i].tempVal=0;
		}
		if (state.unitSelected > -1){
			unit[state.unitSelected].tempVal=1;
		}
		if (state.combatOpponent > -1){
			unit[state.combatOpponent].tempVal=2;
		}

		for (int unr=0;unr<unitCounter;unr++){
			//NOTE: Game Specific
			if (unit[unr].x==x && unit[unr].y==y){
				if (firu == -1){
					firu=unr;
				}else if (secu == -1){
					secu=unr;
				}else if (topu==-1){
					topu=unr;
				}
			}
		}
		if (secu>-1 && topu==-1){
			Unit tempu=unit[secu];
			unit[secu]=unit[firu];
			unit[firu]=tempu;
		}else if (secu>-1 && topu>-1){
			Unit tempu=unit[topu];
			unit[topu]=unit[secu];
			unit[secu]=unit[firu];
			unit[firu]=tempu;
		}
		state.unitSelected=-1;
		state.combatOpponent=-1;

		for (int i=0;i<unitCounter;i++){
			if (unit[i].tempVal==1){
				state.unitSelected=i;
			}
			if (unit[i].tempVal==2){
				state.combatOpponent=i;
			}
		}
	}
	
	
	//NOTE: Game Specific
	public void Load(BaseGame game,String s){
		// Reads the format written by GetSaveString one value per line, with the version in the
		// first line. Owner and hex entries must already exist after scenario initialization,
		// since they are written into and never created. Enum fields are stored as ordinals.
		String eol = System.getProperty("line.separator");
		int line=0;
			// Splits on either \n or \r\n, so files saved on either line ending load.
			String[] split = s.split("\\r?\\n");
			int version = Integer.parseInt(split[line]);line++;
			int scenarioCode = Integer.parseInt(split[line]);line++;
			this.scenario = game.specific.DecodeScenario(scenarioCode);
			this.scenario.InitializeScenario(this);
			round = Integer.parseInt(split[line]);line++;
			turn =  Integer.parseInt(split[line]);line++;
			unitIDCounter = Integer.parseInt(split[line]);line++;		
			logIDCounter = Integer.parseInt(split[line]);line++;
			winner = Integer.parseInt(split[line]);line++;
			aiStarted=Boolean.parseBoolean(split[line]);line++;
			aiRiskType=AIRiskType.values()[Integer.parseInt(split[line])];line++;
			// Fields added in later versions are read only when the version is high enough, so
			// older saves keep their defaults.
			if (version > 2){
				fow =  Boolean.parseBoolean(split[line]);line++;
			}
			if (version > 8){
				aiDifficulty =  Integer.parseInt(split[line]);line++;
			}
			if (version > 4){
				navalSupply =  Boolean.parseBoolean(split[line]);line++;
			}
			if (version > 3){
				for (int i = 0;i < 30;i++){
					custom[i]=Integer.parseInt(split[line]);line++;
				}
			}
			for (int i=0;i<ownerCounter;i++){
				owner[i].ai =  Boolean.parseBoolean(split[line]);line++;
				owner[i].points = Integer.parseInt(split[line]);line++;
				if (version > 5){
					owner[i].pointsRaw = Integer.parseInt(split[line]);line++;
					owner[i].pointsOil = Integer.parseInt(split[line]);line++;
				}
				if (version > 7){
					owner[i].pointsStr = Integer.parseInt(split[line]);line++;
					owner[i].pointsAir = Integer.parseInt(split[line]);line++;
				}
				owner[i].startLogID = Integer.parseInt(split[line]);line++;
				owner[i].lastLogID = Integer.parseInt(split[line]);line++;
				// A snapshot is saved between the lines present and end present and loaded into
				// its own Data by a recursive call; null means no snapshot.
				String marker = split[line];line++;
				if (marker.equals("present")){
					String snapshot = "";
					boolean ok = true;
					// The first snapshot line is taken before the end marker is checked, so a
					// snapshot has at least one line; the line++ after the loop skips the marker.
					while (ok){
						snapshot=snapshot + split[line] + eol;
						line++;
						if (split[line].equals("end present")){ok=false;}
					}
					owner[i].lastEndTurnData = new Data();
					owner[i].lastEndTurnData.Load(game,snapshot);
					line++;
				}else{//probably "null"
					owner[i].lastEndTurnData = null;
				}
			}
			logCounter=Integer.parseInt(split[line]);line++;
			if (logCounter>-1){log=new Log[logCounter];}
			for (int i=0;i<logCounter;i++){
				log[i]=new Log();
					log[i].combatDice1=Integer.parseInt(split[line]);line++;
					log[i].combatDice2=Integer.parseInt(split[line]);line++;
					log[i].combatDice3=Integer.parseInt(split[line]);line++;
					log[i].combatMod=Integer.parseInt(split[line]);line++;
					log[i].combatOpponentId=Integer.parseInt(split[line]);line++;
					log[i].id=Integer.parseInt(split[line]);line++;
					log[i].supplyState=SupplyState.values()[Integer.parseInt(split[line])];line++;
					log[i].turn=Integer.parseInt(split[line]);line++;
					log[i].type=LogType.values()[Integer.parseInt(split[line])];line++;
					log[i].uid=Integer.parseInt(split[line]);line++;
					log[i].unitState=UnitState.values()[Integer.parseInt(split[line])];line++;
					int type = Integer.parseInt(split[line]);log[i].unitType=game.specific.DecodeUnitType(type);line++;
					log[i].x=Integer.parseInt(split[line]);line++;
					log[i].y=Integer.parseInt(split[line]);line++;
					if (version > 6){
						// A null message is saved as the text null by String.valueOf and comes
						// back as that string.
						log[i].message=split[line];line++;
					}
					if (version > 9){
						log[i].illu=Integer.parseInt(split[line]);line++;
					}
			}
			unitCounter=Integer.parseInt(split[line]);
			if (unitCounter>-1){unit=new Unit[unitCounter];}
			line++;
			for (int i=0;i<unitCounter;i++){
				unit[i]=new Unit();
				unit[i].lastTurnState=UnitState.values()[Integer.parseInt(split[line])];line++;
				unit[i].movePoints=Integer.parseInt(split[line]);line++;
				unit[i].owner=Integer.parseInt(split[line]);line++;
				unit[i].startTurnMovePoints=Integer.parseInt(split[line]);line++;
				unit[i].state=UnitState.values()[Integer.parseInt(split[line])];line++;
				unit[i].supplyState=SupplyState.values()[Integer.parseInt(split[line])];line++;
				int type = Integer.parseInt(split[line]);line++;unit[i].type=game.specific.DecodeUnitType(type);
				unit[i].x=Integer.parseInt(split[line]);line++;
				unit[i].y=Integer.parseInt(split[line]);line++;
				unit[i].ID=Integer.parseInt(split[line]);line++;
				if (version > 1){
					unit[i].experience=Integer.parseInt(split[line]);line++;
				}
			}
			// Hexes are read column by column: owner, one maxRecon value for each owner, then six
			// attack counts, in the same order as the save.
			for (int ix=0;ix<width;ix++){
				for (int iy=0;iy<height;iy++){
					hex[ix][iy].owner=Integer.parseInt(split[line]);line++;
					for (int iz=0;iz<ownerCounter;iz++){
						hex[ix][iy].maxRecon[iz]=Integer.parseInt(split[line]);line++;
					}
					hex[ix][iy].attacks=new int[6];
					for (int iz=0;iz<6;iz++){
						hex[ix][iy].attacks[iz]=Integer.parseInt(split[line]);line++;
					}
				}
			}
		// Stack counts are not saved, so they are rebuilt from the loaded units.
		ResetTempUnitCount();
	}
	

	//NOTE: Game Specific
	public String GetSaveString(BaseGame game){
	    // Writes the format that Load reads; changing the order here needs the same change in Load
	    // and a new version number. Enums are written as ordinals, so reordering their constants
	    // changes the meaning of saved files.
	    StringBuffer sb=new StringBuffer();
		String eol = System.getProperty("line.separator");
		sb.append("10" + eol);
		sb.append(String.valueOf(game.specific.CodeScenario(scenario)) + eol);
		sb.append(String.valueOf(round) + eol);
		sb.append(String.valueOf(turn) + eol);
		sb.append(String.valueOf(unitIDCounter)+eol);		
		sb.append(String.valueOf(logIDCounter)+eol);
		sb.append(String.valueOf(winner)+eol);
		sb.append(String.valueOf(aiStarted)+eol);
		// A null risk type is set to NORMAL on this object before saving.
		if (aiRiskType==null){
			aiRiskType=AIRiskType.NORMAL;
		}
		sb.append(String.valueOf(aiRiskType.ordinal())+eol);
		sb.append(String.valueOf(fow)+eol);
		sb.append(String.valueOf(aiDifficulty)+eol);
		sb.append(String.valueOf(navalSupply)+eol);
			for (int i = 0;i < 30;i++){sb.append(String.valueOf(custom[i])+eol);}
		for (int i=0;i<ownerCounter;i++){
			sb.append(String.valueOf(owner[i].ai)+eol);
			sb.append(String.valueOf(owner[i].points)+eol);
			sb.append(String.valueOf(owner[i].pointsRaw)+eol);
			sb.append(String.valueOf(owner[i].pointsOil)+eol);
			sb.append(String.valueOf(owner[i].pointsStr)+eol);
			sb.append(String.valueOf(owner[i].pointsAir)+eol);
			sb.append(String.valueOf(owner[i].startLogID)+eol);
			sb.append(String.valueOf(owner[i].lastLogID)+eol);
			if (owner[i].lastEndTurnData != null){
				sb.append("present" + eol);
				// The snapshot is written with its own full save string, including its own version
				// line, and Load reads it back recursively.
				sb.append(owner[i].lastEndTurnData.GetSaveString(game));
				sb.append("end present" + eol);
			}else{
				sb.append("null" + eol);
			}
		}
		sb.append(String.valueOf(logCounter)+eol);
		for (int i=0;i<logCounter;i++){
			sb.append(String.valueOf(log[i].combatDice1)+eol);
			sb.append(String.valueOf(log[i].combatDice2)+eol);
			sb.append(String.valueOf(log[i].combatDice3)+eol);
			sb.append(String.valueOf(log[i].combatMod)+eol);
			sb.append(String.valueOf(log[i].combatOpponentId)+eol);
			sb.append(String.valueOf(log[i].id)+eol);
			sb.append(String.valueOf(log[i].supplyState.ordinal())+eol);
			sb.append(String.valueOf(log[i].turn)+eol);
			sb.append(String.valueOf(log[i].type.ordinal())+eol);
			sb.append(String.valueOf(log[i].uid)+eol);
			sb.append(String.valueOf(log[i].unitState.ordinal())+eol);
			sb.append(String.valueOf(game.specific.CodeUnitType(log[i].unitType))+eol);
			sb.append(String.valueOf(log[i].x)+eol);
			sb.append(String.valueOf(log[i].y)+eol);
			sb.append(String.valueOf(log[i].message)+eol);
			sb.append(String.valueOf(log[i].illu)+eol);
		}
		sb.append(String.valueOf(unitCounter)+eol);
		for (int i=0;i<unitCounter;i++){
			sb.append(String.valueOf(unit[i].lastTurnState.ordinal())+eol);
			sb.append(String.valueOf(unit[i].movePoints)+eol);
			sb.append(String.valueOf(unit[i].owner)+eol);
			sb.append(String.valueOf(unit[i].startTurnMovePoints)+eol);
			sb.append(String.valueOf(unit[i].state.ordinal())+eol);
			sb.append(String.valueOf(unit[i].supplyState.ordinal())+eol);
			sb.append(String.valueOf(game.specific.CodeUnitType(unit[i].type))+eol);
			sb.append(String.valueOf(unit[i].x)+eol);
			sb.append(String.valueOf(unit[i].y)+eol);
			sb.append(String.valueOf(unit[i].ID)+eol);
			sb.append(String.valueOf(unit[i].experience)+eol);
		}
		for (int ix=0;ix<width;ix++){
			for (int iy=0;iy<height;iy++){
				sb.append(String.valueOf(hex[ix][iy].owner)+eol);
				for (int iz=0;iz<ownerCounter;iz++){
					sb.append(String.valueOf(hex[ix][iy].maxRecon[iz])+eol);
				}
				for (int iz=0;iz<6;iz++){
					sb.append(String.valueOf(hex[ix][iy].attacks[iz])+eol);
				}
			}
		}			
		return sb.toString();
	}


	//NOTE: Game Specific
	public Data Clone(BaseGame game){
		// Makes a game-state copy for snapshots. Units are new objects, but their types are
		// shared; log entries, log ids and nested snapshots are left out. The scenario is shared
		// and initializes the new object's grid and owners.
		Data clone = new Data();
		clone.scenario=scenario;
		clone.scenario.InitializeScenario(clone);
		clone.round=round;
		clone.turn=turn;
		clone.unitIDCounter=unitIDCounter;
		clone.winner=winner;
		clone.aiStarted   =aiStarted;
		clone.aiRiskType = aiRiskType;
		clone.fow   =fow;
		// The same custom array is assigned, so changes through a clone also show in this object.
		clone.custom   =custom;

		// Runs over the clone's own owner count as set up by scenario initialization.
		for (int i=0;i<clone.ownerCounter;i++){
			clone.owner[i].ai=owner[i].ai;
			clone.owner[i].points=owner[i].points;
			clone.owner[i].pointsRaw=owner[i].pointsRaw;
			clone.owner[i].pointsOil=owner[i].pointsOil;
			clone.owner[i].pointsStr=owner[i].pointsStr;
			clone.owner[i].pointsAir=owner[i].pointsAir;
			clone.owner[i].startLogID=-1;
			clone.owner[i].lastLogID=-1;
			clone.owner[i].lastEndTurnData=null;
		}
		clone.logCounter=0;
		clone.unitCounter=unitCounter;
		clone.unit=new Unit[clone.unitCounter];
		for (int i=0;i<clone.unitCounter;i++){
			clone.unit[i]=new Unit();
			clone.unit[i].lastTurnState=unit[i].lastTurnState;
			clone.unit[i].movePoints=unit[i].movePoints;
			clone.unit[i].owner=unit[i].owner;
			clone.unit[i].startTurnMovePoints=unit[i].startTurnMovePoints;
			clone.unit[i].state=unit[i].state;
			clone.unit[i].supplyState=unit[i].supplyState;
			clone.unit[i].experience=unit[i].experience;
			clone.unit[i].type=unit[i].type;
			clone.unit[i].x=unit[i].x;
			clone.unit[i].y=unit[i].y;
			clone.unit[i].ID=unit[i].ID;
			clone.unit[i].tempAiGroup=unit[i].tempAiGroup;			
		}
		for (int ix=0;ix<clone.width;ix++){
			for (int iy=0;iy<clone.height;iy++){
				clone.hex[ix][iy].owner=hex[ix][iy].owner;
				clone.hex[ix][iy].tempAiGroup=hex[ix][iy].tempAiGroup;
				// The cached stack count is copied as well, so the clone needs no recount.
				clone.hex[ix][iy].tempUnitCount=hex[ix][iy].tempUnitCount;
				for (int iz=0;iz<ownerCounter;iz++){
					clone.hex[ix][iy].maxRecon[iz]=hex[ix][iy].maxRecon[iz];
				}
				clone.hex[ix][iy].attacks=new int[6];
				for (int iz=0;iz<6;iz++){
					clone.hex[ix][iy].attacks[iz]=hex[ix][iy].attacks[iz];
				}
			}
		}
		return clone;
	}

	// An undo snapshot: a Clone that keeps the difficulty and the log state as well, so that an
	// undo takes back the last step and nothing else.
	public Data CloneForUndo(BaseGame game){
		Data clone = Clone(game);
		clone.aiDifficulty=aiDifficulty;
		// Array clone gives a new array holding the same Log objects.
		clone.log=log==null ? null : log.clone();
		clone.logCounter=logCounter;
		clone.logIDCounter=logIDCounter;
		for (int i=0;i<ownerCounter;i++){
			clone.owner[i].startLogID=owner[i].startLogID;
			clone.owner[i].lastLogID=owner[i].lastLogID;
			// The end-of-turn snapshot is shared, not copied.
			clone.owner[i].lastEndTurnData=owner[i].lastEndTurnData;
		}
		return clone;
	}

	//NOTE: Game Specific
	public String GetHexOwnerStringCode(){
		// Lists hex owners row by row; for example, a 2x2 map with owners 1,2 over 1,1 gives "{
		// [1,2] [1,1] }".
		String s="{ ";
		for (int iy=0;iy<height;iy++){
			s+="[";
			for (int ix=0;ix<width;ix++){
				if (ix>0){s+=",";}
				s+= hex[ix][iy].owner;
			}
			s+="] ";
		}
		s+="}";
		return s;
	}
	
}
