/*
 * Builds the leaderboard query with game_code, and with email_address sent as user_id, inside
 * "Request". It prints the body to standard output and swallows put failures.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class LeaderboardRequest extends DraveviaModel implements
		DraveviaModelInterface {

	@Override
	public JSONObject getJSONObject() {

		JSONObject jSONObject = new JSONObject();

		try {
			JSONObject requestJSONObject = new JSONObject();

			requestJSONObject.put("game_code", game_code);
			requestJSONObject.put("user_id", email_address);
			
			jSONObject.put("Request", requestJSONObject);
		} catch (Exception e) {

		}
		System.out.println("Json= " + jSONObject.toString());
		return jSONObject;
	}

}
