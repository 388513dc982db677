/*
 * Checks every progress update: the >= test still stops capture when an update jumps past the
 * maximum. The recordingVideo check means updates that arrive while no video is recording never
 * call stopVideoCapture.
 */
package E1

import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import com.example.timewarpscan.utils.customs.circularprogressbar.CircularProgressIndicator

/**
 * Progress listener of the Waterfall recording ring (kind 4): once the recorded time reaches the
 * ring's maximum (15000 ms) while a video is being recorded, the recording is stopped and kept.
 */
class ProgressChangeListener(
    val fragment: WaterfallFragment,
    val kind: Int,
) : CircularProgressIndicator.OnProgressChangeListener {
    override fun onProgressChanged(progress: Double, maxProgress: Double) {
        if (progress >= maxProgress && fragment.recordingVideo) {
            fragment.stopVideoCapture()
        }
    }
}
