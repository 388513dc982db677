/*
 * Shows the onboarding screen, logs a view event and moves to the language screen when the start
 * button is tapped. If shared preferences do not mark the user as premium, a connection is
 * available and remote config enables it, the bottom native ad container is filled using a config
 * built from remote values and local colors. The host activity's loader shows an ad it already
 * holds, or loads one first. Otherwise the container is hidden. A premium LiveData observer hides
 * it later if premium turns true, and that observer is dropped in onDestroyView.
 */
package com.example.timewarpscan.ui.onboarding

import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import adflags.AdFlags
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import app.video2.ApplicationScope
import app.video2.DebugUtils
import config.AdRemoteConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOnboardingBinding
import display.WindowDecor
import logging.AdLogger
import ads.nativead.AdConfig2 as NativeAdConfig
import app.premium.BackPressedCallback
import app.anim.AppUtils

@AndroidEntryPoint
class OnboardingFragment : Fragment() {

    /**
     * Inflated on first access and then cached, so every later use reads the same view tree that
     * onCreateView returned.
     */
    val binding by lazy {
        FragmentOnboardingBinding.inflate(layoutInflater)
    }

    /**
     * Assigned only in onViewCreated when an activity is attached and read right after, so any
     * earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var pref: ApplicationScope

    /**
     * Evaluated once; if there is no activity or window at that moment, null is cached and later
     * reads also get null.
     */
    private val activityResultBinding = lazy {
        activity?.window?.let { WindowDecor(it, it.decorView) }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure while logging is caught and logged as debug, so analytics errors cannot stop
        // the fragment from being created.
        try{
            Analytics.logEvent(this, "feature_onboarding_screen_view")
        } catch (e:Throwable){
            DebugUtils.logDebug(e.localizedMessage)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activityResultBinding.value?.let {
            AppUtils.configureBuffersForward(it)
        }
        // Registered with viewLifecycleOwner, so the dispatcher removes it when this view is
        // destroyed.
        val callback = BackPressedCallback(true)
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,callback)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        activity?.let {
            pref = ApplicationScope(it)
        }


        Analytics.setSafeClickListener(binding.btnLetsStart) {
            findNavController().navigate(R.id.languageFragment)
        }

        // A missing premium_check key counts as not premium; with premium set or no connection the
        // ad container is hidden instead.
        if (!pref.sharedPreferences.getBoolean("premium_check", false) && Analytics.isInternetAvailable(this)) {
            if (AdRemoteConfig.nativeLanguageEnabled) {
                activity?.let {
                    // The native ad loader belongs to MainActivity, so under any other host
                    // nothing is shown and the container stays as laid out.
                    if (it is MainActivity) {
                        val adParentWithPlaceHolder = binding.nativeAdContainerBottom.adParentWithPlaceHolder
                        val adFrame = binding.nativeAdContainerBottom.adFrame
                        val adId = AdRemoteConfig.nativeLanguageAdId
                        val adStyle = Analytics.toAdStyle(AdRemoteConfig.nativeLanguageStyle)
                        val backgroundColor = ContextCompat.getColor(it, R.color.onboarding_bg)
                        val titleColor = ContextCompat.getColor(it, R.color.onboarding_ad_text)
                        val bodyColor = ContextCompat.getColor(it, R.color.onboarding_ad_text)
                        // Falls back to the fixed green when the remote CTA color cannot be
                        // parsed.
                        val ctaColor = if (Analytics.toColorOrNull(AdRemoteConfig.nativeLanguageCtaColor) != null)
                            Analytics.toColorOrNull(AdRemoteConfig.nativeLanguageCtaColor)
                        else
                            Color.parseColor("#B2FBA5")
                        // Only values strictly between 0 and 1 are accepted, otherwise 0.2 is used
                        val alpha = AdRemoteConfig.nativeLanguageAlpha
                        // For example 0.35 stays 0.35, while 0 or 1.0 becomes 0.2.
                        val ratio = if (alpha > 0f && alpha < 1f) alpha else 0.2f
                        val config = NativeAdConfig(
                            adParentWithPlaceHolder, adFrame, adStyle, adId,
                            backgroundColor, titleColor, bodyColor, ratio, ctaColor
                        )
                        val loader = it.nativeAdLoader
                        val nativeAd = loader.nativeAd
                        // An ad the loader already holds is shown at once; otherwise the callback
                        // shows whatever the loader holds after loading, and shows nothing if it
                        // still holds none.
                        if (nativeAd != null) {
                            loader.showNativeAd(nativeAd, config, false)
                        } else {
                            loader.loadNativeAd(config, false) {
                                loader.nativeAd?.let { ad -> loader.showNativeAd(ad, config, false) }
                            }
                        }
                    }
                }


            } else {
                // This branch only logs; the container is not hidden here.
                AdLogger.log("native ad on language disabled")
            }

        } else {
            AppUtils.hideView(binding.nativeAdContainerBottom)
        }
        // Hides the ad if premium turns true while this view is alive, for example after a
        // purchase.
        AdFlags.premiumLiveData.observe(viewLifecycleOwner) { isPremium ->
            if (isPremium == true) AppUtils.hideView(binding.nativeAdContainerBottom)
        }

    }

    override fun onDestroyView() {
        AdFlags.premiumLiveData.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

}
