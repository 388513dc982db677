/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here. It answers
 * unpaid: products have the prices it is given (BillingClient.StandIn.setPrice), a purchase flow never
 * completes (the listener hears USER_CANCELED), and only a test's own call (BillingClient.StandIn.setPaid) makes
 * queryPurchasesAsync report an owned product.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
