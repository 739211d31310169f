package com.farsitel.bazaar;

import android.content.Context;

/**
 * Stand-in for Cafe Bazaar's in-app billing service (a bound service of the Bazaar app, which can't be had here).
 * Billing is supported, and nothing is ever paid through it: it holds no purchase, so none can be consumed.
 */
public final class InAppBillingService {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_NOT_OWNED = 8;

    private InAppBillingService() {
    }

    public static InAppBillingService bind(Context context) {
        return new InAppBillingService();
    }

    public int isBillingSupported(String packageName, String itemType) {
        return RESULT_OK;
    }

    public int consumePurchase(String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }
}
