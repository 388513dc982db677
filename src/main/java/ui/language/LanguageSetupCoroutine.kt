package ui.language

import app.ads.AdFlags
import app.anim.AppUtils
import app.utils.Analytics
import app.window.WindowDecor
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.language.LanguageFragment
import O8.e_2
import P8.a_2
import P6.n0_2
import Q8.i_2
import X8.p_2
import app.continuation.D_2

/**
 * Coroutine body that adds back handling and decides whether native ads show on the language
 * screen.
 */
class LanguageSetupCoroutine(private val fragment: LanguageFragment, completion: e_2<Any?>) :


    i_2(2, completion),
    p_2<D_2, e_2<*>, Any?> {
    override fun create(value: Any?, completion: e_2<*>): e_2<Unit> {
        return LanguageSetupCoroutine(fragment, completion as e_2<Any?>)
    }

    /**
     * Runs the body at once and returns Unit. The body never suspends.
     */
    override fun invoke(
        coroutineScope: D_2,
        completion: e_2<*>
    ): Any? {
        (create(coroutineScope, completion) as LanguageSetupCoroutine).invokeSuspend(
            Unit
        )
        return Unit
    }

    override fun invokeSuspend(obj: Any?): Any? {
        val coroutine_suspended = a_2.COROUTINE_SUSPENDED
        n0_2.Q(obj)
        val activity = fragment.activity
        // Nothing is set up while the fragment is detached from an activity.
        if (activity != null) {
            val onBackPressedDispatcher = activity.onBackPressedDispatcher
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            val lazy = fragment.extraLazy.value
            // Tied to the view lifecycle, so the callback is removed when the fragment's view is
            // destroyed.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, lazy as LanguageBackCallback)
            val secondActivity = fragment.secondaryLazy.value as WindowDecor?
            if (secondActivity != null) {
                AppUtils.configureBuffersReverse(secondActivity)
            }
            if (Analytics.canShowAds(fragment) && !AdFlags.adsDisabled) {
                val arguments = fragment.arguments
                // && binds tighter than ||. Ads load when arguments exist without isFromSettings,
                // or whenever MainActivity is not initialized. Null arguments with an initialized
                // MainActivity end up hiding both containers.
                if (arguments != null && !arguments.getBoolean("isFromSettings") || !MainActivity.isInitialized) {
                    LanguageFragment.loadNativeAd(fragment)
                } else {
                    val arguments2 = fragment.arguments
                    // When opened from settings, ads load only for non-premium users.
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
