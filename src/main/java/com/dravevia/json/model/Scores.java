package com.dravevia.json.model;

import org.json.JSONObject;

public class Scores implements DraveviaModelInterface {

	public int game_score;
	public int game_play_duration;
	public String contest_type;
	public String opponent_user_id;

	@Override
	public JSONObject getJSONObject() {
		JSONObject emailJSONObject = new JSONObject();
		try {

			emailJSONObject.put("game_score", game_score);
			emailJSONObject.put("game_play_duration", game_play_duration);
			emailJSONObject.put("contest_type", contest_type);
			emailJSONObject.put("opponent_user_id", opponent_user_id);
		} catch (Exception e) {

		}
		return emailJSONObject;
	}

}
