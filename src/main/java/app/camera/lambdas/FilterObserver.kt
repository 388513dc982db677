/*
 * Applies one kind of value, fixed per instance, to the scan page. It casts the untyped value and
 * then updates the fragment's views, its timer view model or the shared CameraRecordController
 * state. Kinds 1 to 3 throw on a value of the wrong type, and every kind outside 1 to 4 is handled
 * as the busy flag.
 */
package app.camera.lambdas

import android.graphics.Color
import androidx.core.content.ContextCompat
import analyzer.CameraRecordController
import app.anim.hideView
import app.anim.showView
import app.video2.FilterOrientation
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.camera.CameraFragment
import com.example.timewarpscan.ui.camera.CameraFragment.Handlers.ifTimerDoneStartCapture
import com.example.timewarpscan.ui.camera.CameraFragment.Handlers.updateFlashIcon
import com.example.timewarpscan.ui.filters.SingleFilter

/**
 * Observers of the scan page, chosen by kind: 1 a countdown tick (seconds left), 2 the chosen filter,
 * 3 the timer setting, 4 the flash mode, 5 the busy flag.
 */
class FilterObserver(private val fragment: CameraFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                val remaining = value as Int
                val timer = fragment.timerViewModel
                // Elapsed is derived from the seconds left; for example, total 5 with 3 remaining
                // gives 2. At 0 or below, the timer stops and elapsed resets to 0.
                timer.elapsed = timer.total - remaining
                if (remaining <= 0) {
                    timer.isRunning = false
                    timer.elapsed = 0
                }
                // Called on every tick with the remaining count, not only when it reaches 0.
                fragment.ifTimerDoneStartCapture(remaining)
            }

            2 -> {
                // A null filter leaves the icon and the direction unchanged.
                val filter = value as SingleFilter? ?: return
                fragment.binding.filterImage.setImageResource(filter.icon)
                // The scan page has two filters; their names give the direction of the scan line.
                val name = fragment.getString(filter.name)
                // Only an exact match on "Vertical" gives VERTICAL; any other name gives
                // HORIZONTAL.
                CameraRecordController.warpDirection =
                    if (name == "Vertical") FilterOrientation.VERTICAL else FilterOrientation.HORIZONTAL
                fragment.captureController.updateLineOffset()
            }

            3 -> {
                val seconds = value as Int? ?: 0
                fragment.timerViewModel.timerSeconds = seconds
                fragment.timerViewModel.total = seconds
                // Only 3, 5 and 7 have icons. For example, 10 is still stored but shows the
                // disabled icon, tinted as an active timer.
                fragment.binding.ivTimer.setImageResource(
                    when (seconds) {
                        3 -> R.drawable.ic_timer_3
                        5 -> R.drawable.ic_timer_5
                        7 -> R.drawable.ic_timer_7
                        else -> R.drawable.ic_timer_disabled
                    }
                )
                val context = fragment.context ?: return
                fragment.binding.ivTimer.setColorFilter(
                    if (seconds == 0) Color.WHITE else ContextCompat.getColor(context, R.color.bgVariant)
                )
            }

            4 -> {
                fragment.updateFlashIcon()
                // The torch burns while the mode is "always on"; any other mode turns it off.
                CameraRecordController.boundCamera?.let { camera ->
                    if (camera.cameraInfo.hasFlashUnit()) {
                        // Without a bound camera, or on a lens with no flash unit, the icon still
                        // updates but the torch is left as it was.
                        camera.cameraControl.enableTorch(value == "FLASH_ALWAYS_ON")
                    }
                }
            }

            else -> {
                if (value == true) fragment.binding.progressBar.showView() else fragment.binding.progressBar.hideView()
            }
        }
    }
}
