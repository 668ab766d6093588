/*
 * Builds the advert search request body as {"Request": {game_code, preferred_advert_width,
 * preferred_advert_height}} and prints it to standard output.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class AdvertRequest extends DraveviaModel implements DraveviaModelInterface {
    @Override
    public JSONObject getJSONObject() {

        JSONObject jSONObject = new JSONObject();

        // Exceptions from put are caught and ignored, so the caller may get an object without the
        // "Request" key.
        try {
            JSONObject requestJSONObject = new JSONObject();

            requestJSONObject.put("game_code", game_code);
            // The preferred size is fixed at 480 by 800, whatever this object holds.
            requestJSONObject.put("preferred_advert_width", 480);
            requestJSONObject.put("preferred_advert_height", 800);

            jSONObject.put("Request", requestJSONObject);
        } catch (Exception e) {

        }
        System.out.println("Json= " + jSONObject.toString());
        return jSONObject;
    }

}
