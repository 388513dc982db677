/*
 * Sets the shared flag, then hands its fixed destination and arguments, plus the received entry,
 * to saver.navigate with no extra entries to restore.
 */
package app.navigation

import android.os.Bundle
import kotlin.jvm.internal.Ref

class EntryNavigator(
    private val flag: Ref.BooleanRef,
    private val saver: NavController,
    private val destination: NavDestination,
    private val args: Bundle?
) : Function1<NavBackStackEntry, Unit> {

    override fun invoke(entry: NavBackStackEntry) {
        flag.element = true
        saver.navigate(
            destination,
            args,
            entry,
            emptyList()
        )
    }
}
