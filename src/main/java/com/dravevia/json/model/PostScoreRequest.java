/*
 * Builds the score submission under "Request": game_code, email_address sent as user_id, and a
 * scores array holding each Scores object's JSON in array order.
 */
package com.dravevia.json.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostScoreRequest extends DraveviaModel implements
		DraveviaModelInterface {

	Scores[] scores;

	public PostScoreRequest(String game_code, String email_address,
			Scores[] scores) {
		super();
		this.game_code = game_code;
		this.email_address = email_address;
		this.scores = scores;
	}

	@Override
	public JSONObject getJSONObject() {

		JSONObject jSONObject = new JSONObject();

		try {
			JSONObject requestJSONObject = new JSONObject();

			requestJSONObject.put("game_code", game_code);
			requestJSONObject.put("user_id", email_address);

			JSONArray scoreArray = new JSONArray();
			// A null scores array throws here. The exception is swallowed and the caller receives
			// an empty object with no "Request" key.
			for (int i = 0; i < scores.length; i++) {
				scoreArray.put(scores[i].getJSONObject());
			}

			requestJSONObject.put("scores", scoreArray);
			jSONObject.put("Request", requestJSONObject);
		} catch (Exception e) {

		}
		System.out.println("Json= " + jSONObject.toString());
		return jSONObject;
	}

}
