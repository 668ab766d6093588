/*
 * Posts an advert request's JSON to the advert URL and turns the reply into an AdvertResponse for
 * a listener. The constructor stores the listener and puts the request body in post.
 * responseReceived later decodes the bytes, reads the "Response" object and calls advertReceived,
 * with null for an empty or unparsable body.
 */
package com.dravevia.json.operations;

import com.dravevia.json.DraveviaVariables;
import com.dravevia.json.model.AdvertRequest;
import com.dravevia.json.model.AdvertResponse;
import com.dravevia.json.network.HttpOperation;

import org.json.JSONObject;

public class AdvertOperation extends HttpOperation{

	@Override
	public String getUrl() {
		return DraveviaVariables.ADVERT_URL;
	}

	public AdvertOperation(final AdvertListener advertListener, final AdvertRequest advert) {
		this.advertListener = advertListener;

		post = advert.getJSONObject();
	}

	@Override
	public void responseReceived(byte[] bytes) {
		if (bytes == null || bytes.length == 0){
			// finished is set only on the null paths; a successful reply leaves it unchanged.
			finished = true;
			advertListener.advertReceived(null);
			return;
		}

		try {

			JSONObject o = new JSONObject(new String(bytes).trim());

			final AdvertResponse response = new AdvertResponse(o.getJSONObject("Response"));

			advertListener.advertReceived(response);

		} catch (Exception ex)
		{
			// Error parsing the response.  Report it as no response.
			finished = true;
			advertListener.advertReceived(null);
		}
	}

	public static interface AdvertListener {

		void advertReceived(final AdvertResponse response);
	}

	private final AdvertListener advertListener;
}
