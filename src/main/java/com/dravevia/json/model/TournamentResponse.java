/*
 * Builds a tournament reply from a parsed JSON object, always reading the error flag and both
 * version strings, then either the error message or the opponent list.
 */
package com.dravevia.json.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentResponse extends DraveviaResponse{

	public boolean auto_login,
					user_already_exists;
	public Opponents[] opponents;

	public TournamentResponse(JSONObject o) throws JSONException, Exception{
		error_occurred = o.getBoolean("error_occurred");
		response_version = o.getString("response_version");
		response_version_details = o.getString("response_version_details");
		// When error_occurred is true, opponents stays null; otherwise a missing "opponents" key
		// makes getJSONArray throw out of the constructor.
		if(error_occurred)
			error_message = o.getString("error_message");
		else{
			JSONArray opponentArray = o.getJSONArray("opponents");
            // A zero-length JSON array gives an empty array here, not null.
            opponents = new Opponents[opponentArray.length()];
            for(int i = 0; i < opponents.length; i++){
            	opponents[i] = new Opponents(opponentArray.getJSONObject(i));
            }
		}
	}

}
