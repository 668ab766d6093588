/*
 * Parses a billing status reply string into its transaction, shortcode, msisdn and status fields.
 * Malformed text or a missing key throws JSONException.
 */
package com.dravevia.json.model;

import org.json.JSONException;
import org.json.JSONObject;

/*
Billing Stat response: -- JSON

{"txnref": "", 
 "shortcode": "" , 
 "msisdn": "" , 
 "status": "" , 
 "statuscode": "" }
 */
public class BillingStatResponse {
    public String txnref;
    public String shortcode;
    public String msisdn;
    public String status;
    public String statuscode;
    /**
     * cpid and amount are not read by the constructor, so they stay null after parsing.
     */
    public String cpid;
    public String amount;

    public BillingStatResponse(String response) throws JSONException {
        JSONObject obj = new JSONObject(response);


        this.txnref = obj.getString("txnref");
        this.shortcode = obj.getString("shortcode");
        this.msisdn = obj.getString("msisdn");
        this.status = obj.getString("status");
        this.statuscode = obj.getString("statuscode");


    }
}
