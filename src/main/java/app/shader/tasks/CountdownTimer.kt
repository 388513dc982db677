/*
 * Shows a countdown in timerView with one-second steps, then calls onFinish and cancels the
 * fragment's recordingJob.
 */
package app.shader.tasks

import com.example.timewarpscan.ui.shader.BasicDeformFragment
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.time.DurationUnit
import kotlin.time.toDuration

suspend fun BasicDeformFragment.countdownTimer(scope: CoroutineScope, initialNumber: Int, onFinish: () -> Unit, timerView: TextView, fragment: BasicDeformFragment ) {
    repeat(initialNumber) { index ->
        scope.ensureActive()
        // With initialNumber 3, the view shows 3, then 2, then 1. With zero or a negative number
        // it shows nothing and finishes at once.
        timerView.text = (initialNumber - index).toString()
        delay(1.toDuration(DurationUnit.SECONDS))
    }
    // If the scope is cancelled, this throws here, so onFinish is not called.
    scope.ensureActive()
    onFinish()
    // Any exception thrown while cancelling the job is swallowed.
    runCatching {
        fragment.recordingJob?.cancel(null)
    }
}
