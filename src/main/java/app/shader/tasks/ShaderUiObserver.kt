/*
 * One observer class serves several values of the shaders page, and kind chooses how each received
 * value is cast and shown. Kind 0 treats the value as timer seconds, kind 1 as the chosen filter,
 * kind 2 as a status message, and any other kind as progress in milliseconds. Each branch casts
 * without checking, so a value of the wrong type throws.
 */
package app.shader.tasks

import app.anim.hideView
import app.utils.logEvent
import app.utils.startMarquee
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.filters.SingleFilter
import com.example.timewarpscan.ui.shader.ShadersFragment

class ShaderUiObserver(
    private val fragment: ShadersFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The nullable cast lets null through; null and any value other than 0, 3, 5 or 7
                // fall to the disabled icon, for example 4.
                val second = value as Int?

                val timerIconResId = when (second) {
                    0 -> R.drawable.ic_timer_disabled
                    3 -> R.drawable.ic_timer_3
                    5 -> R.drawable.ic_timer_5
                    7 -> R.drawable.ic_timer_7
                    else -> R.drawable.ic_timer_disabled
                }

                fragment.binding.timerIcon.setImageResource(timerIconResId)
                // Choosing a value also closes the timer stub and clears its inflated flag, which
                // flashIconUpdater reads.
                fragment.binding.viewStubTimer.hideView()
                fragment.timerStubInflated = false
            }
            1 -> {
                val filter = value as SingleFilter
                fragment.binding.filterImage.setImageResource(filter.icon)
                fragment.binding.tvTitle.setText(filter.name)
                fragment.binding.tvTitle.startMarquee()
                val name = fragment.getString(filter.name)
                fragment.filterName = name
                // The event name is the display name lowercased, with spaces and hyphens turned
                // into underscores, plus a suffix; for example "Time Warp-X" gives
                // "time_warp_x_filter".
                fragment.logEvent(
                    "${
                        name.lowercase().replace(" ", "_")
                            .replace("-", "_")
                    }_filter"
                )
                // filterName is already set when applyFilter is called.
                ShadersFragment.applyFilter(fragment)
            }
            2 -> {
                val msg = value as String
                fragment.binding.statusText.setText(msg)
            }
            else -> {
                // Any Number is accepted: an Int 1500 passes through as 1500, and a Double 1500.9
                // is truncated to 1500 by toLong.
                val ms = (value as Number).toLong()
                fragment.binding.progressView.setCurrentProgress(ms)
            }
        }
    }
}
