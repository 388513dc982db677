/*
 * Runs a one-argument callback against a SplashFragment, and the action it takes is fixed by
 * caseIndex when the object is built.
 */
package splash

import app.anim.AppUtils
import com.example.timewarpscan.ui.splash.SplashFragment
import kotlin.jvm.internal.Lambda

class SplashAdVisibilityLambda(
    private val fragment: SplashFragment,
    private val caseIndex: Int
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (caseIndex) {
            // Case 0 casts the value to Boolean and hides the container only when it is true;
            // every other case ignores the value and marks an ad as ready.
            0 -> if ((value as Boolean)) AppUtils.hideView(fragment.binding.nativeAdContainer)
            else -> fragment.isAnyAdReady = true
        }
    }
}
