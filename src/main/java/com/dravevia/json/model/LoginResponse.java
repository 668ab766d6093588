/*
 * Parses the login reply. The envelope keys are always read, then either error_message or
 * success_message, user_id and full_name. A missing key throws JSONException.
 */
package com.dravevia.json.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends DraveviaResponse{
	
	
	public String user_id;
	public String full_name;
	
	
	public LoginResponse(JSONObject obj) throws JSONException {
		
		this.error_occurred = obj.getBoolean("error_occurred");
		this.response_version = obj.getString("response_version");
		this.response_version_details = obj.getString("response_version_details");
		
		
		if(error_occurred)
			this.error_message = obj.getString("error_message");
		else
		{
			this.success_message = obj.getString("success_message");
			this.user_id = obj.getString("user_id");
			this.full_name = obj.getString("full_name");
		}
		
	}

}
