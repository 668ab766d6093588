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
			JSONObject emailJSONObject = new JSONObject();

			emailJSONObject.put ("game_code", game_code);
			emailJSONObject.put ("email_address", email_address);
			emailJSONObject.put ("last_name", last_name);
			emailJSONObject.put ("first_name", first_name);
			emailJSONObject.put ("password", password);


			jSONObject.put("Request", emailJSONObject);
		}
		catch(Exception e)
		{

		}
		return jSONObject;
	}

}
