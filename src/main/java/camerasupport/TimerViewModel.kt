/*
 * Keeps the shutter countdown outside the fragment's view, so its numbers survive view recreation.
 */
package camerasupport

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job

/**
 * Countdown state of the scan page's shutter timer. It lives in the fragment's view model store, so a
 * countdown that was running when the page paused is resumed from [elapsed] in onResume.
 */
class TimerViewModel : ViewModel() {
    /** Seconds chosen in the timer panel (0 = off). */
    var timerSeconds = 0
    /** Seconds of the countdown in progress. */
    var total = 0
    /** Seconds already counted. */
    var elapsed = 0
    /** True while a countdown runs. */
    var isRunning = false
    /**
     * The countdown's coroutine; null until one is started.
     */
    var job: Job? = null
}
