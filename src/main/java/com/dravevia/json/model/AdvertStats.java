/*
 * Holds the view count for one advert image and serializes it as one element of the advert_stats
 * array built by AdvertStatsRequest.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class AdvertStats implements DraveviaModelInterface {

    public int number_of_views;
    public String advert_image_id;

    public AdvertStats(String advert_image_id, int number_of_views) {
        this.advert_image_id = advert_image_id;
        this.number_of_views = number_of_views;
    }

    @Override
    public JSONObject getJSONObject() {
        // A null advert_image_id is left out of the object, since put removes the key for a null
        // value.
        JSONObject statsJSONObject = new JSONObject();
        try {

            statsJSONObject.put("number_of_views", number_of_views);
            statsJSONObject.put("advert_image_id", advert_image_id);

        } catch (Exception e) {

        }
        return statsJSONObject;
    }

}
