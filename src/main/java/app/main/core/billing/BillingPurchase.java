/*
 * Reads the purchase JSON Bazaar returns into package name, product id and purchase token;
 * BillingHelper.consume uses the token and the id.
 */
package app.main.core.billing;

import org.json.JSONException;
import org.json.JSONObject;

/** One in-app purchase, read from the purchase data Bazaar returns. */
public class BillingPurchase {
    public final String packageName;
    public final String productId;
    public final String purchaseToken;

    public BillingPurchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        // Malformed JSON throws JSONException here; missing keys give empty strings through
        // optString.
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        packageName = json.optString("packageName");
        productId = json.optString("productId");
        purchaseToken = json.optString("purchaseToken");
    }
}
