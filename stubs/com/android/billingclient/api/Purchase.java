/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here. It answers
 * unpaid: products have the prices it is given (BillingClient.StandIn.setPrice), a purchase flow never
 * completes (the listener hears USER_CANCELED), and only a test's own call (BillingClient.StandIn.setPaid) makes
 * queryPurchasesAsync report an owned product.
 */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String productId;

    Purchase(String productId) {
        this.productId = productId;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    /**
     * Every purchase here is PURCHASED and acknowledged, while the library reports the state Play
     * gives, which may be PENDING.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return true;
    }

    public String getPurchaseToken() {
        return "stand-in-token-" + productId;
    }
}
