/*
 * Resets the timer UI on the main thread and waits one second. It then loads the frame bitmap,
 * passes its name to showResultAndReset and, after 500 ms, restores the controls on the main
 * thread.
 */
package app.shader.tasks

import com.example.timewarpscan.ui.shader.BasicDeformFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BasicDeformFragment.runCaptureFlow(fragment: BasicDeformFragment ) {
    withContext(Dispatchers.Main) {
        hideTimerAndReset(fragment)    }
    delay(1000)
    BasicDeformFragment.loadDrawableBitmap(fragment) { name ->
        showResultAndReset(fragment, name)
    }
    delay(500)
    withContext(Dispatchers.Main) {
        showControls(fragment)
    }
}
