/*
 * Shows a countdown in a TextView, one number per second, then calls onFinished and cancels the
 * fragment's timer job.
 */
package app.shader.tasks

import android.widget.TextView
import app.video2.DebugUtils
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.countdown(
    seconds: Int,
    onFinished: () -> Unit,
    fragment: ShadersFragment,
    view: TextView
) {
    val tick = 1.toDuration(DurationUnit.SECONDS)
    repeat(seconds) {
        ensureActive()
        // For seconds = 3 the text reads 3, then 2, then 1, each held for one tick.
        view.text = (seconds - it).toString()
        delay(tick)
    }

    // A cancellation during the last tick stops the countdown here, before onFinished runs.
    ensureActive()
    onFinished()
    try {
        fragment.timerJob?.cancel()
    } catch (ex: Exception) {
        DebugUtils.logDebug(ex)
    }
}
