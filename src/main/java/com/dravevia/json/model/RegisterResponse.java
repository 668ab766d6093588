/*
 * Parses the registration reply. On error it reads error_message and user_already_exists; on
 * success it reads auto_login, success_message, user_id and full_name. Fields of the other branch
 * keep their defaults (false or null), and a missing key throws JSONException.
 */
package com.dravevia.json.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterResponse extends DraveviaResponse{

	public boolean user_already_exists;
	public boolean auto_login;
	
	public String user_id;
	public String full_name;
	
	
	public RegisterResponse(JSONObject obj) throws JSONException {
		
		this.error_occurred = obj.getBoolean("error_occurred");
		this.response_version = obj.getString("response_version");
		this.response_version_details = obj.getString("response_version_details");
		
		if(error_occurred)
		{
			this.error_message = obj.getString("error_message");
			this.user_already_exists = obj.getBoolean("user_already_exists");
		}
		else
		{
			this.auto_login = obj.getBoolean("auto_login");
			this.success_message = obj.getString("success_message");
			this.user_id = obj.getString("user_id");
			this.full_name = obj.getString("full_name");
		}
		
	}
}
