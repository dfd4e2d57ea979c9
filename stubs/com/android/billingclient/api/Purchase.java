// Stand-in for Play Billing: Purchase (its JSON is public field c).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        // The signature is dropped here, while Play Billing keeps it for getSignature().
        this.c = new JSONObject(json);
    }
}
