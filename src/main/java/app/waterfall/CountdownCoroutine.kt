package app.waterfall

import android.widget.TextView
import app.video2.DebugUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.time.Duration.Companion.seconds

suspend fun CoroutineScope.countdown(
    tvVideoCount: TextView,
    waterfallFragment: WaterfallFragment,
    countdownTime: Int,
    onFinished: () -> Unit
) {
    // Counts down from countdownTime to 1, one second per step; for example, 3 shows 3, 2, 1. Zero
    // or less runs no step.
    repeat(countdownTime) {
        ensureActive()

        // Calculate the seconds that are left of the countdown
        val startTime = countdownTime - it

        // Set the text of the tvVideoCount TextView to the seconds that are left
        tvVideoCount.text = startTime.toString()

        // Delay for 1 second
        delay(1.seconds)
    }
    // Checks again after the last delay so onFinished is not called once the scope is cancelled.
    ensureActive()

    // Call the onFinished function passed in as a parameter
    onFinished()
    // A failure while cancelling recordingJob is only logged.
    try {
        waterfallFragment.recordingJob?.cancel()
    } catch (exception: Throwable) {
        DebugUtils.logDebug(exception.localizedMessage)
    }
}

/**
 * The countdown as the block that WaterfallFragment.startCountdown launches: shows
 * [countdownTime] down to 1 in [tvVideoCount], then runs [onFinished].
 */
class CountdownCoroutine(
    val countdownTime: Int,
    val onFinished: () -> Any?,
    val tvVideoCount: TextView,
    val waterfallFragment: WaterfallFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.countdown(tvVideoCount, waterfallFragment, countdownTime) { onFinished() }
    }
}
