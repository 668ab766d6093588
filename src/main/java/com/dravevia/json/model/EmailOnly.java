/*
 * Builds a request holding just game_code and email_address inside a "Request" object and prints
 * it to standard output. put failures are swallowed, which can leave an empty object.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class EmailOnly extends DraveviaModel implements DraveviaModelInterface {


	@Override
	public JSONObject getJSONObject() {

		JSONObject jSONObject = new JSONObject();

		try {
			JSONObject requestJSONObject = new JSONObject();

			requestJSONObject.put("game_code", game_code);
			requestJSONObject.put("email_address", email_address);

			jSONObject.put("Request", requestJSONObject);
		} catch (Exception e) {

		}
		System.out.println("Json= " + jSONObject.toString());
		return jSONObject;
	}

}
