/*
 * Wires the activity's bottom navigation view to its NavController. Item selection goes through a
 * listener built by s.h_2. A destination listener holds the view weakly and keeps the highlighted
 * item in step with navigation.
 */
package app.main

import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference
import navmenu.DestinationMenuListener

internal fun setupBottomNav(activity: MainActivity) {
    val nav = activity.binding.bottomNavigation
    val controller = activity.navController

    nav.setOnItemSelectedListener(s.h_2(controller, 26))

    // Keeps the selected menu item in sync with the current destination
    val navRef = WeakReference<NavigationBarView>(nav)
    controller.addOnDestinationChangedListener(DestinationMenuListener(navRef, controller))

    // An empty reselect listener makes tapping the already selected item do nothing.
    activity.binding.bottomNavigation.setOnItemReselectedListener { }

    // A null tint list makes the items show their icons' own colours instead of a tint.
    activity.binding.bottomNavigation.setItemIconTintList(null)
}
