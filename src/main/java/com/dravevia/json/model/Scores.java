/*
 * Holds one score entry for PostScoreRequest's scores array: score, play duration, contest type
 * and opponent id. A null contest_type or opponent_user_id is left out, since put removes the key
 * for a null value.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class Scores implements DraveviaModelInterface {

	public int game_score;
	public int game_play_duration;
	public String contest_type;
	public String opponent_user_id;

	@Override
	public JSONObject getJSONObject() {
		JSONObject scoreJSONObject = new JSONObject();
		try {

			scoreJSONObject.put("game_score", game_score);
			scoreJSONObject.put("game_play_duration", game_play_duration);
			scoreJSONObject.put("contest_type", contest_type);
			scoreJSONObject.put("opponent_user_id", opponent_user_id);
		} catch (Exception e) {

		}
		return scoreJSONObject;
	}

}
