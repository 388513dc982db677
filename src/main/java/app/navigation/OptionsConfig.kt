/*
 * Three reusable lambdas for the navigation DSL. One sets the default enter and exit animators on
 * an AnimBuilder, one reads a destination's parent graph, and one turns on saveState for pop-up.
 */
package app.navigation

import androidx.navigation.AnimBuilder
import androidx.navigation.NavDestination
import androidx.navigation.PopUpToBuilder
import com.example.timewarpscan.R

/**
 * The navigation options that a bottom-navigation tab uses: the default enter and exit animators,
 * a destination's parent, and the pop-up defaults that keep the tab's state.
 */
object OptionsConfig {
    @JvmField
    val defaults: (AnimBuilder) -> Unit = { anim ->
        anim.enter = R.animator.nav_default_enter_anim
        anim.exit = R.animator.nav_default_exit_anim
    }

    @JvmField
    val parentOf: (NavDestination) -> NavDestination? = { it.parent }

    /**
     * saveState keeps the popped tab's back stack so it can be restored when that tab is chosen
     * again.
     */
    @JvmField
    val popUpDefaults: (PopUpToBuilder) -> Unit = { it.saveState = true }
}
