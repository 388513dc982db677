/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), which is not served here. It answers
 * unpaid: products have the prices it is given (BillingClient.StandIn.setPrice), a purchase flow never
 * completes (the listener hears USER_CANCELED), and only a test's own call (BillingClient.StandIn.setPaid) makes
 * queryPurchasesAsync report an owned product.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** The stand-in's own controls: the prices it answers with, and the owned products a test sets. */
    public static final class StandIn {
        private static final Map<String, String[]> prices = new LinkedHashMap<>();
        private static final List<String> paid = new ArrayList<>();
        private static final List<String> launched = new ArrayList<>();

        private StandIn() {
        }

        /** Gives a product (type ProductType.INAPP or SUBS) a price, e.g. "$2.99". */
        public static synchronized void setPrice(String productId, String productType, String formattedPrice) {
            prices.put(productId, new String[] {productType, formattedPrice});
        }

        /** For tests only: reports the product as owned from now on. */
        public static synchronized void setPaid(String productId) {
            if (!paid.contains(productId)) {
                paid.add(productId);
            }
        }

        /** The products whose purchase flow was started, oldest first. */
        public static synchronized List<String> launchedFlows() {
            return new ArrayList<>(launched);
        }

        /** Forgets prices, owned products and started flows. */
        public static synchronized void reset() {
            prices.clear();
            paid.clear();
            launched.clear();
        }

        static synchronized String[] price(String productId) {
            return prices.get(productId);
        }

        static synchronized boolean isPaid(String productId) {
            return paid.contains(productId);
        }

        static synchronized void launched(String productId) {
            launched.add(productId);
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * The library's build() throws when no purchases listener was set or pending purchases
         * were not enabled. This one builds anyway, ignoring enablePendingPurchases and the
         * context. With a null listener, launchBillingFlow later posts nothing.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Here the client is ready at once, and onBillingServiceDisconnected is never called, not even
     * after endConnection. The library connects to the Play service and reports a lost connection
     * through that callback.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            String[] price = StandIn.price(product.productId);
            if (price != null && (product.productType == null || product.productType.equals(price[0]))) {
                found.add(new ProductDetails(product.productId, price[0], price[1]));
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), found));
    }

    /** Starts nothing that can be paid: the listener hears USER_CANCELED with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // When the client is not ready, the library answers SERVICE_DISCONNECTED, but this stub
        // answers SERVICE_UNAVAILABLE.
        if (!ready || params.productDetailsParamsList.isEmpty()) {
            return new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE, "stand-in: not connected");
        }
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            StandIn.launched(p.productDetails.getProductId());
        }
        if (listener != null) {
            main.post(() -> listener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED, "stand-in: purchases never complete"), null));
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> owned = new ArrayList<>();
        synchronized (StandIn.class) {
            for (String productId : StandIn.paid) {
                String[] price = StandIn.price(productId);
                if (params.productType == null || price == null || params.productType.equals(price[0])) {
                    owned.add(new Purchase(productId));
                }
            }
        }
        List<Purchase> result = Collections.unmodifiableList(owned);
        main.post(() -> responseListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), result));
    }
}
