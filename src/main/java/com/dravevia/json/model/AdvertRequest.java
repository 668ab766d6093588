package com.dravevia.json.model;

import org.json.JSONObject;

public class AdvertRequest extends DraveviaModel implements DraveviaModelInterface {
    @Override
    public JSONObject getJSONObject() {

        JSONObject jSONObject = new JSONObject();

        try {
            JSONObject emailJSONObject = new JSONObject();

            emailJSONObject.put("game_code", game_code);
            emailJSONObject.put("preferred_advert_width", 480);
            emailJSONObject.put("preferred_advert_height", 800);

            jSONObject.put("Request", emailJSONObject);
        } catch (Exception e) {

        }
        System.out.println("Json= " + jSONObject.toString());
        return jSONObject;
    }

}
