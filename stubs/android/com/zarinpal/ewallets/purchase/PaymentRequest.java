package com.zarinpal.ewallets.purchase;

/** Stand-in for ZarinPal's PaymentRequest (see ZarinPal): the amount to pay and the authority the gateway gave. */
public class PaymentRequest {
    long amount;
    String authority;

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
