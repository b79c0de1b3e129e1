/*
 * Keeps game preferences and saved games as private text files of the activity. SavePrefs writes
 * one value per line after a format-version line. LoadPrefs reads the lines back and parses only
 * the fields that version holds. Save writes a caller-built string to the file for a slot number,
 * and Load returns that file's text. Load returns "error" when the file cannot be read.
 */
package com.pribenor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileIO {

	//---------------------------------------------------------------------------
    // Save Game preferences
    public void SavePrefs(BaseGame game){
        String filename = "prefs.txt";
        String eol = System.getProperty("line.separator");
        
        //format version, increased when adding more values
        String datastring="6"+eol;
        
        datastring+=game.aiLevel+eol;
        datastring+=game.campaignProgress+eol;
        datastring+=game.allowSound+eol;
        datastring+=game.allowVibrate+eol;
        // Stores the chosen graphics mode once one is chosen (any value above -1), otherwise the
        // wished one. LoadPrefs reads either back into graphicsModeWish.
        datastring+=(game.graphicsModeChosen>-1 ? game.graphicsModeChosen : game.graphicsModeWish)+eol;
        datastring+=game.highestRes+eol;
        
        // A write failure is only logged, and the caller is not told.
        try {
	    	BufferedWriter writer=new BufferedWriter(new OutputStreamWriter(
	    			game.refActivity.openFileOutput(filename,Context.MODE_PRIVATE)));
	    	writer.write(datastring);
	    	writer.close();
        } catch (Exception e) {
        	android.util.Log.d("test","SavePrefs error");
        }
    }
     
    //---------------------------------------------------------------------------
    // Load game preferences
	public void LoadPrefs(BaseGame game){
	        String filename = "prefs.txt";
	        String eol = System.getProperty("line.separator");
	        BufferedReader input;
	        StringBuffer buffer=null;
	        String datastring=null;
	        try {
	            input = new BufferedReader(new InputStreamReader(game.refActivity.openFileInput(filename)));
	            String line;
	            buffer=new StringBuffer();
	            //read file while not end is reached
	            while((line = input.readLine()) != null){
	            	// Lines are joined again with the platform separator. The \r?\n split below
	            	// accepts either line ending.
	            	buffer.append(line+eol);
	            }	            
	            input.close();
	            datastring=buffer.toString();
	    	}
	    	catch (Exception e) { 
	    		android.util.Log.d("test","LoadPrefs error");
	    		// A missing or unreadable file resets only aiLevel to the initial level and leaves
	    		// the other fields as they are.
	    		game.aiLevel=game.specific.initialAiLevel;
	    		return;
	    	}
	
	    	String[] substrings=datastring.split("\\r?\\n");
	    	int pos=0;
	    	// The first line is the format version, and each later field is read only if that
	    	// version has it. For example, a version 2 file holds only aiLevel and
	    	// campaignProgress. An empty or cut file keeps the fields read before the fault.
	    	try {
	    	int version=Integer.parseInt(substrings[pos++]);
	    	game.aiLevel=Integer.parseInt(substrings[pos++]);
	    	if (version>1)
	    		game.campaignProgress=Integer.parseInt(substrings[pos++]);
	    	if (version>2)
	    		game.allowSound=Boolean.parseBoolean(substrings[pos++]);
	    	if (version>2)
	    		game.allowVibrate=Boolean.parseBoolean(substrings[pos++]);
	    	if (version>4)
	    		game.graphicsModeWish=Integer.parseInt(substrings[pos++]);
	    	else game.graphicsModeWish=0;
	    	if (version>5)
	    		game.highestRes=Integer.parseInt(substrings[pos++]);
	    	} catch (RuntimeException e) {
	    		android.util.Log.d("test","LoadPrefs error");
	    	}

	}

	//---------------------------------------------------------------------------
	// Save game data to file
	public Boolean Save(BaseGame game, int slot, String datastring) {
	        // Slot 0 is the autosave and slots 1 to 4 are the manual slots. Any other slot number
	        // keeps the empty filename.
	        String filename = "";
	        if (slot==0)
	        	filename = "autosave.txt";
	        if (slot==1)
	        	filename = "saveslot1.txt";       
	        if (slot==2)
	        	filename = "saveslot2.txt";
	        if (slot==3)
	        	filename = "saveslot3.txt";       	
	        if (slot==4)
	        	filename = "saveslot4.txt";
	        
	        try {
		    	BufferedWriter writer;
	    		if (slot==5)
	    			writer=new BufferedWriter(new OutputStreamWriter(
	    				game.refActivity.openFileOutput(filename,Context.MODE_PRIVATE)));
	    		else
	    			writer=new BufferedWriter(new OutputStreamWriter(
	    	    			game.refActivity.openFileOutput(filename,Context.MODE_PRIVATE)));
	      		writer.write(datastring);
	    	    writer.close();
	        } catch (Exception e) {
	        	// Any failure to open or write is reported as false, and nothing else is reported.
	        	return false;
	        }
	        return true;
	}	
	
	//---------------------------------------------------------------------------
	// Load game data from file
	public String Load(BaseGame game,int slot){
        String filename = "";
        if (slot==0)
        	filename = "autosave.txt";
        if (slot==1)
        	filename = "saveslot1.txt";  
        if (slot==2)
        	filename = "saveslot2.txt";
        if (slot==3)
        	filename = "saveslot3.txt";
        if (slot==4)
        	filename = "saveslot4.txt";
        
        String eol = System.getProperty("line.separator");
        BufferedReader input;
        StringBuffer buffer=null;
        // Stays "error" when the file is missing or unreadable, because the catch below leaves it
        // unchanged. LoadScreen checks for this value.
        String datastring="error";
        try {
            input = new BufferedReader(new InputStreamReader(game.refActivity.openFileInput(filename)));
            String line;
            buffer=new StringBuffer();
            //read file while not end is reached
            while((line = input.readLine()) != null){
            	buffer.append(line+eol);
            }	
            input.close();
            datastring=buffer.toString();
    	}
    	catch (Exception e) { 
    	}
		return datastring;
}	
}
