/*
 * Loads native ads through the Google Mobile Ads AdLoader into a slot described by an AdConfig2,
 * then renders them into one of three template layouts. loadAd2 is the entry point: it sizes the
 * slot, shows a shimmer placeholder and starts a request, with a first-load path guarded by
 * isLoading and a reload path guarded by isReloading. Both flags live in the companion object, so
 * every loader instance shares them. The AdLoader callbacks and NativeAdListener receive this
 * loader, and every render goes through populateAd, which inflates the template, binds the ad's
 * assets, applies the configured colors and corners, and hands the ad to the NativeAdView.
 * loadedAd and pendingAd hold the first-load and reload ads between loading and showing, and
 * showNativeAd picks between them.
 */
package ads.nativead

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.lifecycle.V_2

import app.color.ConsentCallback
import app.color.DelegatingCallback
import app.color.RunnableDispatcher
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import adflags.AdFlags
import errors.InterstitialState
import logging.AdLogger
import resources.ColorResources
import app.anim.AppUtils
import app.anim.applyCornerAndSize
import utils.Analytics

class NativeAdLoader(context: MainActivity) {
    /**
     * Takes a MainActivity but keeps it only as an Activity, which serves as the AdLoader context,
     * the inflater source and the context for ColorResources lookups.
     */
    val activity: Activity = context
    val loadingState = V_2()
    /**
     * Set only when a reload is requested while another reload is in flight; exitRunnable reads it
     * with !!, so reading exitRunnable before that happens throws NullPointerException.
     */
    var pendingRetry: RunnableDispatcher? = null
    /**
     * populateAd clears this after rendering a non-reload ad, so the fallback branch in loadAd2
     * does not render the same first-load ad twice.
     */
    var loadedAd: NativeAd? = null
    /**
     * Read by showNativeAd when it is given true with reload set; populateAd never clears it.
     */
    var pendingAd: NativeAd? = null

    // The names the screens use for the same state and calls.
    /** The first-load ad waiting to be shown (= loadedAd). */
    var nativeAd: NativeAd?
        get() = loadedAd
        set(value) {
            loadedAd = value
        }

    /** = loadingState: true once a native ad has loaded, false once shown or failed. */
    val adLiveData: V_2 get() = loadingState

    /** The reload retry posted while a reload is in flight (= pendingRetry). */
    val exitRunnable: RunnableDispatcher get() = pendingRetry!!

    /**
     * Alias of loadAd2 under the name the screens use; loadAd below is a second alias with the
     * same behaviour.
     */
    fun loadNativeAd(adConfigurations: AdConfig2, reload: Boolean, callBack: (Boolean) -> Unit) =
        loadAd2(adConfigurations, reload, callBack)

    fun loadAd(adConfigurations: AdConfig2, reload: Boolean, callBack: (Boolean) -> Unit) =
        loadAd2(adConfigurations, reload, callBack)

    /**
     * Shows [ad] in the slot: a NativeAd is rendered as it is; true (a load result or a
     * loadingState value) renders the ad this loader holds (pendingAd for a reload, loadedAd
     * otherwise); false or null shows nothing.
     */
    fun showNativeAd(ad: Any?, adConfigurations: AdConfig2, reload: Boolean) {
        // The true branch matches by equality, so only a Boolean true reaches it; e.g.
        // showNativeAd(true, cfg, reload = true) renders pendingAd if it is non-null and does
        // nothing if it is null.
        when (ad) {
            is NativeAd -> populateAd(ad, adConfigurations, reload)
            true -> (if (reload) pendingAd else loadedAd)?.let { populateAd(it, adConfigurations, reload) }
            else -> {}
        }
    }

    /**
     * Alias of showNativeAd.
     */
    fun showAd(ad: Any?, adConfigurations: AdConfig2, reload: Boolean) =
        showNativeAd(ad, adConfigurations, reload)

    /**
     * Process-wide flags shared by every NativeAdLoader, so a first load started from one screen
     * makes a first-load call from another screen take the fallback branch until isLoading is
     * false again.
     */
    companion object {
        @JvmField
        var isLoading = false
        @JvmField
        var isReloading = false
        // Reset to false each time a new reload request is actually issued.
        @JvmField
        var hasRetried = false
    }

    /**
     * Starts a native ad request or reuses held state; callBack goes to NativeAdListener or
     * RunnableDispatcher, except when ads are disabled, where it is called directly with false.
     */
    fun loadAd2(
        adConfigurations: AdConfig2,
        reload: Boolean,
        callBack: (Boolean) -> Unit
    ) {
        // Ads are switched off: report that no ad was shown
        if (AdFlags.adsDisabled.value == true) {
            callBack(false)
            return
        }
        // Sizes and rounds the slot before any ad exists, passing 0 as the last argument where
        // populateAd later passes grayBgColor.
        adConfigurations.parentView.applyCornerAndSize(
            adConfigurations.adLayoutType,
            adConfigurations.cornerRadius,
            adConfigurations.topLayout,
            adConfigurations.startMargin,
            adConfigurations.topMargin,
            adConfigurations.endMargin,
            adConfigurations.downMargin,
            0
        )
        // The shimmer placeholder stays visible until populateAd hides it; the nullable type
        // allows for layouts without it.
        val shimmerView: View? =
            adConfigurations.parentView.findViewById(R.id.shimer_faceBook)
        AppUtils.showView(shimmerView)
        val adId = adConfigurations.adId
        val a = activity
        if (!reload) {
            // A first-load request starts only if none is in flight and Analytics.canRequestAds
            // allows it.
            if (!isLoading && Analytics.canRequestAds(a)
                && AdFlags.adsDisabled.value != true
            ) {
                // Set before the request, so a second call made during the load falls through to
                // the else branch instead of issuing a duplicate request.
                isLoading = true
                AdLogger.log("Native is called $adId")
                val builder = AdLoader.Builder(a, adId)
                builder.forNativeAd(DelegatingCallback(this, 29))
                    .withAdListener(NativeAdListener(adConfigurations, this, callBack))

                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build()
                    )
                    .build()
                    .loadAd(AdRequest.Builder().build())
            } else {
                // Reached when a load is already running or requests are not allowed; if loadedAd
                // is null, nothing is shown and callBack is not called here.
                loadedAd?.let {
                    populateAd(
                        it,
                        adConfigurations, false
                    )
                }
            }
        } else {
            // The reload path has its own flag, so a reload can run while a first load is still in
            // flight.
            if (!isReloading) {
                isReloading = true
                hasRetried = false
                val builder = AdLoader.Builder(a, adId)
                // Reload ads come back through ConsentCallback, which, unlike the first-load
                // callback, is also given the config.
                builder.forNativeAd(
                    ConsentCallback(
                        23,
                        this, adConfigurations
                    )
                ).withAdListener(NativeAdListener(adConfigurations, callBack, this))

                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build()
                    )
                    .build()
                    .loadAd(AdRequest.Builder().build())
                // Returns without touching pendingRetry, so a retry stored by an earlier
                // overlapping call stays referenced.
                return
            }
            // Already reloading: post a delayed task on the main thread
            val handler = Handler(
                Looper.getMainLooper()
            )
            // When a reload is already running, no second request is issued; instead callBack and
            // the handler go to RunnableDispatcher, which is posted 1 ms later on the main looper.
            // Each overlapping call replaces the pendingRetry reference.
            pendingRetry = RunnableDispatcher(this, callBack, handler, 19)
            handler.postDelayed(pendingRetry!!, 1L)
            return
        }
    }

    /**
     * Renders nativeAd into adConfigurations.adFrame; reload only decides whether loadedAd is
     * cleared at the end.
     */
    fun populateAd(
        nativeAd: NativeAd,
        adConfigurations: AdConfig2,
        reload: Boolean
    ) {
        // Re-applies the slot layout, this time with grayBgColor as the last argument.
        adConfigurations.parentView.applyCornerAndSize(
            adConfigurations.adLayoutType,
            adConfigurations.cornerRadius,
            adConfigurations.topLayout,
            adConfigurations.startMargin,
            adConfigurations.topMargin,
            adConfigurations.endMargin,
            adConfigurations.downMargin,
            adConfigurations.grayBgColor
        )
        val parent = adConfigurations.parentView
        // Swaps the shimmer placeholder for the real slot and frame.
        AppUtils.hideView(parent.findViewById(R.id.shimer_faceBook))
        AppUtils.showView(parent)
        val layout = adConfigurations.adFrame
        AppUtils.showView(layout)
        val inflater = LayoutInflater.from(activity)!!
        // The layout follows the position of adLayoutType in its enum: 0 is the medium template, 1
        // the small template and 2 the native banner. Reordering the enum constants changes which
        // layout each type gets, and any further position throws InterstitialState.
        val adView: NativeAdView = when (adConfigurations.adLayoutType.ordinal) {
            0 -> {
                inflater.inflate(R.layout.gnt_medium_template_view, null) as NativeAdView
            }

            1 -> {
                inflater.inflate(R.layout.gnt_small_template_view, null) as NativeAdView
            }

            2 -> {
                inflater.inflate(R.layout.a_native_banner_ad, null) as NativeAdView
            }

            else -> throw InterstitialState(0)
        }

        // Clears the frame first, so each render replaces the previous ad view instead of stacking
        // on top of it.
        layout.removeAllViews()
        layout.addView(adView)
        // Registers the asset views with NativeAdView so the SDK knows which view shows which
        // asset; an id missing from the chosen layout is registered as null.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
        adView.setBodyView(adView.findViewById(R.id.ad_body))
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
        adView.setIconView(adView.findViewById(R.id.ad_icon))

        // Only some templates contain a media view, and it is hidden when the ad has no media
        // content.
        val mediaView: MediaView? = adView.findViewById(R.id.media)
        if (mediaView != null) {
            adView.setMediaView(mediaView)
            if (nativeAd.getMediaContent() == null) {
                adView.getMediaView()?.let { AppUtils.hideView(it) }
            }
        }

        val headlineTextView = adView.findViewById<TextView>(R.id.ad_headline)
        if (headlineTextView != null) {
            headlineTextView.text = nativeAd.getHeadline()
            // Selected, which a TextView needs for marquee scrolling if the layout uses it.
            headlineTextView.isSelected = true
        }
        val bodyTextView = adView.findViewById<TextView>(R.id.ad_body)
        // Body text is written only when the ad has one; otherwise the layout's own text stays.
        if (bodyTextView != null && nativeAd.getBody() != null) {
            bodyTextView.text = nativeAd.getBody()
        }
        val ctaTextView = adView.findViewById<TextView>(R.id.ad_call_to_action)
        if (ctaTextView != null) {
            ctaTextView.text = nativeAd.getCallToAction()
        }
        if (adView.getIconView() != null) {
            if (nativeAd.getIcon() == null) {
                adView.getIconView()?.visibility = View.GONE
            } else {
                (adView.getIconView() as ImageView).setImageDrawable(
                    nativeAd.getIcon()!!.getDrawable()
                )
                AppUtils.showView(adView.getIconView() as ImageView)
            }
        }
        if (adView.getPriceView() != null) {
            if (nativeAd.getPrice() == null) {
                adView.getPriceView()!!.visibility = View.GONE
            } else {
                adView.getPriceView()!!.visibility = View.GONE
                (adView.getPriceView() as TextView).text = nativeAd.getPrice()
            }
        }
        if (adView.getStoreView() != null) {
            if (nativeAd.getStore() == null) {
                adView.getStoreView()!!.visibility = View.GONE
            } else {
                adView.getStoreView()!!.visibility = View.GONE
                (adView.getStoreView() as TextView).text = nativeAd.getStore()
            }
        }
        if (adView.getStarRatingView() != null) {
            if (nativeAd.getStarRating() != null) {
                (adView.getStarRatingView() as RatingBar).rating =
                    nativeAd.getStarRating()!!.toFloat()
            }
            adView.getStarRatingView()!!.visibility = View.GONE
        }
        if (adView.getAdvertiserView() != null) {
            if (nativeAd.getAdvertiser() != null) {
                (adView.getAdvertiserView() as TextView).text = nativeAd.getAdvertiser()
            }
            adView.getAdvertiserView()!!.visibility = View.GONE
        }

        val adHeadline = adView.findViewById<TextView>(R.id.ad_headline)
        if (adHeadline != null) {
            // A null headlineColor falls back to black, and the body color below follows the same
            // rule.
            adConfigurations.headlineColor?.let { colorValue ->
                try {
                    adHeadline.setTextColor(colorValue)
                } catch (e: Exception) {
                    adHeadline.setTextColor(Color.parseColor("#000000"))
                }
            } ?: adHeadline.setTextColor(Color.parseColor("#000000"))
        }

        // Ad Body color
        val adBody = adView.findViewById<TextView>(R.id.ad_body)
        if (adBody != null) {
            adConfigurations.bodyColor?.let { colorValue ->
                try {
                    adBody.setTextColor(colorValue)
                } catch (e: Exception) {
                    adBody.setTextColor(Color.parseColor("#000000"))
                }
            } ?: adBody.setTextColor(Color.parseColor("#000000"))
        }

        // Ad Icon corner & background
        val adIcon = adView.findViewById<ImageFilterView>(R.id.ad_icon)
        if (adIcon != null) {
            // Set corner percentage
            adIcon.roundPercent = adConfigurations.iconRoundPercent
            // An empty iconBackgroundColor, or a string Color.parseColor rejects, falls back to
            // #F3F3F3; e.g. "#FF0000" paints red, while "#12" throws IllegalArgumentException and
            // gets the fallback.
            adConfigurations.iconBackgroundColor.takeIf { it.isNotEmpty() }?.let { colorStr ->
                try {
                    adIcon.setBackgroundColor(Color.parseColor(colorStr))
                } catch (e: Exception) {
                    adIcon.setBackgroundColor(Color.parseColor("#F3F3F3"))
                }
            } ?: adIcon.setBackgroundColor(Color.parseColor("#F3F3F3"))
        }

        // CallToAction corner, background, text color
        val adCallToAction = adView.findViewById<android.widget.TextView>(R.id.ad_call_to_action)
        val adCtaBg = adView.findViewById<ImageFilterView>(R.id.adCtaBgCorner)
        // CTA styling needs both the text view and its rounded background view; a template lacking
        // either keeps its layout styling.
        if (adCtaBg != null && adCallToAction != null) {
            // Background corner for CTA
            adCtaBg.roundPercent = adConfigurations.ctaRoundPercent
            // A null ctaBackgroundColor keeps the cta_bg drawable from ColorResources instead of a
            // flat color; the CTA text color falls back to white.
            adConfigurations.ctaBackgroundColor?.let { colorValue ->
                try {
                    adCtaBg.setBackgroundColor(colorValue)
                } catch (e: Exception) {
                    adCtaBg.setBackgroundColor(ColorResources.getColor(activity, R.color.blueCTA))
                }
            } ?: run {
                // Apply drawable for default
                adCtaBg.background = ColorResources.getDrawable(activity, R.drawable.cta_bg)
                adCtaBg.setBackgroundDrawable(ColorResources.getDrawable(activity, R.drawable.cta_bg))
            }

            // Text color for CTA
            adConfigurations.ctaTextColor?.let { colorValue ->
                try {
                    adCallToAction.setTextColor(colorValue)
                } catch (e: Exception) {
                    adCallToAction.setTextColor(Color.parseColor("#FFFFFF"))
                }
            } ?: adCallToAction.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // Banner CTA corner and background using GradientDrawable
        val bannerCta = adView.findViewById<android.widget.TextView>(R.id.ad_call_to_action_banner)
        // Only the banner template has this view. Its background is a new GradientDrawable, so
        // bannerCtaCornerRadius is in pixels. Empty or unparseable strings fall back to #FF9800
        // for the background and white for the text.
        if (bannerCta != null) {
            val gradientDrawable = android.graphics.drawable.GradientDrawable()
            gradientDrawable.cornerRadius = adConfigurations.bannerCtaCornerRadius

            adConfigurations.bannerCtaBackgroundColor.takeIf { it.isNotEmpty() }?.let { colorStr ->
                try {
                    gradientDrawable.setColor(Color.parseColor(colorStr))
                } catch (e: Exception) {
                    gradientDrawable.setColor(Color.parseColor("#FF9800")) // fallback orange
                }
            } ?: gradientDrawable.setColor(Color.parseColor("#FF9800"))

            bannerCta.background = gradientDrawable

            // Set text color
            adConfigurations.bannerCtaTextColor.takeIf { it.isNotEmpty() }?.let { colorStr ->
                try {
                    bannerCta.setTextColor(Color.parseColor(colorStr))
                } catch (e: Exception) {
                    bannerCta.setTextColor(Color.parseColor("#FFFFFF"))
                }
            } ?: bannerCta.setTextColor(Color.parseColor("#FFFFFF"))
        }

        // The ad is bound last, after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd)
        this.loadingState.k(false)
        AdLogger.log("Populate Native ad " + adConfigurations.adId)
        // Only first-load ads are cleared here; pendingAd stays available for showNativeAd(true,
        // ..., reload = true).
        if (!reload) {
            loadedAd = null
        }
    }
}
