/*
 * Builds the advert statistics submission as {"Request": {game_code, user_id, advert_stats:
 * [...]}}, taking each element from AdvertStats.getJSONObject in array order.
 */
package com.dravevia.json.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertStatsRequest extends DraveviaModel implements DraveviaModelInterface {

    AdvertStats[] advert_stats;

    public AdvertStatsRequest(String game_code, AdvertStats[] advert_stats) {
        this.game_code = game_code;
        this.advert_stats = advert_stats;
    }

    @Override
    public JSONObject getJSONObject() {
        JSONObject jSONObject = new JSONObject();

        try {
            JSONObject requestJSONObject = new JSONObject();

            requestJSONObject.put("game_code", game_code);
            // email_address is sent under the key user_id. The constructor does not set it, so it
            // must be assigned before this call or the key is left out.
            requestJSONObject.put("user_id", email_address);

            JSONArray statsArray = new JSONArray();
            // A null advert_stats array throws inside the try, the exception is swallowed and the
            // caller receives an empty object.
            for (int i = 0; i < advert_stats.length; i++) {
                statsArray.put(advert_stats[i].getJSONObject());
            }

            requestJSONObject.put("advert_stats", statsArray);
            jSONObject.put("Request", requestJSONObject);
        } catch (Exception e) {

        }
        System.out.println("Json= " + jSONObject.toString());
        return jSONObject;
    }

}
