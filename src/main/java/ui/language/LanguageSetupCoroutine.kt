/*
 * Sets up the language screen when invoked from a coroutine. It registers the back callback for
 * the view's lifecycle, configures the window decoration, and then either loads a native ad or
 * hides both ad containers. invoke does all of this synchronously through invokeSuspend and
 * returns Unit. Nothing happens when the fragment has no activity.
 */
package ui.language

import adflags.AdFlags
import app.anim.AppUtils
import app.utils.Analytics
import app.window.WindowDecor
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.language.LanguageFragment
import kotlinx.coroutines.CoroutineScope

class LanguageSetupCoroutine(private val fragment: LanguageFragment) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): Any? {
        invokeSuspend(Unit)
        return Unit
    }

    fun invokeSuspend(obj: Any?): Any? {
        val activity = fragment.activity
        if (activity != null) {
            val onBackPressedDispatcher = activity.onBackPressedDispatcher
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            val lazy = fragment.extraLazy.value
            // Registering with viewLifecycleOwner means the dispatcher drops the callback when the
            // fragment's view is destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, lazy as LanguageBackCallback)
            val secondActivity = fragment.secondaryLazy.value as WindowDecor?
            if (secondActivity != null) {
                AppUtils.configureBuffersReverse(secondActivity)
            }
            if (Analytics.canShowAds(fragment) && AdFlags.adsDisabled.value != true) {
                val arguments = fragment.arguments
                // && binds tighter than ||, so the ad loads when arguments exist without
                // isFromSettings, or whenever MainActivity is not initialized. For example, null
                // arguments with MainActivity initialized fall through to the else branch.
                if (arguments != null && !arguments.getBoolean("isFromSettings") || !MainActivity.isInitialized) {
                    LanguageFragment.loadNativeAd(fragment)
                } else {
                    val arguments2 = fragment.arguments
                    // When the screen is opened from settings, only non-premium users get the ad;
                    // otherwise both ad containers are hidden.
                    if (arguments2 != null && arguments2.getBoolean("isFromSettings") && !fragment.prefs.isPremium()) {
                        LanguageFragment.loadNativeAd(fragment)
                    } else {
                        AppUtils.hideView(fragment.binding.nativeAdContainerTop)
                        AppUtils.hideView(fragment.binding.nativeAdContainerBottom)
                    }
                }
            } else {
                AppUtils.hideView(fragment.binding.nativeAdContainerTop)
                AppUtils.hideView(fragment.binding.nativeAdContainerBottom)
            }
        }
        return Unit
    }
}
