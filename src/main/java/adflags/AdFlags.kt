/*
 * Process-wide Boolean LiveData flags that screens observe instead of polling. premiumLiveData,
 * premiumState and enabled are one object, and adsDisabled and adFreeState are another. setPremium
 * writes both objects with the same value, so setPremium(false) also turns ads back on. The price
 * getters ask billingHelper for a fixed product id and return an empty string when the helper is
 * null or has no price.
 */
package adflags

import androidx.lifecycle.MutableLiveData
import android.app.Activity
import android.os.Looper
import billing.BillingHelper

/**
 * The app's ad and purchase flags, in one place. Premium is false until a purchase is recorded
 * (BillingHelper records an owned or bought product; the billing stand-in answers unpaid). Buying premium also
 * switches ads off, and every observer of [adsDisabled] hears it.
 */
object AdFlags {
    /** Premium (purchase) state. */
    val premiumLiveData = FlagState(false)

    /** Same state as [premiumLiveData]. */
    val premiumState: FlagState get() = premiumLiveData

    /** True when ads are turned off for the user (premium). */
    val enabled: FlagState get() = premiumLiveData

    /**
     * isPremium reads value directly, so a set made off the main thread shows here only after the
     * posted value lands.
     */
    val isPremium: Boolean get() = premiumLiveData.value == true

    /** Ads switched off (premium bought). MainActivity hides its bottom bars when it is true. */
    val adsDisabled = FlagState(false)

    /** Same state as [adsDisabled]: the ad-free state. */
    val adFreeState: FlagState get() = adsDisabled

    /** True while a full-screen ad is on screen. */
    val adShownState = FlagState(false)

    /** A banner load was already asked for in this process. */
    @JvmField
    var bannerRequested = false

    @JvmField
    var isAdFinishedDelayed2 = false

    @JvmField
    var skipHomeDialog = false

    @JvmField
    var purchaseDisabled = false

    /** The Play Billing helper: prices, purchase flows and the owned products. */
    @JvmField
    var billingHelper: BillingHelper? = BillingHelper()

    fun getWeeklyPrice(): String = billingHelper?.getPrice("weekly-sub") ?: ""

    fun getMonthlyPrice(): String = billingHelper?.getPrice("monthly-gold") ?: ""

    fun getOneTimePrice(): String = billingHelper?.getPrice("lifetime") ?: ""

    fun subscribe(activity: Activity, productId: String) {
        billingHelper?.subscribe(activity, productId)
    }

    /** Records the purchase state; ads are switched off while premium. */
    fun setPremium(paid: Boolean) {
        premiumLiveData.set(paid)
        adsDisabled.set(paid)
    }
}

/** A Boolean LiveData whose current value callers read with d(). */
class FlagState(initial: Boolean) : MutableLiveData<Boolean>(initial) {
    fun d(): Boolean? = value

    fun set(v: Boolean) {
        // On the main thread the value changes at once. From any other thread postValue queues it,
        // so a read right after set still sees the old value, and of several quick posts only the
        // last is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) value = v else postValue(v)
    }
}
