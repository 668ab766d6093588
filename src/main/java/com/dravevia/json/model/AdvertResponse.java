/*
 * Parses the advert search reply. error_occurred decides whether only error_message is read or the
 * adverts array is turned into Advert objects. Unlike the other replies here, it does not read the
 * response_version fields.
 */
package com.dravevia.json.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertResponse extends DraveviaResponse {

    public Advert[] adverts;

    public AdvertResponse(JSONObject obj) throws JSONException, Exception {
        this.error_occurred = obj.getBoolean("error_occurred");

        if (error_occurred) {
            this.error_message = obj.getString("error_message");
        } else {

            JSONArray advert = obj.getJSONArray("adverts");

            // An empty adverts array gives a zero-length array, not null, and a malformed entry
            // throws out of this constructor.
            adverts = new Advert[advert.length()];
            for (int i = 0; i < adverts.length; i++) {
                adverts[i] = new Advert(advert.getJSONObject(i));
            }

        }

    }

}
