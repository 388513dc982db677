/*
 * Emits two welcome strings into a flow, each after a three-second delay, so a collector receives
 * them about three and then six seconds after collection starts.
 */
package splash

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.splash.SplashFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun FlowCollector<String?>.emitSplashMessages(fragment: SplashFragment) {
    delay(3.toDuration(DurationUnit.SECONDS))
    // Emits null when the fragment has no activity.
    emit(fragment.activity?.getString(R.string.welcome_to_worship_world))
    delay(3.toDuration(DurationUnit.SECONDS))
    emit(fragment.activity?.getString(R.string.secure_and_private))
}
