/*
 * Handles a bottom-navigation tap by navigating to the tapped item's destination, and reports
 * whether that destination became the current one.
 */
package s

import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.navOptions
import app.navigation.MultiActionHandler
import com.google.android.material.navigation.NavigationBarView

/**
 * The bottom navigation's item listener (kind 26): navigates to the destination of the tapped item
 * with the tab options that MultiActionHandler kind 0 builds, and tells whether it is shown now.
 */
class h_2(private val controller: NavController, private val kind: Int) : NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // An item whose id is not a node in the graph is refused, so the bar keeps its previous
        // selection.
        val destination = controller.graph.findNode(item.itemId) ?: return false
        return try {
            // navigate throws IllegalArgumentException when the destination cannot be reached from
            // the current one; that case is caught and reported as not selected.
            controller.navigate(item.itemId, null, navOptions { MultiActionHandler(0, destination, controller).invoke(this) })
            controller.currentDestination?.id == item.itemId
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
