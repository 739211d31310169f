package com.zarinpal.ewallets.purchase;

/** Stand-in for ZarinPal's verification listener (see ZarinPal). */
public interface OnCallbackVerificationPaymentListener {
    void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest);
}
