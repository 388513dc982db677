/*
 * Produces one of four splash-screen values, chosen by caseIndex: a bound set of views for the
 * video ad layout, a lazily created shared ConsentManager, a WindowDecor for the fragment's
 * window, or Unit after marking an ad as loaded. Because invoke returns Any?, callers must cast
 * the result to match the case they built. The view-binding case checks its required children in a
 * fixed order and fails on the first one that is absent.
 */
package splash

import ads.interstitial.ConsentManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.splash.SplashFragment
import com.google.android.exoplayer2.ui.StyledPlayerView
import databinding.VideoConfig
import kotlin.jvm.internal.Lambda
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import util.Analytics
import view.WindowDecor

class SplashViewLambda(private val fragment: SplashFragment, private val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val defaultFlag = fragment.layoutInflater
                // Inflates with no parent and without attaching, so the caller has to place the
                // returned root into a hierarchy itself.
                val newInstance = defaultFlag.inflate(R.layout.ad_video_layout, null, false)

                // Assigned only by the first lookup that fails, and read only after the nested
                // checks fall through.
                val missingId: Int
                // The children are looked up in turn, and a null result skips every later lookup,
                // so a missing downloadBtnAd is the one reported even when playerView is also
                // absent.
                val adBadge = Analytics.findChildViewById(R.id.adBadge, newInstance) as TextView?
                if (adBadge != null) {
                    val downloadBtnAd =
                        Analytics.findChildViewById(R.id.downloadBtnAd, newInstance) as ImageView?
                    if (downloadBtnAd != null) {
                        val closeVideoSplash =
                            Analytics.findChildViewById(R.id.closeVideoSplash, newInstance) as ImageView?
                        if (closeVideoSplash != null) {
                            val constraintLayout =
                                Analytics.findChildViewById(R.id.constraintLayout, newInstance) as ConstraintLayout?
                            if (constraintLayout != null) {
                                // This cast throws if the inflated root is not a ConstraintLayout.
                                val layout = newInstance as ConstraintLayout
                                val cta = Analytics.findChildViewById(R.id.cta, newInstance) as TextView?
                                if (cta != null) {
                                    val nativeAdView =
                                        Analytics.findChildViewById(R.id.native_ad_view, newInstance) as NativeAdView?
                                    if (nativeAdView != null) {
                                        val playerView =
                                            Analytics.findChildViewById(R.id.playerView, newInstance) as StyledPlayerView?
                                        if (playerView != null) {
                                            val progressBar =
                                                Analytics.findChildViewById(R.id.progressBar, newInstance) as ProgressBar?
                                            if (progressBar != null) {
                                                val videoAdBody =
                                                    Analytics.findChildViewById(R.id.video_ad_body, newInstance) as TextView?
                                                if (videoAdBody != null) {
                                                    val videoAdHeadline =
                                                        Analytics.findChildViewById(R.id.video_ad_headline, newInstance) as TextView?
                                                    if (videoAdHeadline != null) {
                                                        // Reached only when all ten lookups succeed; the
                                                        // root and six of the children are passed in the
                                                        // constructor's order.
                                                        return VideoConfig(
                                                            layout,
                                                            cta,
                                                            nativeAdView,
                                                            playerView,
                                                            progressBar,
                                                            videoAdBody,
                                                            videoAdHeadline
                                                        )
                                                    } else {
                                                        missingId = R.id.video_ad_headline
                                                    }
                                                } else {
                                                    missingId = R.id.video_ad_body
                                                }
                                            } else {
                                                missingId = R.id.progressBar
                                            }
                                        } else {
                                            missingId = R.id.playerView
                                        }
                                    } else {
                                        missingId = R.id.native_ad_view
                                    }
                                } else {
                                    missingId = R.id.cta
                                }
                            } else {
                                missingId = R.id.constraintLayout
                            }
                        } else {
                            missingId = R.id.closeVideoSplash
                        }
                    } else {
                        missingId = R.id.downloadBtnAd
                    }
                } else {
                    missingId = R.id.adBadge
                }
                // Turns the failing id into its package-qualified resource name, so the exception
                // message names the missing view.
                val name = newInstance.getResources().getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $name")
            }
            1 -> {
                // This context is used only when no shared instance exists yet.
                val context = fragment.binding.layout.context
                // Lazily creates the shared instance under its lock
                var instance = ConsentManager.instance
                // The unlocked read is the fast path, and the re-read under the lock stops two
                // threads from each constructing and storing their own instance.
                if (instance == null) {
                    synchronized(ConsentManager.lock) {
                        instance = ConsentManager.instance
                        if (instance == null) {
                            instance = ConsentManager(context)
                            ConsentManager.instance = instance
                        }
                    }
                }
                // The value here is never null, because every path that finds null assigns a new
                // instance before leaving the lock.
                return instance
            }
            // Yields null when the fragment is not attached to an activity or the activity has no
            // window.
            2 -> return fragment.activity?.window?.let { WindowDecor(it, it.decorView) }
            else -> {
                // Sets the flag as a side effect and returns Unit so this case still returns a
                // value like the others.
                fragment.isAnyAdLoaded = true
                return Unit
            }
        }
    }
}
