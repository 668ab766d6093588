/*
 * Parses a billing reply string into seven string fields. The text is parsed here rather than
 * passed in as an object, so malformed text and a missing key both surface as JSONException from
 * the constructor.
 */
package com.dravevia.json.model;

import org.json.JSONException;
import org.json.JSONObject;

/*
Billing Response: -- JSON
{"txnref": "", 
 "shortcode": "" , 
 "msisdn": "" , 
 "cpid": "" , 
 "amount": "" , 
 "status": "" , 
 "statuscode": "" }
 */
public class BillingResponse {
    public String txnref;
    public String shortcode;
    public String msisdn;
    public String cpid;
    public String amount;
    public String status;
    public String statuscode;

    public BillingResponse(String response) throws JSONException {
        JSONObject obj = new JSONObject(response);


        // getString requires every key, so a reply lacking even one, such as statuscode, stops
        // construction.
        this.txnref = obj.getString("txnref");
        this.shortcode = obj.getString("shortcode");
        this.msisdn = obj.getString("msisdn");
        this.cpid = obj.getString("cpid");
        this.amount = obj.getString("amount");
        this.status = obj.getString("status");
        this.statuscode = obj.getString("statuscode");


    }
}
