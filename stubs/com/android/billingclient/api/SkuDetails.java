// Stand-in for Play Billing: SkuDetails (one product of stubs/billing-products.json).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one product JSON object; absent fields read as empty strings.
 */
public class SkuDetails {
    private final JSONObject details;

    public SkuDetails(String json) throws JSONException {
        this.details = new JSONObject(json);
    }

    public String getSku() {
        return details.optString("productId");
    }

    public String getType() {
        return details.optString("type");
    }

    public String getTitle() {
        return details.optString("title");
    }

    public String getPrice() {
        return details.optString("price");
    }
}
