// Stand-in for the Play Billing purchase: the purchase JSON as the store gives it.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    /**
     * Takes only the JSON, while the library's Purchase constructor also takes a signature string.
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The SKU id. */
    public String a() {
        return c.optString("productId");
    }

    @Override
    public String toString() {
        return "Purchase: " + c;
    }
}
