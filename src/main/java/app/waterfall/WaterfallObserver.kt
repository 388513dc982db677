/*
 * Serves as one observer type whose index picks the fragment view to update: 0 takes a
 * SingleFilter, 1 a Boolean, 2 a timer length in seconds, 3 a duration string, any other index a
 * number for the circular progress. Each branch casts the untyped value, so a value of another
 * type makes the cast throw.
 */
package app.waterfall

import app.anim.hideView
import app.video2.DebugUtils
import app.util.slideFade
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.filters.SingleFilter
import com.example.timewarpscan.ui.waterfall.WaterfallFragment

class WaterfallObserver(
    val fragment: WaterfallFragment,
    val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val filter = value as SingleFilter

                fragment.binding.ivFilter.setImageResource(filter.icon)
                fragment.binding.tvTitle.setText(filter.name)
                fragment.binding.tvTitle.slideFade()
                fragment.screenName = fragment.viewModel.screenName
                // Any throwable while dropping the preview bitmap and frame buffer is logged and
                // swallowed, so the filter change itself still completes.
                try {
                    fragment.previewBitmap = null
                    fragment.frameBuffer.clear()
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
            }

            1 -> if (value as Boolean) fragment.resetCaptureState()
            2 -> {
                // Null and any value besides 0, 3, 5 or 7 show the disabled icon; for example 4
                // gives ic_timer_disabled.
                val seconds = value as Int?
                fragment.binding.ivTimer.setImageResource(
                    if (seconds == 0) R.drawable.ic_timer_disabled
                    else if (seconds == 3) R.drawable.ic_timer_3
                    else if (seconds == 5) R.drawable.ic_timer_5
                    else if (seconds == 7) R.drawable.ic_timer_7
                    else R.drawable.ic_timer_disabled
                )
                fragment.binding.viewStubTimer.hideView()
                fragment.timerInflated = false
            }

            3 -> fragment.binding.tvVideoDuration.text = value as String
            else -> fragment.binding.progressIndicator.setCurrentProgress((value as Number).toLong())
        }
    }
}
