/*
 * Simulates the map from the view of the side to move, to judge a possible move by how well each
 * side stays supplied. Initialize copies hex owners and unit power into AIMatrix grids, can place
 * one friendly unit on a trial hex, and records a supply source for each side. doRounds then lets
 * the enemy attack, floods supply again from each source through its own side's hexes, and records
 * the share of each side's power left out of supply, to compare with the start stats. Initialize
 * must run before doRounds, since the grids are null until then.
 */
package com.pribenor;

public class AIWorld {

	int startFriendlyOut;
	int startEnemyOut;
	
	int currentFriendlyOut;
	int currentEnemyOut;
	
	/**
	 * ENEMY is set only when the side to move is 1 or 2; otherwise it keeps the default 0.
	 */
	int FRIENDLY;
	int ENEMY;
	int NEUTRAL;
	
	AIMatrix owner;
	AIMatrix power;
	AIMatrix enemySup;
	AIMatrix friendlySup;
	
	Coordinate enemySupSource;
	Coordinate friendlySupSource;
	
	Data data;
	
	public AIWorld( Data tdata )
	{
		data = tdata;
		FRIENDLY = data.turn;
		if ( FRIENDLY == 1 ) ENEMY = 2;
		if ( FRIENDLY == 2 ) ENEMY = 1;
		NEUTRAL = -1;
	}
	
	/**
	 * A moveUnr of -1 places no unit. Otherwise that unit is left off its own hex and put on
	 * (moveX, moveY) with GetUnitValue(turn, 1), and that hex counts as friendly.
	 */
	public void Initialize( int moveUnr, int moveX, int moveY )
	{
		owner = new AIMatrix( data.width, data.height );
		power = new AIMatrix( data.width, data.height );		power.Clear();
		friendlySupSource = new Coordinate();
		enemySupSource = new Coordinate();
		
		for ( int x=0; x<data.width; x++ )
			for ( int y=0; y<data.height; y++ )
			{
				owner.value[x][y] = data.hex[x][y].owner;
				if ( moveX == x && moveY == y )
					owner.value[x][y] = FRIENDLY;
				
			}
		
		for ( int unr=0; unr<data.unitCounter; unr++ )
		{
			int ux = data.unit[unr].x;
			int uy = data.unit[unr].y;
			// Power is assigned, not summed, so when several units share a hex the one with the
			// highest index wins.
			if ( unr != moveUnr )
				power.value[ux][uy] = data.unit[unr].GetUnitValue( data.turn, 2 );	//DEFENSE 
			// The last supply-source unit found for each side wins, and its recorded hex is the
			// unit's current one even when it is moveUnr. If none is found, the coordinate keeps
			// its default state.
			if ( data.unit[unr].type.IsSupplySource() && data.unit[unr].owner == FRIENDLY )  {
				friendlySupSource.x = ux;
				friendlySupSource.y = uy;
				friendlySupSource.onMap = true;
			}
			if ( data.unit[unr].type.IsSupplySource() && data.unit[unr].owner == ENEMY )  {
				enemySupSource.x = ux;
				enemySupSource.y = uy;
				enemySupSource.onMap = true;
			}
		}
		
		if ( moveUnr > -1 ) power.value[moveX][moveY] = data.unit[moveUnr].GetUnitValue( data.turn, 1 );	//ATTACK
		
		MakeFriendlySup();
		MakeEnemySup();
		SetStartStats();
	}
	
	/**
	 * The attacks change the power and owner grids in place, so repeated calls keep building on
	 * earlier rounds; only the current stats are refreshed.
	 */
	public void doRounds( int trounds )
	{
		for ( int t=0; t<trounds; t++ )
		{
			EnemyAttacks();
		}
		
		MakeFriendlySup();
		MakeEnemySup();
		
		SetCurrentStats();
	}
	
	/**
	 * An enemy hex with power and supply splits its remaining power over the original count of
	 * friendly neighbours. A share above twice a defender's power captures that hex and leaves
	 * share minus defender there. Example: 90 over 3 neighbours gives 30, then 60/3 = 20. Captured
	 * hexes are marked in captured and cannot attack again. At most 8 steps run, stopping when
	 * nothing falls.
	 */
	public void EnemyAttacks()
	{
		AIMatrix captured = new AIMatrix( data.width, data.height );
		captured.Clear();
		int f;
		// Owner and power change during the scan, so a capture alters the neighbour counts of
		// hexes scanned later in the same step. enemySup is not rebuilt here, so each hex keeps
		// the supply status it had before the call.
		for ( int step=1; step<9; step++ )
		{
		boolean changed = false;
		for ( int x=0; x<data.width; x++ )
		for ( int y=0; y<data.height; y++ )
			if ( captured.value[x][y] == 0 && power.value[x][y] > 0 && owner.value[x][y] == ENEMY
				 && enemySup.value[x][y] > 0 )
			{
				int tothx = 0;
				for ( f=1; f<7; f++ )
				{
					Coordinate thex = data.HexNeighbour( x, y, f );
					if ( thex.onMap ) 
						if ( owner.value[thex.x][thex.y] == FRIENDLY )
						{
							tothx += 1;
						}
				}
				if ( tothx > 0 )
				{
					int origPow = power.value[x][y];
					for ( f=1; f<7; f++ )
					{
						Coordinate thex = data.HexNeighbour( x, y, f );
						if ( thex.onMap )
						if ( owner.value[thex.x][thex.y] == FRIENDLY )
						{
							int defender = power.value[thex.x][thex.y];
							int share = origPow / tothx;
							// The test is strictly greater: a defender of 10 falls to a share of
							// 21, leaving 11 on the hex, but holds against 20.
							if ( share > defender * 2 )
							{
								owner.value[thex.x][thex.y] = ENEMY;
								power.value[x][y] -= share;
								origPow -= share;
								share -= defender;
								power.value[thex.x][thex.y] = share;
								captured.value[thex.x][thex.y] = 1;
								changed = true;
							}
						}
						
					}
				}
			}
		if ( changed == false )
			step = 99;
		}
	}
	
	/**
	 * Percentage of each side's power on hexes its supply flood did not reach: 60 out of 300 gives
	 * 20. A side with no power gives 0, because tot is forced to 1.
	 */
	public void SetStartStats()
	{
		int tot = 0;
		int out = 0;
		for ( int x=0; x<data.width; x++ )
		for ( int y=0; y<data.height; y++ )
			if ( owner.value[x][y] == FRIENDLY )
			{
				int hexPower = power.value[x][y];
				tot += hexPower; 
				if ( friendlySup.value[x][y] == 0 )
					out += hexPower;
			}
		if ( tot == 0 ) tot = 1;
		startFriendlyOut = out * 100 / tot;
		
		tot = 0;
		out = 0;
		for ( int x=0; x<data.width; x++ )
		for ( int y=0; y<data.height; y++ )
			if ( owner.value[x][y] == ENEMY )
			{
				int hexPower = power.value[x][y];
				tot += hexPower; 
				if ( enemySup.value[x][y] == 0 )
					out += hexPower;
			}
		if ( tot == 0 ) tot = 1;
		startEnemyOut = out * 100 / tot;
	}
	
	/**
	 * Same measure as SetStartStats, taken on the grids after the attack rounds.
	 */
	public void SetCurrentStats()
	{
		int tot = 0;
		int out = 0;
		for ( int x=0; x<data.width; x++ )
		for ( int y=0; y<data.height; y++ )
			if ( owner.value[x][y] == FRIENDLY )
			{
				int hexPower = power.value[x][y];
				tot += hexPower; 
				if ( friendlySup.value[x][y] == 0 )
					out += hexPower;
			}
		if ( tot == 0 ) tot = 1;
		currentFriendlyOut = out * 100 / tot;
		
		tot = 0;
		out = 0;
		for ( int x=0; x<data.width; x++ )
		for ( int y=0; y<data.height; y++ )
			if ( owner.value[x][y] == ENEMY )
			{
				int hexPower = power.value[x][y];
				tot += hexPower; 
				if ( enemySup.value[x][y] == 0 )
					out += hexPower;
			}
		if ( tot == 0 ) tot = 1;
		currentEnemyOut = out * 100 / tot;
	}
	
	/**
	 * Breadth-first flood: the source gets 1 if it is still friendly, and each wave marks unmarked
	 * friendly neighbours of the previous wave with the next number; 0 means unreached. At most 48
	 * waves run, so values top out at 49, and the loop ends early when a wave adds nothing.
	 */
	public void MakeFriendlySup()
	{
		friendlySup = new AIMatrix( data.width, data.height );		friendlySup.Clear();
		int f;
		if ( friendlySupSource.onMap )
			if ( owner.value[friendlySupSource.x][friendlySupSource.y] == FRIENDLY )
				friendlySup.value[friendlySupSource.x][friendlySupSource.y] = 1;
		
		for ( int step=1; step<49; step++ )
		{
		boolean changed = false;
		for ( int x=0; x<data.width; x++ )
		for ( int y=0; y<data.height; y++ )
		{
			if ( friendlySup.value[x][y] == step )
				for ( f=1; f<7; f++ )
				{
					Coordinate thex = data.HexNeighbour( x, y, f );
					if ( thex.onMap )
						if ( friendlySup.value[thex.x][thex.y] == 0 )
							if ( owner.value[thex.x][thex.y] == FRIENDLY )
							{
								changed = true;
								friendlySup.value[thex.x][thex.y] = step + 1;
							}	
				}
		}
		if ( changed == false )
			step = 99;
		}
	}
	
	/**
	 * Same flood as MakeFriendlySup, run from the enemy source through enemy-owned hexes.
	 */
	public void MakeEnemySup()
	{
		enemySup = new AIMatrix( data.width, data.height );		enemySup.Clear();
		int f;
		if ( enemySupSource.onMap )
			if ( owner.value[enemySupSource.x][enemySupSource.y] == ENEMY )
				enemySup.value[enemySupSource.x][enemySupSource.y] = 1;
		
		for ( int step=1; step<49; step++ )
		{
		boolean changed = false;
		for ( int x=0; x<data.width; x++ )
		for ( int y=0; y<data.height; y++ )
		{
			if ( enemySup.value[x][y] == step )
				for ( f=1; f<7; f++ )
				{
					Coordinate thex = data.HexNeighbour( x, y, f );
					if ( thex.onMap )
						if ( enemySup.value[thex.x][thex.y] == 0 )
							if ( owner.value[thex.x][thex.y] == ENEMY )
							{
								changed = true;
								enemySup.value[thex.x][thex.y] = step + 1;
							}	
				}
		}
		if ( changed == false )
			step = 99;
		}
	}
	
}
