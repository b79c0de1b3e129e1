/*
 * Plans moves for the side whose number is in useData.turn and returns them as AIMoveScheme
 * objects holding per-unit MOVE steps. The scoring doctrines build a town-value map once per
 * AIMoves instance, cache it in tempVP and copy it on every call. They then lay an enemy-strength
 * map over the board and score candidate hexes unit by unit, counting each unit already given a
 * target at that target so later units spread out. Defense scores every hex the side owns, while
 * Offensive and OffensiveAlt score only hexes MakeMoveMatrix marks as reachable and can add a
 * bonus along fromHex links after MakeSupplyMatrix. AIRandomChangeToScheme mutates an existing
 * scheme by sending random steps to random reachable hexes.
 */
package com.pribenor;

import java.util.Random;

public class AIMoves {

	
	
	/**
	 * Supplies landscapeTypeForAI and unitTypeForAI, the two values passed to every
	 * GetOffensivePower and GetDefensivePower call when building strength maps.
	 */
	public BaseSpecific specific;
    /**
     * Set by the first Defense, Offensive or OffensiveAlt call on this instance, after which later
     * calls skip rebuilding tempVP. Town values therefore keep the owners and the side to move
     * seen at that first build.
     */
    public Boolean		tempVPStored = false;
    /**
     * Spread town value per hex, sized to the map of the first build. Each scoring call copies it
     * into a local vp array, so the per-call supply-path bonus never accumulates here.
     */
    public int[][]		tempVP;	
    /**
     * Only Offensive reads this: a level of 2 or more turns on the supply-path bonus.
     */
    public int			aiLevel;
	
	
	/**
	 * tempVPStored starts false, so the first scoring call on a new instance builds the town-value
	 * map.
	 */
	public AIMoves(BaseSpecific tspecific, int aiLevel) {
		this.specific = tspecific;
		this.aiLevel = aiLevel;
		tempVPStored = false;
	}
	
	
	// Return scheme chosen by AI Doctrine
	public AIMoveScheme GetDoctrine(Data useData, AIDoctrineType doctrine) {
		// Both branches call Freeze, so every doctrine value yields a newly constructed scheme
		// with no steps added here.
		AIMoveScheme	moveScheme = new AIMoveScheme();
		
		if (doctrine == AIDoctrineType.FREEZE) {
			moveScheme = Freeze(useData);
		} else {
			moveScheme = Freeze(useData);
		}
		
		return moveScheme;
	}
	
	
	
	// Apply 'mutation' to AI Move Scheme
	public void AIRandomChangeToScheme(Data useData, AIMoveScheme moves, int numberOfChanges) {
		// Needs at least one step, because rng.nextInt throws on a bound of zero. Each change
		// picks its slot independently, so one step can be retargeted more than once and fewer
		// than numberOfChanges steps may end up different.
		if (moves.counter >= 1) {
			Random rng = new Random();

			int	slot = -1;
			int newX, newY;
			
			for (int change = 0; change < numberOfChanges; change++) {
				newX = -1; newY = -1;

				slot = rng.nextInt(moves.counter);

				// Steps hold unit IDs, so the unit's array index is looked up; a result below 0
				// leaves the step untouched.
				int unr = useData.GetUnrByUnitID(moves.moves[slot].unitID);
				
				if (unr > -1) {
					int			hexCount = 0;
					// MakeMoveMatrix fills hex[][].moveCost for this unit index. Here any cost
					// below 999 counts as reachable, and this first scan only counts such hexes.
					useData.MakeMoveMatrix(unr, false);
					for (int x = 0; x < useData.width; x++)
						for (int y = 0; y < useData.height; y++) 
							if (useData.hex[x][y].moveCost<999) hexCount++;

					if (hexCount > 0) {
						// A 1-based pick among the counted hexes; the second scan walks in the
						// same x-then-y order. Example: with reachable hexes (0,2), (1,0) and
						// (1,3) and chooseHexNumber 2, the target becomes (1,0).
						int	chooseHexNumber = rng.nextInt(hexCount) + 1;

						hexCount = 0;
						for (int x = 0; x < useData.width; x++)
							for (int y = 0; y < useData.height; y++) {
								if (useData.hex[x][y].moveCost < 999) hexCount++;
								// The moveCost test stops unreachable hexes after the chosen one
								// from overwriting newX and newY, because those hexes leave
								// hexCount at the chosen number.
								if (hexCount == chooseHexNumber && useData.hex[x][y].moveCost < 999) {
									newX = x;
									newY = y;
								}
							}

						// Whatever type the step had, it becomes a MOVE to the chosen hex. When no
						// hex is reachable, the step keeps its old type and coordinates.
						moves.moves[slot].type = AIMoveSchemeType.MOVE;
						moves.moves[slot].x = newX;
						moves.moves[slot].y = newY;
					}
				}
			}
		}
		
	}
	
	
	
	// Freeze Doctrine - Will do nothing
	public AIMoveScheme Freeze(Data useData) {
		// Returns a freshly constructed scheme and reads nothing from useData.
		return new AIMoveScheme();
	}
	
	
	
	// Defensive Doctrine - Will try to defend areas under threat
	public AIMoveScheme Defense(Data useData, Boolean doLog, int group) {
		// Each own unit with move points gets at most one MOVE step, and only to a hex its side
		// owns; no reachability test is made. Units are scored in array order, and each unit sees
		// the units before it at their chosen targets.
		AIMoveScheme	moveScheme = new AIMoveScheme();

		AIMoveSchemeStep	step;

		// target[f] records where unit f was sent during this call. An entry whose onMap is not
		// set means the unit is counted at its current hex.
		Coordinate[] 			target = new Coordinate[useData.unitCounter];
		Coordinate 				neighbour;

		// vp is this call's working copy of tempVP. ring holds, per hex, the range at which its
		// value was last raised during the build.
		int[][]					vp = new int[useData.width][useData.height];
		int[][]					ring = new int[useData.width][useData.height];

		int 					tmp;
		
		int						bestx, besty, bestscore;
		int						score, score1;
		
		int						townValue;
		
		Boolean	debugLog = false;

		
		if (debugLog) android.util.Log.d("ai", "DOCTRINE:DEF ROUND " + useData.round + ", TURN "+ useData.turn);
		
		if (!tempVPStored) {
			tempVPStored = true;
			tempVP = new int[useData.width][useData.height];
			// Range 0 seeds towns with 10000 if not owned by the side to move, 100 if owned, and
			// marks them 1 in ring. Each later range spreads half a hex's value to non-sea
			// neighbours where that is larger, marking them one higher. An enemy town gives 10000,
			// 5000, 2500, 1250, 625, 312, 156 over six steps; an own town gives 100, 50, 25, 12,
			// 6, 3, 1.
			for (int range=0;range<7;range++)
			for (int x = 0; x < useData.width; x++)
				for (int y = 0; y < useData.height; y++) {
					if (range==0) {
						// clear range map 
						ring[x][y] = 0;
						// set 1 for Victory point source 
						// e,g, a enemy owned town
						if (useData.hex[x][y].landscape.IsTown()) {
							ring[x][y] = 1;
							townValue = 10000;
							if (useData.hex[x][y].owner==useData.turn) townValue = 100;
							tempVP[x][y] = townValue;
						}
					} else {
						// spread VP 
						// A hex marked range + 1 during this pass fails this test until the next
						// range, so values move one ring per range.
						if (range == ring[x][y]) {
							for (int facing = 1; facing < 7; facing++) {
								neighbour = useData.HexNeighbour(x, y, facing);
								if ((neighbour.onMap) 
								&& (!useData.hex[neighbour.x][neighbour.y].landscape.IsSea())) {
									// A neighbour only takes a value larger than its own, so an
									// own town next to an enemy town is raised from 100 to 5000
									// and spreads from the next ring on.
									tmp = tempVP[x][y] / 2;
									if (tmp > tempVP[neighbour.x][neighbour.y]) {
										tempVP[neighbour.x][neighbour.y] = tmp;
										ring[neighbour.x][neighbour.y] = range + 1;
									}
								}
							}
						}
					}
				}
			}
			
			// Runs on every call, outside the cached build, so each call starts from the cached
			// values.
			for (int x = 0; x < useData.width; x++)
				for (int y = 0; y < useData.height; y++)
					vp[x][y] = tempVP[x][y];
		
		
		
		
		// Every power lookup below passes these same two values, so all strengths are compared on
		// one basis.
		LandscapeType plains = specific.landscapeTypeForAI;		
		UnitType inf = specific.unitTypeForAI;
		
			
		//  enemy strength map
		int[][] enemy = new int[useData.width][useData.height];
		

		// Each enemy unit adds its offensive power at its own hex. It then assigns 66% of that
		// hex's current value to each on-map neighbour, and 33% to the ring around each neighbour
		// its side to move doesn't own. These are assignments, not sums: where zones overlap the
		// last write wins, and the second ring also covers the unit's own hex, lowering the value
		// later neighbours read. If no second ring runs, power 30 gives 30 at the unit and 19 on
		// each neighbour.
		for (int u = 0; u < useData.unitCounter; u++) {
			if (useData.unit[u].owner!=useData.turn) {
				enemy[useData.unit[u].x][useData.unit[u].y] += useData.unit[u].type.GetOffensivePower(plains, inf);
				for (int facing = 1; facing < 7; facing++) {
					neighbour = useData.HexNeighbour(useData.unit[u].x, useData.unit[u].y, facing);
					if (neighbour.onMap) {
						tmp = (int)(enemy[useData.unit[u].x][useData.unit[u].y] * 0.66);
						enemy[neighbour.x][neighbour.y] = tmp;
						if(useData.hex[neighbour.x][neighbour.y].owner!=useData.turn)
							for (int facing1 = 1; facing1 < 7; facing1++) {
								Coordinate neighbour2 = useData.HexNeighbour(neighbour.x, neighbour.y, facing1);
								if (neighbour2.onMap) {
									tmp = (int)(enemy[useData.unit[u].x][useData.unit[u].y] * 0.33);
									enemy[neighbour2.x][neighbour2.y] = tmp;
								}
							}
					}
				}
				
			}
		}
		
		// Every unit gets a target object before the main pass, because the friendly map reads
		// target[f] for units not yet reached.
		for (int u = 0; u < useData.unitCounter; u++) {
			target[u] = new Coordinate();
		}
		
		// Main pass - one pass for each unit.
		for (int u = 0; u < useData.unitCounter; u++) {
			target[u] = new Coordinate();
			if ((useData.unit[u].owner==useData.turn) 
			&& (useData.unit[u].movePoints>0)) {
				// tmp is this unit's own defensive power. It is subtracted at the unit's current
				// hex and added at a candidate hex, to judge whether the unit's leaving or
				// arriving tips the balance.
				tmp = useData.unit[u].type.GetDefensivePower(plains, inf);
				int[][] friendly = new int[useData.width][useData.height];
				// Rebuilt for every unit so it includes targets chosen earlier in this pass. Units
				// already sent are counted at their target, the rest at their current hex, this
				// unit included.
				for (int f = 0; f < useData.unitCounter; f++) {
					if (useData.unit[f].owner==useData.turn) {
						if (target[f].onMap) 
							friendly[target[f].x][target[f].y] += useData.unit[f].type.GetDefensivePower(plains, inf);
						else 
							friendly[useData.unit[f].x][useData.unit[f].y] += useData.unit[f].type.GetDefensivePower(plains, inf);
					}

				}
				
				// bestscore starts at 0, so a hex is chosen only with a positive score. On ties
				// the first hex in x-then-y order wins.
				bestx = -1; besty = -1; bestscore = 0;

				// checks every hex on map
				for (int x = 0; x < useData.width; x++) {
					for (int y = 0; y < useData.height; y++) {
						// this land...
						if (useData.hex[x][y].owner==useData.turn) {
									// quick: If we are in trouble stay and & fight
									score = 0;
									// A rough distance: column difference plus half the row
									// difference, at least 1. Example: a unit at (3,4) and hex
									// (5,8) give 2 + 4/2 = 4, so a vp of 5000 adds 1250.
									score1 = Math.abs(useData.unit[u].x-x)+Math.abs(useData.unit[u].y-y)/2;
									if (score1<1) score1 = 1;
								  	// The unit's hex is unsafe when half the enemy strength there
								  	// exceeds the friendly strength left without this unit. The
								  	// same penalty lowers every candidate, so a threatened unit
								  	// needs a higher score before any move beats 0.
								  	if (enemy[useData.unit[u].x][useData.unit[u].y]/2 > friendly[useData.unit[u].x][useData.unit[u].y]-tmp) 
								  		// not safe, penalty
								  		score = score - vp[useData.unit[u].x][useData.unit[u].y];
									// Bonus only where the hex is outnumbered now but this unit's
									// power would close the gap. Example: enemy 40, friendly 15,
									// tmp 10 gives 20 > 15 and 20 <= 25, so the bonus applies.
									if ((enemy[x][y]/2 > friendly[x][y]) 
									&& (enemy[x][y]/2 <= friendly[x][y]+tmp))  
										score = score + vp[x][y]/score1;	
									// generic score for enemy alone here
									score1 = enemy[x][y];
									score1 = score1 - (friendly[x][y] / 2);
									if (score1 < 0) score1 = 0;
									score = score + score1;
									
									if (score > bestscore) {
									    bestx = x; 
									    besty = y; 
									    bestscore = score;
									} 
						} // our hex
					} // Y
				} // X
								
				// Rebuilt from the best hex alone, so a unit with no positive score is counted at
				// its current hex by later units.
				target[u] = new Coordinate();

				// The step stores the unit ID, not the array index; AIRandomChangeToScheme maps it
				// back with GetUnrByUnitID.
				if (bestx>-1) {
					step = new AIMoveSchemeStep();
					step.SetMove(useData.unit[u].ID, bestx, besty);
					moveScheme.Add(step);
					target[u].onMap = true;
					target[u].x = bestx;
					target[u].y = besty;
					
					if (debugLog) android.util.Log.d("ai", "DOCTRINE:DEF:UID" + useData.unit[u].ID + " MOVE " 
							+ bestx + "," + besty + " (" + bestscore + ")");
				}
				
			}
			
		}
		
		return moveScheme;
	}
	
	
	
	// Offensive Doctrine. What is going on is difficult to describe.
	public AIMoveScheme OffensiveAlt(Data useData, Boolean doLog, int group) {
		// Works like Offensive, with one difference: the supply-path bonus always applies. Unless
		// group is -1, the bonus is limited to enemy units whose tempAiGroup equals group.
		AIMoveScheme	moveScheme = new AIMoveScheme();

		AIMoveSchemeStep	step;

		Coordinate[] 			target = new Coordinate[useData.unitCounter];

		int[][]					vp = new int[useData.width][useData.height];
		// Marks hexes not owned by the side to move that an earlier unit in this pass was sent to.
		// Scores there are cut to a quarter, so later units look elsewhere.
		Boolean[][]				ownerChange = new Boolean[useData.width][useData.height];
		
		int[][]					ring = new int[useData.width][useData.height];

		int 					tmp;
		
		int						bestx, besty, bestscore;
		int						score, score1;
		
		Coordinate	neighbour;
		int			townValue;
		
		Boolean	debugLog = false;
		
		
		if (debugLog) android.util.Log.d("ai", "DOCTRINE:ATT ROUND " + useData.round + ", TURN "+ useData.turn);
		
		// spread Victory Point - Static map
		if (!tempVPStored) {
			tempVPStored = true;
			tempVP = new int[useData.width][useData.height];
			for (int range=0;range<7;range++)
				for (int x = 0; x < useData.width; x++)
					for (int y = 0; y < useData.height; y++) {
						if (range==0) {
							// clear range map 
							ownerChange[x][y] = false;
							ring[x][y] = 0;
							// set 1 for Victory point source 
							// e,g, a enemy owned town
							if (useData.hex[x][y].landscape.IsTown()) {
								ring[x][y] = 1;
								townValue = 10000;
								if (useData.hex[x][y].owner==useData.turn) townValue = 100;
								else townValue = 10000;
								tempVP[x][y] = townValue;
							}
						} else {
							// spread VP 
							if (range == ring[x][y]) {
								for (int facing = 1; facing < 7; facing++) {
									neighbour = useData.HexNeighbour(x, y, facing);
									if ((neighbour.onMap) 
									&& (!useData.hex[neighbour.x][neighbour.y].landscape.IsSea())) {
										tmp = tempVP[x][y] / 2;
										if (tmp > tempVP[neighbour.x][neighbour.y]) {
											tempVP[neighbour.x][neighbour.y] = tmp;
											ring[neighbour.x][neighbour.y] = range + 1;
										}
									}
								}
							}
						}
					}
			}
			
			// This copy also clears ownerChange on every call; the range-0 clearing above only
			// runs on the first build.
			for (int x = 0; x < useData.width; x++)
				for (int y = 0; y < useData.height; y++) {
					vp[x][y] = tempVP[x][y];
					ownerChange[x][y] = false;
				}


			// Builds the supply matrix for the other side: 2 when turn is 1, 1 when turn is 2.
			if (useData.turn==1) useData.MakeSupplyMatrix(2);
			if (useData.turn==2) useData.MakeSupplyMatrix(1);
	
			// From each selected enemy unit, the walk follows fromHex links for up to six steps
			// and adds 500 to the vp copy on each on-map hex reached. A null or off-map link ends
			// the walk by setting pathLength to 99, and a hex on several paths gains 500 for each.
			for (int u = 0; u < useData.unitCounter; u++) {
				if ((useData.unit[u].owner!=useData.turn) 
				&& ((useData.unit[u].tempAiGroup==group) || (group==-1))) {
					neighbour = new Coordinate(useData.unit[u].x, useData.unit[u].y);
					int pathLength = 0;
					while (pathLength<6) {
						neighbour = useData.hex[neighbour.x][neighbour.y].fromHex;
						if (neighbour!=null) {
							if (neighbour.onMap) {
								vp[neighbour.x][neighbour.y] = vp[neighbour.x][neighbour.y] + 500;
								pathLength++;
							} else {
								pathLength = 99;	
							}
						} else {
							pathLength = 99;
						}
					}
					
					
				}
			}
	
	
		
		
		LandscapeType plains = specific.landscapeTypeForAI;		
		UnitType inf = specific.unitTypeForAI;
		
			
		//  enemy strength map
		int[][] enemy = new int[useData.width][useData.height];
		

		for (int u = 0; u < useData.unitCounter; u++) {
			if (useData.unit[u].owner!=useData.turn) {
				// Enemies here add defensive power, not the offensive power used in Defense, and
				// both rings skip hexes the side to move owns.
				enemy[useData.unit[u].x][useData.unit[u].y] += useData.unit[u].type.GetDefensivePower(plains, inf);
				for (int facing = 1; facing < 7; facing++) {
					neighbour = useData.HexNeighbour(useData.unit[u].x, useData.unit[u].y, facing);
					if (neighbour.onMap) {
						if(useData.hex[neighbour.x][neighbour.y].owner!=useData.turn) {
							tmp = (int)(enemy[useData.unit[u].x][useData.unit[u].y] * 0.66);
							enemy[neighbour.x][neighbour.y] = tmp;
							for (int facing1 = 1; facing1 < 7; facing1++) {
								Coordinate neighbour2 = useData.HexNeighbour(neighbour.x, neighbour.y, facing1);
								if ((neighbour2.onMap) && (useData.hex[neighbour2.x][neighbour2.y].owner!=useData.turn)) {
									tmp = (int)(enemy[useData.unit[u].x][useData.unit[u].y] * 0.33);
									enemy[neighbour2.x][neighbour2.y] = tmp;
								}
							}
						}
					}
				}
				
			}
		}
		
		for (int u = 0; u < useData.unitCounter; u++) {
			target[u] = new Coordinate();
		}
		
		// Main pass - one pass for each unit.
		for (int u = 0; u < useData.unitCounter; u++) {
			target[u] = new Coordinate();
			if ((useData.unit[u].owner==useData.turn) 
			&& (useData.unit[u].movePoints>0)) {
				// tmp is this unit's offensive power, and the friendly map below also sums
				// offensive power.
				tmp = useData.unit[u].type.GetOffensivePower(plains, inf);
				int[][] friendly = new int[useData.width][useData.height];
				for (int f = 0; f < useData.unitCounter; f++) {
					if (useData.unit[f].owner==useData.turn) {
						if (target[f].onMap) {
							friendly[target[f].x][target[f].y] += useData.unit[f].type.GetOffensivePower(plains, inf);
							// Marks stay set for the rest of the call, so each later unit sees
							// every earlier target placed in a hex its side doesn't own.
							if (useData.hex[target[f].x][target[f].y].owner!=useData.turn) 
								ownerChange[target[f].x][target[f].y] = true;
						} else 
							friendly[useData.unit[f].x][useData.unit[f].y] += useData.unit[f].type.GetOffensivePower(plains, inf);
					}

				}
				
				bestx = -1; besty = -1; bestscore = 0;

				// Fills hex[][].moveCost for unit index u before the scan reads it.
				useData.MakeMoveMatrix(u, false);				
				// checks every hex on map
				for (int x = 0; x < useData.width; x++) {
					for (int y = 0; y < useData.height; y++) {
							// for each move point spent to reach...
							for (int m = useData.unit[u].movePoints; m > 0; m--) {
								if (useData.hex[x][y].moveCost == m) {
									// quick: If we are in trouble stay and & fight
									score = 0;
								  	// The penalty is the same as in Defense. The bonus that
								  	// follows adds the hex's full vp when enemy strength is below
								  	// two-thirds of friendly strength plus tmp. Example: enemy 30,
								  	// friendly 20, tmp 20 gives 30 < 13.2 + 20, so the bonus
								  	// applies.
								  	if (enemy[useData.unit[u].x][useData.unit[u].y]/2 > friendly[useData.unit[u].x][useData.unit[u].y]-tmp) 
								  		// not safe, penalty
								  		score = score - vp[useData.unit[u].x][useData.unit[u].y];
								  	
									// Simulation, check modelled fight reult
									if ((enemy[x][y]*1 < friendly[x][y]*0.66+tmp))  
										 score = score + vp[x][y];
									
									// generic score for enemy alone here
									score1 = enemy[x][y];
									score1 = score1 - (friendly[x][y] / 2);
									if (score1 < 0) score1 = 0;
									score = score + score1;
									
									// Hexes already owned, or already claimed by an earlier unit,
									// keep a quarter of their score by integer division. Example:
									// 1001 becomes 250.
									if ((useData.hex[x][y].owner==useData.turn)
									|| (ownerChange[x][y] == true))   
										score = score / 4;
									
									if (score > bestscore) {
									    bestx = x; 
									    besty = y; 
									    bestscore = score;
									    // These writes are discarded when target[u] is rebuilt
									    // after the scan; only the final best hex is kept.
									    target[u].onMap = true;
									    target[u].x = x;
									    target[u].y = y;
									} 
								} // move cost
							} // for
					} // Y
				} // X
								
				target[u] = new Coordinate();

				if (bestx>-1) {
					step = new AIMoveSchemeStep();
					step.SetMove(useData.unit[u].ID, bestx, besty);
					moveScheme.Add(step);
					target[u].onMap = true;
					target[u].x = bestx;
					target[u].y = besty;
					
					if (debugLog) android.util.Log.d("ai", "R" + useData.round 
							+ ":T" + useData.turn
							+ ":ATT:" + useData.unit[u].GetName(2)
							+ ": MOVE "
							+ useData.unit[u].x + "," + useData.unit[u].y + " => "
							+ bestx + "," + besty + " (" + bestscore + ")");
				}
				
			}
			
		}
				
		return moveScheme;
	}
	

	// Offensive Doctrine. What is going on is difficult to describe.
	public AIMoveScheme Offensive(Data useData, Boolean doLog, int group) {
		// Same steps as OffensiveAlt, except the supply-path bonus needs aiLevel 2 or more and
		// covers every enemy unit.
		AIMoveScheme	moveScheme = new AIMoveScheme();

		AIMoveSchemeStep	step;

		Coordinate[] 			target = new Coordinate[useData.unitCounter];

		int[][]					vp = new int[useData.width][useData.height];
		Boolean[][]				ownerChange = new Boolean[useData.width][useData.height];
		
		int[][]					ring = new int[useData.width][useData.height];

		int 					tmp;
		
		int						bestx, besty, bestscore;
		int						score, score1;
		
		Coordinate	neighbour;
		int			townValue;
		
		Boolean	debugLog = false;
		
		if (debugLog) android.util.Log.d("ai", "DOCTRINE:ATT ROUND " + useData.round + ", TURN "+ useData.turn);
		
		// spread Victory Point - Static map
		if (!tempVPStored) {
			tempVPStored = true;
			tempVP = new int[useData.width][useData.height];
			for (int range=0;range<7;range++)
				for (int x = 0; x < useData.width; x++)
					for (int y = 0; y < useData.height; y++) {
						if (range==0) {
							// clear range map 
							ownerChange[x][y] = false;
							ring[x][y] = 0;
							// set 1 for Victory point source 
							// e,g, a enemy owned town
							if (useData.hex[x][y].landscape.IsTown()) {
								ring[x][y] = 1;
								townValue = 10000;
								if (useData.hex[x][y].owner==useData.turn) townValue = 100;
								else townValue = 10000;
								tempVP[x][y] = townValue;
							}
						} else {
							// spread VP 
							if (range == ring[x][y]) {
								for (int facing = 1; facing < 7; facing++) {
									neighbour = useData.HexNeighbour(x, y, facing);
									if ((neighbour.onMap) 
									&& (!useData.hex[neighbour.x][neighbour.y].landscape.IsSea())) {
										tmp = tempVP[x][y] / 2;
										if (tmp > tempVP[neighbour.x][neighbour.y]) {
											tempVP[neighbour.x][neighbour.y] = tmp;
											ring[neighbour.x][neighbour.y] = range + 1;
										}
									}
								}
							}
						}
					}
			}
			
			// As in OffensiveAlt, this copy runs on every call and also clears ownerChange.
			for (int x = 0; x < useData.width; x++)
				for (int y = 0; y < useData.height; y++) {
					vp[x][y] = tempVP[x][y];
					ownerChange[x][y] = false;
				}


			// Lower levels skip MakeSupplyMatrix and the path bonus, so vp holds only the cached
			// town values.
			if (aiLevel >= 2) {
				if (useData.turn==1) useData.MakeSupplyMatrix(2);
				if (useData.turn==2) useData.MakeSupplyMatrix(1);
		
				for (int u = 0; u < useData.unitCounter; u++) {
					if (useData.unit[u].owner!=useData.turn) {
						neighbour = new Coordinate(useData.unit[u].x, useData.unit[u].y);
						int pathLength = 0;
						while (pathLength<6) {
							neighbour = useData.hex[neighbour.x][neighbour.y].fromHex;
							if (neighbour!=null) {
								if (neighbour.onMap) {
									vp[neighbour.x][neighbour.y] = vp[neighbour.x][neighbour.y] + 500;
									pathLength++;
								} else {
									pathLength = 99;	
								}
							} else {
								pathLength = 99;
							}
						}
						
						
					}
				}
						}
	
		
		
		LandscapeType plains = specific.landscapeTypeForAI;		
		UnitType inf = specific.unitTypeForAI;
		
			
		//  enemy strength map
		int[][] enemy = new int[useData.width][useData.height];
		

		// Same enemy map as OffensiveAlt: defensive power, with both rings written only on hexes
		// the side to move doesn't own.
		for (int u = 0; u < useData.unitCounter; u++) {
			if (useData.unit[u].owner!=useData.turn) {
				enemy[useData.unit[u].x][useData.unit[u].y] += useData.unit[u].type.GetDefensivePower(plains, inf);
				for (int facing = 1; facing < 7; facing++) {
					neighbour = useData.HexNeighbour(useData.unit[u].x, useData.unit[u].y, facing);
					if (neighbour.onMap) 
						if(useData.hex[neighbour.x][neighbour.y].owner!=useData.turn) {
							tmp = (int)(enemy[useData.unit[u].x][useData.unit[u].y] * 0.66);
							enemy[neighbour.x][neighbour.y] = tmp;
							for (int facing1 = 1; facing1 < 7; facing1++) {
								Coordinate neighbour2 = useData.HexNeighbour(neighbour.x, neighbour.y, facing1);
								if ((neighbour2.onMap) && (useData.hex[neighbour2.x][neighbour2.y].owner!=useData.turn)) {
									tmp = (int)(enemy[useData.unit[u].x][useData.unit[u].y] * 0.33);
									enemy[neighbour2.x][neighbour2.y] = tmp;
								}
							}
						}
					
				}
				
			}
		}
		
		for (int u = 0; u < useData.unitCounter; u++) {
			target[u] = new Coordinate();
		}
		
		// Main pass - one pass for each unit.
		for (int u = 0; u < useData.unitCounter; u++) {
			target[u] = new Coordinate();
			if ((useData.unit[u].owner==useData.turn) 
			&& (useData.unit[u].movePoints>0)) {
				// Per-unit scoring matches OffensiveAlt: friendly offensive power, ownerChange
				// marks, reachable hexes only, and the quarter cut.
				tmp = useData.unit[u].type.GetOffensivePower(plains, inf);
				int[][] friendly = new int[useData.width][useData.height];
				for (int f = 0; f < useData.unitCounter; f++) {
					if (useData.unit[f].owner==useData.turn) {
						if (target[f].onMap) {
							friendly[target[f].x][target[f].y] += useData.unit[f].type.GetOffensivePower(plains, inf);
							if (useData.hex[target[f].x][target[f].y].owner!=useData.turn) 
								ownerChange[target[f].x][target[f].y] = true;
						} else 
							friendly[useData.unit[f].x][useData.unit[f].y] += useData.unit[f].type.GetOffensivePower(plains, inf);
					}

				}
				
				bestx = -1; besty = -1; bestscore = 0;

				// Each unit's move matrix replaces the previous one in hex[][].moveCost, so this
				// call must come right before the scan that reads it.
				useData.MakeMoveMatrix(u, false);				
				// checks every hex on map
				for (int x = 0; x < useData.width; x++) {
					for (int y = 0; y < useData.height; y++) {
							// for each move point spent to reach...
							for (int m = useData.unit[u].movePoints; m > 0; m--) {
								if (useData.hex[x][y].moveCost == m) {
									// quick: If we are in trouble stay and & fight
									score = 0;
								  	if (enemy[useData.unit[u].x][useData.unit[u].y]/2 > friendly[useData.unit[u].x][useData.unit[u].y]-tmp) 
								  		// not safe, penalty
								  		score = score - vp[useData.unit[u].x][useData.unit[u].y];
								  	
									// Simulation, check modelled fight reult
									if ((enemy[x][y]*1 < friendly[x][y]*0.66+tmp))  
										 score = score + vp[x][y];
									
									// generic score for enemy alone here
									score1 = enemy[x][y];
									score1 = score1 - (friendly[x][y] / 2);
									if (score1 < 0) score1 = 0;
									score = score + score1;
									
									// Example: a score of 5020 on an owned hex drops to 1255.
									if ((useData.hex[x][y].owner==useData.turn)
									|| (ownerChange[x][y] == true))   
										score = score / 4;
									
									if (score > bestscore) {
									    bestx = x; 
									    besty = y; 
									    bestscore = score;
									    target[u].onMap = true;
									    target[u].x = x;
									    target[u].y = y;
									} 
								} // move cost
							} // for
					} // Y
				} // X
								
				// Only the final best hex survives in target[u], and later units count this unit
				// there.
				target[u] = new Coordinate();

				if (bestx>-1) {
					step = new AIMoveSchemeStep();
					step.SetMove(useData.unit[u].ID, bestx, besty);
					moveScheme.Add(step);
					target[u].onMap = true;
					target[u].x = bestx;
					target[u].y = besty;
					
					if (debugLog) android.util.Log.d("ai", "R" + useData.round 
							+ ":T" + useData.turn
							+ ":ATT:" + useData.unit[u].GetName(2)
							+ ": MOVE "
							+ useData.unit[u].x + "," + useData.unit[u].y + " => "
							+ bestx + "," + besty + " (" + bestscore + ")");
				}
				
			}
			
		}
				
		// Steps appear in unit array order. An empty scheme means no unit with move points found a
		// positive score.
		return moveScheme;
	}
	

}
