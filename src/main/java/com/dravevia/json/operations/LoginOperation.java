package com.dravevia.json.operations;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.Login;
import com.dravevia.json.model.LoginResponse;
import com.dravevia.json.network.HttpOperation;

import org.json.JSONObject;

public class LoginOperation extends HttpOperation {

	/**
	 * Interface that will be called with the LoginResponse received from the server.
	 */
	public static interface LoginListener {

		void loginReceived(final LoginResponse loginResponse);
	}

	private final LoginListener loginListener;

	@Override
	public String getUrl() {
		return DraveviaVariables.LOGIN_URL;
	}

	public LoginOperation(final LoginListener loginListener, final Login login){
		this.loginListener = loginListener;

		post = login.getJSONObject();
	}

	@Override
	public void responseReceived(byte[] bytes){
		// A missing or unreadable body reaches the listener as a null LoginResponse, so
		// loginReceived must accept null.
		if (bytes == null || bytes.length == 0){
			finished = true;
			loginListener.loginReceived(null);
			return;
		}

		try{
			JSONObject o = new JSONObject(new String(bytes).trim());
			final LoginResponse loginResponse = new LoginResponse(o.getJSONObject("Response"));

			loginListener.loginReceived(loginResponse);
		}catch(Exception e){
			finished = true;
			loginListener.loginReceived(null);
		}
	}

}
