/*
 * Posts a game statistics request to the game stats URL and delivers the reply, parsed into a
 * StatsResponse, to a listener given at construction. responseReceived turns the bytes into a
 * string, trims it, parses it as JSON and builds the model from the "Response" object.
 */
package com.dravevia.json.operations;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.GameStatsRequest;
import com.dravevia.json.model.StatsResponse;
import com.dravevia.json.network.HttpOperation;

import org.json.JSONObject;

public class GameStatsOperation extends HttpOperation {

	/**
	 * Callback for the stats reply; a null argument means the server returned an empty or
	 * unreadable body.
	 */
	public static interface GameStatsListener {

		void gameStatsReceived(final StatsResponse response);
	}

	private final GameStatsListener gameStatsListener;

	@Override
	public String getUrl() {
		return DraveviaVariables.GAME_STATS_URL;
	}

	public GameStatsOperation(final GameStatsListener gameStatsListener, final GameStatsRequest gameStatsRequest){
		this.gameStatsListener = gameStatsListener;

		post = gameStatsRequest.getJSONObject();
	}

	@Override
	public void responseReceived(byte[] bytes){
		if (bytes == null || bytes.length == 0){
			// finished is set on the two null paths only; after a successful parse it is left as
			// it was.
			finished = true;
			gameStatsListener.gameStatsReceived(null);
			return;
		}

		try{
			JSONObject o = new JSONObject(new String(bytes).trim());
			final StatsResponse r = new StatsResponse(o.getJSONObject("Response"));

			gameStatsListener.gameStatsReceived(r);
		}catch(Exception e){
			finished = true;
			gameStatsListener.gameStatsReceived(null);
		}
	}

}
