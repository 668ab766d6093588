/*
 * Sends an advert statistics request to the ad stats URL and hands the reply to a listener as a
 * StatsResponse. The constructor stores the listener and puts the request's JSON in post.
 * responseReceived decodes and parses the body and builds the model from its "Response" object.
 */
package com.dravevia.json.operations;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.AdvertStatsRequest;
import com.dravevia.json.model.StatsResponse;
import com.dravevia.json.network.HttpOperation;

import org.json.JSONObject;

public class AdvertStatsOperation extends HttpOperation {

	public static interface AdvertStatsListener {

		void advertStatsReceived(final StatsResponse response);
	}

	private final AdvertStatsListener advertStatsListener;

	@Override
	public String getUrl() {
		return DraveviaVariables.AD_STATS_URL;
	}

	public AdvertStatsOperation(final AdvertStatsListener advertStatsListener, final AdvertStatsRequest advertStatsRequest){
		this.advertStatsListener = advertStatsListener;

		post = advertStatsRequest.getJSONObject();
	}

	@Override
	public void responseReceived(byte[] bytes){
		// A null or empty body reports null to the listener and sets finished, as does a parse
		// failure below.
		if (bytes == null || bytes.length == 0){
			finished = true;
			advertStatsListener.advertStatsReceived(null);
			return;
		}

		try{
			JSONObject o = new JSONObject(new String(bytes).trim());
			final StatsResponse r = new StatsResponse(o.getJSONObject("Response"));

			// This call sits inside the try, so an exception thrown by the listener lands in the
			// catch and the listener is called again with null.
			advertStatsListener.advertStatsReceived(r);
		}catch(Exception e){
			finished = true;
			advertStatsListener.advertStatsReceived(null);
		}
	}

}
