/*
 * Holds one opponent entry. score_to_beat arrives as a JSON string and is converted with
 * Integer.parseInt, so "1500" becomes 1500 and a non-numeric value throws NumberFormatException.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class Opponents {
	
	public int score_to_beat;
	public String rank;
	public String name;
	public String user_id;
	
	public Opponents(JSONObject jsonObject) 
			throws Exception
	{
		
        this.score_to_beat = Integer.parseInt(jsonObject.getString("score_to_beat"));
        this.rank = jsonObject.getString("rank");
        this.name = jsonObject.getString("name");
        this.user_id = jsonObject.getString("user_id");
        
        
	}

}
