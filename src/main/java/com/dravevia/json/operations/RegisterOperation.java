/*
 * Registers a user by posting the Register model's JSON to the register URL and handing the parsed
 * RegisterResponse to a listener. The listener and body are set in the constructor.
 * responseReceived reads the "Response" object and reports null for an empty body or any
 * exception.
 */
package com.dravevia.json.operations;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.Register;
import com.dravevia.json.model.RegisterResponse;
import com.dravevia.json.network.HttpOperation;

import org.json.JSONObject;

public class RegisterOperation extends HttpOperation {

	public static interface RegisterListener {

		void registerReceived(final RegisterResponse response);
	}

	private final RegisterListener registerListener;

	@Override
	public String getUrl() {
		return DraveviaVariables.REGISTER_URL;
	}

	public RegisterOperation(final RegisterListener registerListener, final Register register){
		this.registerListener = registerListener;

		post = register.getJSONObject();
	}

	@Override
	public void responseReceived(byte[] bytes){
		if (bytes == null || bytes.length == 0){
			// finished is set on this early return and in the catch, but not after a successful
			// callback.
			finished = true;
			registerListener.registerReceived(null);
			return;
		}

		try{
			// The body is decoded, trimmed and parsed; errors from the JSON parser or
			// RegisterResponse reach the listener as null.
			JSONObject o = new JSONObject(new String(bytes).trim());
			final RegisterResponse r = new RegisterResponse(o.getJSONObject("Response"));

			registerListener.registerReceived(r);
		}catch(Exception e){
			finished = true;
			registerListener.registerReceived(null);
		}
	}

}
