/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here. It answers
 * unpaid: products have the prices it is given (BillingClient.StandIn.setPrice), a purchase flow never
 * completes (the listener hears USER_CANCELED), and only a test's own call (BillingClient.StandIn.setPaid) makes
 * queryPurchasesAsync report an owned product.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
