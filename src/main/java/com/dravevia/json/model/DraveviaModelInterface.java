/*
 * Contract for objects that turn their fields into the JSON body sent to the server.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public interface DraveviaModelInterface {

	public JSONObject getJSONObject();

}
