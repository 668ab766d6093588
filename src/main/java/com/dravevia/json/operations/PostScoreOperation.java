/*
 * Submits a score by posting the request JSON to the post-score URL. The reply is read as a
 * LeaderboardResponse, the same model LeaderboardOperation builds, and passed to the listener.
 */
package com.dravevia.json.operations;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.LeaderboardResponse;
import com.dravevia.json.model.PostScoreRequest;
import com.dravevia.json.network.HttpOperation;

import org.json.JSONObject;

public class PostScoreOperation extends HttpOperation {

	public static interface PostScoreListener {

		void postScoreReceived(final LeaderboardResponse response);
	}

	private final PostScoreListener postScoreListener;

	@Override
	public String getUrl() {
		return DraveviaVariables.POST_SCORE_URL;
	}

	public PostScoreOperation(final PostScoreListener postScoreListener, final PostScoreRequest postScoreRequest){
		this.postScoreListener = postScoreListener;

		post = postScoreRequest.getJSONObject();
	}

	@Override
	public void responseReceived(byte[] bytes){
		// With no body, or one that does not parse, the listener gets null and finished is set.
		if (bytes == null || bytes.length == 0){
			// finished is set only when null is reported.
			finished = true;
			postScoreListener.postScoreReceived(null);
			return;
		}

		try{
			// Bytes are decoded with the platform default charset and trimmed, so whitespace
			// around the JSON is tolerated.
			JSONObject o = new JSONObject(new String(bytes).trim());
			final LeaderboardResponse r = new LeaderboardResponse(o.getJSONObject("Response"));

			postScoreListener.postScoreReceived(r);
		}catch(Exception e){
			finished = true;
			postScoreListener.postScoreReceived(null);
		}
	}

}
