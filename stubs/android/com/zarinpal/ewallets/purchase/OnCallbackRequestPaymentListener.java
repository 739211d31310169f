package com.zarinpal.ewallets.purchase;

import android.content.Intent;
import android.net.Uri;

/** Stand-in for ZarinPal's payment-request listener (see ZarinPal). */
public interface OnCallbackRequestPaymentListener {
    void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent);
}
