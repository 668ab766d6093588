/*
 * Fetches a leaderboard by posting the request JSON to the leaderboards URL, then parses the reply
 * into a LeaderboardResponse for the listener. The constructor stores the listener and puts the
 * body in post. responseReceived passes null when the reply is empty or cannot be parsed.
 */
package com.dravevia.json.operations;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.LeaderboardRequest;
import com.dravevia.json.model.LeaderboardResponse;
import com.dravevia.json.network.HttpOperation;

import org.json.JSONObject;

public class LeaderboardOperation extends HttpOperation {

	public static interface LeaderboardListener {

		void leaderboardReceived(final LeaderboardResponse response);
	}

	private final LeaderboardListener leaderboardListener;


	@Override
	public String getUrl() {
		return DraveviaVariables.LEADERBOARDS_URL;
	}

	public LeaderboardOperation(final LeaderboardListener leaderboardListener, final LeaderboardRequest lr)
	{
		this.leaderboardListener = leaderboardListener;

		post = lr.getJSONObject();

	}

	@Override
	public void responseReceived(byte[] bytes){
		if (bytes == null || bytes.length == 0){
			finished = true;
			leaderboardListener.leaderboardReceived(null);
			return;
		}

		try{
			JSONObject o = new JSONObject(new String(bytes).trim());
			// Only the object under "Response" goes to the model; a reply without it throws and is
			// reported as null.
			final LeaderboardResponse r = new LeaderboardResponse(o.getJSONObject("Response"));

			// Because this call is inside the try, an exception thrown by leaderboardReceived is
			// caught and the listener is called again, this time with null.
			leaderboardListener.leaderboardReceived(r);
		}catch(Exception e){
			finished = true;
			leaderboardListener.leaderboardReceived(null);
		}
	}

}
