/*
 * Keeps parallel arrays of id, id2 and phase, appended in order by Add, with a membership test, a
 * string encoding, a descending sort on phase and a copy.
 */
package com.pribenor;

public class SimpleList
{
	/**
	 * Capacity is 499 entries; a 500th Add throws ArrayIndexOutOfBoundsException.
	 */
	int id[] = new int[500-1];
	int id2[] = new int[500-1];
	int phase[] = new int[500-1];
	int count = 0;
	
	public void Add(int tId)
	{
		count++;
		id[count-1] = tId;
		phase[count-1] = -1;
	}
	public void Add(int tId, int tPhase)
	{
		count++;
		id[count-1] = tId;
		phase[count-1] = tPhase;
	}
	
	public void Add(int tId, int tId2, int tPhase)
	{
		count++;
		id[count-1] = tId;
		id2[count-1] = tId2;
		phase[count-1] = tPhase;
	}
	
	public Boolean IsPresent(int tId)
	{
		for(int i=0;i<count;i++)
		{
			if(id[i]==tId)
			{
				return true;
			}
		}
		return false;
	}
	
	public String GetStringCode()
    {
		String s = "[";
		for(int i=0;i<count;i++)
		{
			// A comma goes before every entry except the first; for example, ids 4 (phase 1) and 7
			// (phase -1) give "[4A,7]".
			if(!s.equalsIgnoreCase("["))
				s+=",";
			s+=String.valueOf(id[i]);
			if(phase[i]==1)
				s+="A";
			if(phase[i]==2)
				s+="B";
		}
		s+="]";
		return s;
    }
	// sort on phase, highest first
	public void SortOnPhase()
    {
		// Passes repeat until one makes no swap. id2 moves with id, and equal phases are never
		// swapped, so their order is kept.
		Boolean swapped = true;
		while(swapped)
		{
			swapped=false;
			for(int i=0;i<count-1;i++)
			{
				if(phase[i]<phase[i+1])	// if second number is higher than first swap numbers
				{
					// need to swap phase
					int temp = phase[i];
					phase[i]=phase[i+1];
					phase[i+1]=temp;
					// need to swap id
					int temp1 = id[i];
					int temp2 = id2[i];
					id[i]=id[i+1];
					id2[i]=id2[i+1];
					id[i+1]=temp1;
					id2[i+1]=temp2;
					swapped = true;
				}
			}
		}
    }
	
	public SimpleList Clone()
	{
		SimpleList clone = new SimpleList();
		for(int i=0;i<this.count;i++)
		{
			clone.Add(id[i],id2[i],phase[i]);
		}
		return clone;
	}

}
