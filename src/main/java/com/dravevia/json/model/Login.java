package com.dravevia.json.model;

import org.json.JSONObject;

public class Login extends DraveviaModel implements DraveviaModelInterface {

	public String password;
	
	@Override
	public JSONObject getJSONObject() {
		
        JSONObject jSONObject = new JSONObject();

        try
        {
            JSONObject emailJSONObject = new JSONObject();

            emailJSONObject.put ("game_code", game_code);
            emailJSONObject.put ("email_address", email_address);
            emailJSONObject.put ("password", password);

            jSONObject.put("Request", emailJSONObject);
        }
        catch(Exception e)
        {

        }
        return jSONObject;
	}

}
