/*
 * Handles clicks on the camera filter options, with the action code fixed at construction choosing
 * the branch. Code 0 logs an analytics event and navigates to the premium screen. Codes 1 to 5 set
 * the class-level auto-rotate flag, push an entry of SingleFilter.FILTERS_LIST to the fragment's
 * view model, move the filter pager and dismiss the dialog. Any other code only dismisses.
 * Exceptions in codes 0 to 5 are caught and written through DebugUtils, so those branches never
 * throw out of onClick.
 */
package mivaza

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import app.video2.DebugUtils
import utils.Analytics

class FilterClickListener(
    private val fragment: SwipeCameraFilters,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> try {
                // The event is logged before the controller lookup, so it is recorded even if the
                // navigation steps that follow throw.
                Analytics.logEvent(
                    fragment,
                    "premium_fragment_cam"
                )
                // navigateTo below looks the controller up again rather than reusing this one, and
                // both lookups resolve from the same fragment.
                val navController = NavHostFragment.findNavController(fragment)
                val current = navController.currentDestination
                // The dialog is dismissed only when the current entry's j equals R.id.homeFragment, the
                // same ID later passed to navigateTo; navigation runs either way.
                if (current != null && current.id == R.id.homeFragment) {
                    fragment.dialog.dismiss()
                }

                // Navigate to premium fragment
                Analytics.navigateTo(
                    NavHostFragment.findNavController(fragment),
                    R.id.homeFragment,
                    R.id.action_swipeCameraFilters_to_premiumFragment
                )
            } catch (throwable: Throwable) {
                DebugUtils.logDebug(throwable.localizedMessage)
            }
            1 -> {
                try {
                    // Codes 1 to 4 clear this class-level flag and code 5 sets it, so it always
                    // reflects whichever of these options was clicked last, across all fragment
                    // instances.
                    com.example.timewarpscan.ui.mivaza.SwipeCameraFilters.autoRotateEnabled = false
                    // The list index does not follow the action code. Code 1 uses index 1 and code
                    // 2 uses index 0, while codes 3, 4 and 5 use indices 2, 3 and 4.
                    fragment.filterViewModel.setFilter(
                        com.example.timewarpscan.ui.filters.SingleFilter.FILTERS_LIST[1]
                    )
                    // The pager page pairs with the filter: codes 1 and 2 go to page 0, codes 3
                    // and 4 to page 1, and code 5 to page 2. Passing false skips the scroll
                    // animation.
                    fragment.binding.filterPager.setCurrentItem(0, false)
                    // Dismissal comes last, so if setFilter or the pager call throws, the dialog
                    // stays open and only a debug log entry is written.
                    fragment.dialog.dismiss()
                } catch (th: Throwable) {
                    DebugUtils.logDebug(th.localizedMessage)
                }
            }
            2 -> {
                try {
                    com.example.timewarpscan.ui.mivaza.SwipeCameraFilters.autoRotateEnabled = false
                    fragment.filterViewModel.setFilter(
                        com.example.timewarpscan.ui.filters.SingleFilter.FILTERS_LIST[0]
                    )
                    fragment.binding.filterPager.setCurrentItem(0, false)
                    fragment.dialog.dismiss()
                } catch (throwable: Throwable) {
                    DebugUtils.logDebug(throwable.localizedMessage)
                }
            }
            3 -> {
                try {
                    com.example.timewarpscan.ui.mivaza.SwipeCameraFilters.autoRotateEnabled = false
                    fragment.filterViewModel.setFilter(
                        com.example.timewarpscan.ui.filters.SingleFilter.FILTERS_LIST[2]
                    )
                    fragment.binding.filterPager.setCurrentItem(1, false)
                    fragment.dialog.dismiss()
                } catch (th: Throwable) {
                    DebugUtils.logDebug(th.localizedMessage)
                }
            }

            4 -> {
                try {
                    com.example.timewarpscan.ui.mivaza.SwipeCameraFilters.autoRotateEnabled = false
                    fragment.filterViewModel.setFilter(
                        com.example.timewarpscan.ui.filters.SingleFilter.FILTERS_LIST[3]
                    )
                    fragment.binding.filterPager.setCurrentItem(1, false)
                    fragment.dialog.dismiss()
                } catch (throwable: Throwable) {
                    DebugUtils.logDebug(throwable.localizedMessage)
                }
            }
            5 -> {
                try {
                    com.example.timewarpscan.ui.mivaza.SwipeCameraFilters.autoRotateEnabled = true
                    fragment.filterViewModel.setFilter(
                        com.example.timewarpscan.ui.filters.SingleFilter.FILTERS_LIST[4]
                    )
                    fragment.binding.filterPager.setCurrentItem(2, false)
                    fragment.dialog.dismiss()
                } catch (throwable: Throwable) {
                    DebugUtils.logDebug(throwable.localizedMessage)
                }
            }
            else -> fragment.dialog.dismiss()
        }
    }
}
