/*
 * Marks that navigation happened, then passes an entry's destination and saved arguments to
 * stateSaver.navigate, together with the back-stack entries from the shared cursor up to that
 * entry, advancing the cursor so the next call continues from there.
 */
package app.navigation

import android.os.Bundle
import kotlin.jvm.internal.Ref

class BackStackRestorer(
    private val hasNavigated: Ref.BooleanRef,
    private val backStack: ArrayList<NavBackStackEntry>,
    private val cursor: Ref.IntRef,
    private val stateSaver: NavController,
    private val savedState: Bundle?
) : Function1<NavBackStackEntry, Unit> {

    override fun invoke(entry: NavBackStackEntry) {
        hasNavigated.element = true

        // Pass every entry between the last restored one and this one
        val startIndex = backStack.indexOf(entry)
        val entriesToRestore =
            if (startIndex != -1) {
                // The range includes the entry itself: cursor 1 and index 3 give entries 1 to 3
                // and move the cursor to 4. An entry not in backStack gives an empty list and
                // leaves the cursor alone.
                val sublist = backStack.subList(cursor.element, startIndex + 1)
                cursor.element = startIndex + 1
                sublist
            } else {
                emptyList()
            }

        val restoredState = entry.destination

        stateSaver.navigate(
            restoredState,
            savedState,
            entry,
            entriesToRestore
        )
    }
}
