/*
 * Keeps an ordered list of AI move steps together with a score, so schemes can be built, merged,
 * trimmed per unit, copied and printed as a compact code string.
 */
package com.pribenor;

public class AIMoveScheme {

	AIMoveSchemeStep[] moves;
	int counter;
	int score;
	
	public AIMoveScheme()
	{
		counter = 0;
		score = -999999;
	}
	
	/**
	 * Appends the other scheme's step objects themselves, so both schemes share them; Clone copies
	 * the steps instead.
	 */
	public void AddScheme( AIMoveScheme scheme )
	{
		if ( scheme == null ) return;
		for ( int i=0; i<scheme.counter; i++ )
			Add( scheme.moves[i] );
	}
	
	/**
	 * Drops every MOVE step of unit uid and keeps the rest in order; i is stepped back so the step
	 * shifted into slot i is checked too.
	 */
	public void RemoveMoveStep( int uid )
	{
		for ( int i=0; i<counter; i++ )
		{
			if ( moves[i].type == AIMoveSchemeType.MOVE && moves[i].unitID == uid )
			{
				for ( int j=i; j<counter-1; j++ )
					moves[j] = moves[j+1];
				counter -= 1;
				i -= 1;
			}
		}
	}
	
	/**
	 * Grows the array by one slot per call, copying all existing steps; moves is null until the
	 * first call.
	 */
	public void Add( AIMoveSchemeStep tstep )
	{
		counter += 1;
		AIMoveSchemeStep[] temp = new AIMoveSchemeStep[ counter ];
		for ( int i=0; i<counter-1; i++ )
			temp[i] = moves[i];
		moves = temp;
		moves[counter-1] = tstep;
	}
	
	public AIMoveScheme Clone()
	{
		AIMoveScheme clone = new AIMoveScheme();
		clone.counter = counter;
		clone.score = score;
		clone.moves = new AIMoveSchemeStep[ counter ];
		for ( int i=0; i<counter; i++ )
		{
			clone.moves[i] = new AIMoveSchemeStep();
			clone.moves[i].type = moves[i].type;
			clone.moves[i].unitType = moves[i].unitType;
			clone.moves[i].x = moves[i].x;
			clone.moves[i].y = moves[i].y;
			clone.moves[i].unitID = moves[i].unitID;
		}
		
		return clone;
	}
	
	/**
	 * A MOVE of unit 3 to 4,5 followed by a BUY gives {[UID3:MOVE:4,5][?]}.
	 */
	public String GetStringCode()
	{
		String s = "{";
		for ( int i=0; i<counter; i++ )
			s += moves[i].GetStringCode();
		s += "}";
		return s;
	}

}
