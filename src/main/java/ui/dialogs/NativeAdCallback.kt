/*
 * Callback that receives whether a native ad loaded and, depending on kind, either fills the
 * screen's ad views through NativeAdLoader.populateAd or hides its container and frame. Kind 0
 * reads pendingAd, while every other kind reads loadedAd. Kinds 1, 5, 6 and 8 populate only when
 * the load succeeded, an ad exists and MyApplication.currentDestinationId still names their
 * screen. Kinds 2, 3, 4, 7 and the rest hide the views only when the load failed and no ad exists;
 * otherwise they leave the views unchanged.
 */
package ui.dialogs

import android.util.Log

import android.view.View

import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication

import ads.nativead.AdConfig2
import ads.nativead.NativeAdLoader

import app.anim.AppUtils

/**
 * Implements (Boolean) -> Unit, so an instance can be passed wherever a load-result lambda is
 * expected.
 */
class NativeAdCallback(
    @JvmField val adLoader: NativeAdLoader,
    @JvmField val adHolder: AdConfig2,
    @JvmField val kind: Int
) : (Boolean) -> Unit {
    /**
     * Each branch calls the same extension, which switches on kind itself.
     */
    public override fun invoke(adLoadResult: Boolean) {
        when (kind) {
            0 -> adLoadResult.onAdResult()
            1 -> adLoadResult.onAdResult()
            2 -> adLoadResult.onAdResult()
            3 -> adLoadResult.onAdResult()
            4 -> adLoadResult.onAdResult()
            5 -> adLoadResult.onAdResult()
            6 -> adLoadResult.onAdResult()
            7 -> adLoadResult.onAdResult()
            8 -> adLoadResult.onAdResult()
            else -> adLoadResult.onAdResult()
        }
    }

    /**
     * The receiver is the load result.
     */
    private fun Boolean.onAdResult() {
        when (kind) {
            0 -> { // ---------- ExitDialog ----------
                Log.d("ExitDialogBottomSheet", "showNativeAd: ${MyApplication.nativeAdState}")

                val ad = adLoader.pendingAd

                // Either a failed load or a missing pending ad hides the views; for example, true
                // with no ad hides here.
                if (!this || ad == null) {
                    adHolder.adContainer.setVisibility(View.GONE)
                    adHolder.adFrame.setVisibility(View.GONE)
                    return
                }

                Log.d("issue_ad_local", "showNativeAd: populating ad in exit dialog frag")

                // Only this kind passes true as the third argument.
                adLoader.populateAd(ad, adHolder, true)
            }

            1 -> { // ---------- Feedback ----------

                val ad = adLoader.loadedAd
                Log.d("issue_ad_local", "showNativeAd: ad call back : ad loaded : $this")

                // The destination check skips filling an ad for a user who has already left the
                // feedback screen.
                if (!this || ad == null || MyApplication.currentDestinationId != R.id.feedbackFragment) {
                    Log.d(
                        "issue_ad_local",
                        "showNativeAd: ad call back : else ad callback : $this , ad  = ${adLoader.loadedAd}"
                    )

                    adHolder.adContainer.setVisibility(View.GONE)
                    adHolder.adFrame.setVisibility(View.GONE)
                    return
                }

                Log.d("issue_ad_local", "showNativeAd: populating ad in feedback frag")

                adLoader.populateAd(ad, adHolder, false)
            }

            2 -> {
                val ad = adLoader.loadedAd

                // Both conditions must hold: false with no ad hides the views, but true with no
                // ad, or false with a leftover ad, leaves them as they are.
                if (!this && ad == null) {
                    AppUtils.hideView(adHolder.adContainer)
                    AppUtils.hideView(adHolder.adFrame)
                    return
                }

            }

            3 -> {

                val ad = adLoader.loadedAd
                if (!this && ad == null) {
                    AppUtils.hideView(adHolder.adContainer)
                    AppUtils.hideView(adHolder.adFrame)
                    return
                }

            }

            4 -> {

                val ad = adLoader.loadedAd
                if (!this && ad == null) {
                    adHolder.adContainer.setVisibility(View.GONE)
                    adHolder.adFrame.setVisibility(View.GONE)

                    return
                }

            }

            5 -> {

                val ad = adLoader.loadedAd

                // Same three checks as kind 1, here against the onboarding screen.
                if (this && ad != null && MyApplication.currentDestinationId == R.id.onboardingFragment) {
                    adLoader.populateAd(ad, adHolder, false)
                } else {
                    adHolder.adContainer.setVisibility(View.GONE)
                    adHolder.adFrame.setVisibility(View.GONE)
                }
            }

            6 -> {

                val ad = adLoader.loadedAd

                // Populates only on the preview-before-save screen.
                if (this && ad != null && MyApplication.currentDestinationId == R.id.previewVideoBeforeSave) {
                    adLoader.populateAd(ad, adHolder, false)
                } else {
                    adHolder.adContainer.setVisibility(View.GONE)
                    adHolder.adFrame.setVisibility(View.GONE)
                }
            }

            7 -> {

                val ad = adLoader.loadedAd

                // Same both-must-hold rule as kind 2.
                if (!this && ad == null) {

                    AppUtils.hideView(adHolder.adContainer)
                    AppUtils.hideView(adHolder.adFrame)

                    return
                }


            }

            8 -> {

                val ad = adLoader.loadedAd

                // Populates only on the home screen.
                if (this && ad != null && MyApplication.currentDestinationId == R.id.homeFragment) {
                    adLoader.populateAd(ad, adHolder, false)
                } else {
                    adHolder.adContainer.setVisibility(View.GONE)
                    adHolder.adFrame.setVisibility(View.GONE)
                }
            }

            else -> {
                // Kinds 9 and above, and negative kinds, fall here.
                val ad = adLoader.loadedAd

                if (!this && ad == null) {
                    AppUtils.hideView(adHolder.adContainer)
                    AppUtils.hideView(adHolder.adFrame)
                    return
                }
            }
        }
    }
}
