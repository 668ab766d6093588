/*
 * Common reply fields; each subclass constructor decides which of them it fills.
 */
package com.dravevia.json.model;

public class DraveviaResponse {

	public boolean error_occurred;
	public String error_message;
	public String response_version;
	public String response_version_details;
	public String success_message;

}
