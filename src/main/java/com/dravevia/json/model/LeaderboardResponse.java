/*
 * Parses the leaderboard reply. The envelope keys are required, and on success each entry of the
 * leaders array becomes a Leaderboards object in the order given by the server.
 */
package com.dravevia.json.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardResponse extends DraveviaResponse {

	/**
	 * auto_login and user_already_exists are never assigned by this constructor and stay false.
	 */
	public boolean auto_login;
	public boolean user_already_exists;
	public Leaderboards[] leaderboards;


	public LeaderboardResponse(JSONObject obj) throws JSONException, Exception {
		
		this.error_occurred = obj.getBoolean("error_occurred");
		this.response_version = obj.getString("response_version");
		this.response_version_details = obj.getString("response_version_details");
		
		if(error_occurred)
			this.error_message = obj.getString("error_message");
		else {
			
			JSONArray leaders = obj.getJSONArray("leaders");			
			
			this.leaderboards = new Leaderboards[leaders.length()];
			for (int i = 0; i < leaderboards.length; i++) {    			
				// A bad entry throws out of the constructor, so no partial leaderboard is
				// returned.
				leaderboards[i] = new Leaderboards(leaders.getJSONObject(i));
			}
			
			
		}
		
	}

}
