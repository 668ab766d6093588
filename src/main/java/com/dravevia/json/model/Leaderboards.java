/*
 * Holds one leaderboard row: position as an int, rank and name as strings, and whether the row is
 * the current user. Every key is required, and a missing one throws.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class Leaderboards {
	
	public int position;
	public String rank;
	public String name;
	public boolean is_current_user;
	
	public Leaderboards(JSONObject jsonObject) 
			throws Exception
	{
		
        this.position = jsonObject.getInt("position");
        this.rank = jsonObject.getString("rank");
        this.name = jsonObject.getString("name");
        this.is_current_user = jsonObject.getBoolean("is_current_user");
        
        
	}

}
