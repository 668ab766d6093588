/*
 * Parses a minimal reply holding only error_occurred, plus error_message when that flag is true;
 * the other reply fields stay null.
 */
package com.dravevia.json.model;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsResponse extends DraveviaResponse{
	
	
	
	public StatsResponse(JSONObject obj) throws JSONException {
		
		this.error_occurred = obj.getBoolean("error_occurred");
		
		if(error_occurred)
			this.error_message = obj.getString("error_message");
		
	}

}
