/*
 * Posted runnable that, only for kind 5, writes count into the scan page's timer text and makes
 * that view visible; every other kind does nothing.
 */
package app.camera.lambdas

import app.anim.showView
import com.example.timewarpscan.ui.camera.CameraFragment

/**
 * UI step of the scan page's countdown, run on the main thread: kind 5 shows the seconds left in the
 * timer text. (The file CountdownLoopAlt.kt holds the suspend loop of the same name.)
 */
class CountdownLoopAlt(
    private val fragment: CameraFragment,
    private val count: Int,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 5) {
            fragment.binding.timerView.text = count.toString()
            fragment.binding.timerView.showView()
        }
    }
}
