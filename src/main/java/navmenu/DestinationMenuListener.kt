package navmenu

import R1.D_2
import R1.e_2
import R1.p_2
import R1.w_2
import com.bumptech.glide.d_2
import e6.k_2
import java.lang.ref.WeakReference

/**
 * Checks the menu item matching the current destination and removes itself
 * from the controller's listeners once the view can no longer be retrieved.
 */
class DestinationMenuListener(
    private val viewRef: WeakReference<k_2>,
    private val controller: w_2
) : p_2 {

    override fun a(
        controller: w_2,
        destination: D_2
    ) {
        val view = viewRef.get()
        // Once the view is gone, the listener unregisters itself through the controller it was
        // built with, not the callback argument.
        if (view == null) {
            this.controller.p.remove(this)
            return
        }
        // Destinations of type e_2 leave the menu unchanged.
        if (destination is e_2) {
            return
        }
        val menu = view.menu
        // Every matching item is checked, and the loop does not stop at the first match.
        for (item in 0 until menu.size()) {
            val menuItem = menu.getItem(item)
            if (d_2.m0(destination, menuItem.itemId)) {
                menuItem.isChecked = true
            }
        }
    }
}
