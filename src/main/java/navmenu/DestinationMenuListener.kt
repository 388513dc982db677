package navmenu

import android.os.Bundle
import androidx.navigation.FloatingWindow
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

/**
 * Checks the menu item matching the current destination and removes itself
 * from the controller's listeners once the view can no longer be retrieved.
 */
class DestinationMenuListener(
    private val viewRef: WeakReference<NavigationBarView>,
    private val controller: NavController
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        val view = viewRef.get()
        // Once the view is gone, the listener unregisters itself through the controller it was
        // built with, not the callback argument.
        if (view == null) {
            this.controller.removeOnDestinationChangedListener(this)
            return
        }
        // Floating-window destinations leave the menu unchanged.
        if (destination is FloatingWindow) {
            return
        }
        val menu = view.menu
        // Every matching item is checked, and the loop does not stop at the first match.
        for (item in 0 until menu.size()) {
            val menuItem = menu.getItem(item)
            if (destination.hierarchy.any { it.id == menuItem.itemId }) {
                menuItem.isChecked = true
            }
        }
    }
}
