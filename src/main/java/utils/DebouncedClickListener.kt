/*
 * Timing uses elapsedRealtime, which wall-clock changes do not move.
 */
package utils

import android.os.SystemClock
import android.view.View

/** A click listener that runs [action] at most once per [intervalMs]. */
class DebouncedClickListener(
    private val intervalMs: Long,
    private val action: (View) -> Unit
) : View.OnClickListener {

    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // Zero means no click yet, so the first click always runs. With 500 ms, clicks at 1000 and
        // 1300 run once, and a click at 1600 runs again.
        if (lastClick != 0L && now - lastClick < intervalMs) return
        lastClick = now
        action(v)
    }
}
