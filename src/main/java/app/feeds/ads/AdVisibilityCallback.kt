/*
 * Reacts to values from callers according to a fixed variant number. Variants 0 and 1 treat the
 * value as a String and navigate to the single video player destination. Any other variant treats
 * the value as a visibility flag. When it is true, a native ad load starts on the main dispatcher.
 * When it is false, the fragment's ad container is hidden.
 */
package app.feeds.ads

import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.core.MainActivity
import kotlin.jvm.internal.Lambda
import app.anim.AppUtils
import app.util.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdVisibilityCallback(
    val fragment: SingleVideoPlayerFragment,
    val variant: Int
) : Lambda<Unit>(1), kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {

    /**
     * Calls Analytics.navigate to the single video player destination with false, whatever the
     * variant or message.
     */
    fun showToast(message: String) {
        when (variant) {
            0 -> Analytics.navigate(NavHostFragment.findNavController(fragment), R.id.singleVideoPlayerFragment, false)
            else -> Analytics.navigate(NavHostFragment.findNavController(fragment), R.id.singleVideoPlayerFragment, false)
        }
    }

    /**
     * Value must match the variant: a String for 0 and 1, a Boolean otherwise, or the cast throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> showToast(value as String)
            1 -> showToast(value as String)
            else -> {
                val isVisible = value as Boolean
                if (isVisible) {
                    val activity = fragment.activity
                    // Loading starts only when all three hold: the fragment has an activity, no ad
                    // is cached yet, and the current destination is the video player.
                    if (activity != null && (activity as MainActivity).adManager.loadedAd == null) {
                        val currentEntry = NavHostFragment.findNavController(fragment).currentDestination
                        if (currentEntry != null && currentEntry.id == R.id.singleVideoPlayerFragment) {
                            Analytics.scope(
                                Dispatchers.Main
                            ).launch {
                                nativeAdLoadCoroutine(fragment)
                            }
                        }
                    }
                } else {
                    AppUtils.hideView(fragment.binding.nativeAdContainer)
                }
            }
        }
    }
}
