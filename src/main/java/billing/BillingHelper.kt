/*
 * Keeps one BillingClient and a map of product details that fills in asynchronously.
 * startConnection builds the client and, once setup succeeds, queries the three product ids and
 * the owned purchases of both product types. getPrice and the purchase launches read only that
 * map, so they return an empty price or do nothing until the store has answered. Purchases arrive
 * from the owned-purchase queries or through onPurchasesUpdated, and both paths meet in
 * recordPurchases, which can only switch premium on.
 */
package billing

import adflags.AdFlags
import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The app's Play Billing helper: connects at start, reads the products' prices, starts the purchase
 * flows of the premium screen and records an owned or bought product as premium (AdFlags.setPremium).
 */
class BillingHelper : PurchasesUpdatedListener {
    private var client: BillingClient? = null
    /**
     * Guarded by synchronizing on the map itself, since billing callbacks write it while getPrice
     * and launch read it.
     */
    private val details = LinkedHashMap<String, ProductDetails>()

    /** Connects to the store; once connected, the prices and the owned products are read. */
    fun startConnection(context: Context) {
        val billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
        client = billingClient
        // Each call replaces the client and empties the map, so prices from an earlier connection
        // don't outlive it.
        synchronized(details) { details.clear() }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // On a setup failure nothing is queried and nothing here retries, so getPrice
                // keeps returning "" and launches return early.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                queryProducts(billingClient, BillingClient.ProductType.SUBS, SUBSCRIPTIONS)
                queryProducts(billingClient, BillingClient.ProductType.INAPP, listOf(ONE_TIME))
                for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
                    // Reading owned purchases at each connection lets an earlier purchase turn
                    // premium on again.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) recordPurchases(purchases)
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.d(TAG, "billing service disconnected")
            }
        })
    }

    private fun queryProducts(billingClient: BillingClient, type: String, ids: List<String>) {
        val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                synchronized(details) { list.forEach { details[it.productId] = it } }
            }
        }
    }

    /** The store's price text of [productId]; empty until the store has answered. */
    fun getPrice(productId: String): String {
        val product = synchronized(details) { details[productId] } ?: return ""
        // A one-time price wins; otherwise the first pricing phase of the first subscription offer
        // is used, which for a multi-phase offer is its earliest phase.
        return product.oneTimePurchaseOfferDetails?.formattedPrice
            ?: product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice
            ?: ""
    }

    /** The one-time (lifetime) purchase flow. */
    fun launchOneTimePurchase(activity: Activity) = launch(activity, ONE_TIME)

    /** The subscription flow of [productId]. */
    fun subscribe(activity: Activity, productId: String) = launch(activity, productId)

    private fun launch(activity: Activity, productId: String) {
        val billingClient = client ?: return
        val product = synchronized(details) { details[productId] } ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product)
        // Subscriptions need an offer token, and the first offer is always taken; the one-time
        // product has no subscription offers, so no token is set.
        product.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        val result = billingClient.launchBillingFlow(
            activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        )
        // The result only tells whether the flow opened; what the user buys arrives later in
        // onPurchasesUpdated.
        Log.d(TAG, "purchase flow of $productId: ${result.responseCode}")
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) recordPurchases(purchases)
    }

    private fun recordPurchases(purchases: List<Purchase>?) {
        // A PENDING purchase does not count; the flag is only set to true here, so a list without
        // a completed purchase leaves it unchanged.
        if (purchases.orEmpty().any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            AdFlags.setPremium(true)
        }
    }

    companion object {
        private const val TAG = "BillingHelper"
        private const val ONE_TIME = "lifetime"
        private val SUBSCRIPTIONS = listOf("weekly-sub", "monthly-gold")
    }
}
