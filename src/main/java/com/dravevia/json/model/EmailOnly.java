package com.dravevia.json.model;

import org.json.JSONObject;

public class EmailOnly extends DraveviaModel implements DraveviaModelInterface {


	@Override
	public JSONObject getJSONObject() {

		JSONObject jSONObject = new JSONObject();

		try {
			JSONObject emailJSONObject = new JSONObject();

			emailJSONObject.put("game_code", game_code);
			emailJSONObject.put("email_address", email_address);

			jSONObject.put("Request", emailJSONObject);
		} catch (Exception e) {

		}
		System.out.println("Json= " + jSONObject.toString());
		return jSONObject;
	}

}
