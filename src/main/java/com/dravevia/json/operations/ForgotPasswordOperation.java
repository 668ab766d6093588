/*
 * Requests a password reset by posting an email-only payload to the forgot-password URL and
 * reports the answer as a ForgotPasswordResponse. The listener and request JSON are fixed at
 * construction. responseReceived is the only place the listener is called, with null when the body
 * is absent or fails to parse.
 */
package com.dravevia.json.operations;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.EmailOnly;
import com.dravevia.json.model.ForgotPasswordResponse;
import com.dravevia.json.network.HttpOperation;

import org.json.JSONObject;

public class ForgotPasswordOperation extends HttpOperation {

	public static interface ForgotPasswordListener {

		void forgotPasswordReceived(final ForgotPasswordResponse response);
	}

	private final ForgotPasswordListener forgotPasswordListener;

	@Override
	public String getUrl() {
		return DraveviaVariables.FORGOT_PASSWORD_URL;
	}

	public ForgotPasswordOperation(final ForgotPasswordListener forgotPasswordListener, final EmailOnly er){
		this.forgotPasswordListener = forgotPasswordListener;

		post = er.getJSONObject();

	}

	@Override
	public void responseReceived(byte[] bytes){
		if (bytes == null || bytes.length == 0){
			finished = true;
			forgotPasswordListener.forgotPasswordReceived(null);
			return;
		}

		try{
			// trim() drops surrounding whitespace before parsing; failures here reach the
			// listener as null.
			JSONObject o = new JSONObject(new String(bytes).trim());
			// A reply lacking a "Response" object makes getJSONObject throw, which the catch turns
			// into null.
			final ForgotPasswordResponse r = new ForgotPasswordResponse(o.getJSONObject("Response"));

			forgotPasswordListener.forgotPasswordReceived(r);
		}catch(Exception e){
			finished = true;
			forgotPasswordListener.forgotPasswordReceived(null);
		}
	}

}
