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
            JSONObject emailJSONObject = new JSONObject();

            emailJSONObject.put("game_code", game_code);
            emailJSONObject.put("user_id", email_address);

            JSONArray scoreArray = new JSONArray();
            for (int i = 0; i < advert_stats.length; i++) {
                scoreArray.put(advert_stats[i].getJSONObject());
            }

            emailJSONObject.put("advert_stats", scoreArray);
            jSONObject.put("Request", emailJSONObject);
        } catch (Exception e) {

        }
        System.out.println("Json= " + jSONObject.toString());
        return jSONObject;
    }

}
