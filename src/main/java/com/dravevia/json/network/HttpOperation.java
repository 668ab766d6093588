package com.dravevia.json.network;

import org.json.JSONObject;

/**
 * One call to the game's server: start() posts post to getUrl() and hands the response body to
 * responseReceived, or null when the exchange fails.
 */
public abstract class HttpOperation {

	protected JSONObject post;
	protected boolean finished;

	public abstract String getUrl();

	public abstract void responseReceived(byte[] bytes);

	public void start() {
		byte[] bytes = null;

		try {
			bytes = HttpClient.post(getUrl(), post.toString());
		} catch (NetworkException e) {

		}
		responseReceived(bytes);
	}
}
