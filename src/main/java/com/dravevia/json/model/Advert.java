/*
 * Holds one advert entry parsed from a server reply object.
 */
package com.dravevia.json.model;

import org.json.JSONObject;

public class Advert {
    public String advert_image_id;
    public String advert_image_width;
    public String advert_image_height;
    public String advert_image_url;
    public String advert_image_target_url;
    public String number_of_views;
    public int clickCount;
    public int showCount;

    public Advert() {
    }

    /**
     * Reads the five advert_image_* keys with getString, which throws when a key is missing.
     * number_of_views, clickCount and showCount are not read and keep their defaults (null, 0, 0).
     */
    public Advert(JSONObject jsonObject) throws Exception {
        this.advert_image_id = jsonObject.getString("advert_image_id");
        this.advert_image_width = jsonObject.getString("advert_image_width");
        this.advert_image_height = jsonObject.getString("advert_image_height");
        this.advert_image_url = jsonObject.getString("advert_image_url");
        this.advert_image_target_url = jsonObject.getString("advert_image_target_url");
    }

}
