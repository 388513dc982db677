/*
 * Hides the recorder view, logs a filters click event, empties the frame buffer, then passes the
 * nav controller and two destination ids to Analytics.showPrompt.
 */
package app.waterfall

import androidx.navigation.fragment.NavHostFragment
import app.analytics.Analytics
import app.anim.AppUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.waterfall.WaterfallFragment

fun ResetFiltersCoroutine(fragment: WaterfallFragment) {
    AppUtils.hide(fragment.binding.recorderView)
    Analytics.logEvent(fragment, "filters_clk_from_cam")
    fragment.frameBuffer.clear()
    Analytics.showPrompt(
        NavHostFragment.findNavController(fragment),
        R.id.homeFragment,
        R.id.action_swipeCameraFilters_to_filterFragment
    )
}
