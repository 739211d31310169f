package com.zarinpal.ewallets.purchase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.security.SecureRandom;

/**
 * Stand-in for ZarinPal's purchase SDK (com.zarinpal.ewallets.purchase, not served) and the gateway behind it,
 * which can't be had. A payment request gets an authority and the gateway page to open, as the gateway would
 * answer; the verification of a return never confirms a payment: it reports every payment as unpaid.
 */
public class ZarinPal {
    private static ZarinPal instance;
    private PaymentRequest paymentRequest;

    public static ZarinPal getPurchase(Context context) {
        if (instance == null) instance = new ZarinPal();
        return instance;
    }

    public static PaymentRequest getPaymentRequest() {
        return new PaymentRequest();
    }

    /** Registers the payment under a new authority and hands back the gateway page for it (status 100). */
    public void startPayment(PaymentRequest request, OnCallbackRequestPaymentListener listener) {
        StringBuilder authority = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 36; i++) authority.append(random.nextInt(10));
        request.authority = authority.toString();
        paymentRequest = request;
        Uri gateway = Uri.parse("https://www.zarinpal.com/pg/StartPay/" + request.authority);
        listener.onCallbackResultPaymentRequest(100, request.authority, gateway, new Intent(Intent.ACTION_VIEW, gateway));
    }

    /**
     * Checks a return from the gateway (Status, Authority) against the stored payment. The gateway's confirmation
     * can't be had, so a payment is never reported paid.
     */
    public void verificationPayment(Uri uri, OnCallbackVerificationPaymentListener listener) {
        if (uri == null || paymentRequest == null || !uri.isHierarchical()) return;
        listener.onCallbackResultVerificationPayment(false, null, paymentRequest);
    }
}
