/*
 * Builds the registration request with game_code, email_address, first and last name and password
 * under "Request". It does not print the body, and any put failure is swallowed, so the caller may
 * receive an empty or partial object.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class Register extends DraveviaModel implements DraveviaModelInterface{
	
	
	public String first_name;
	public String last_name;
	public String password;

	@Override
	public JSONObject getJSONObject() {

		JSONObject jSONObject = new JSONObject();

		try
		{
			JSONObject requestJSONObject = new JSONObject();

			requestJSONObject.put ("game_code", game_code);
			requestJSONObject.put ("email_address", email_address);
			requestJSONObject.put ("last_name", last_name);
			requestJSONObject.put ("first_name", first_name);
			requestJSONObject.put ("password", password);


			jSONObject.put("Request", requestJSONObject);
		}
		catch(Exception e)
		{

		}
		return jSONObject;
	}

}
