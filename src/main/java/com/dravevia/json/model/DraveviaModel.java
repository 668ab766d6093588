/*
 * Common fields for request builders; email_address is sent as either email_address or user_id
 * depending on the subclass.
 */
package com.dravevia.json.model;

public class DraveviaModel {

	public String game_code;
	
	//user id
	public String email_address;

}
