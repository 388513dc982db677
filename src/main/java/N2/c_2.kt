/*
 * The map keeps insertion order, and putting the same view twice keeps one entry holding the later
 * name.
 */
package N2

import android.view.View

/**
 * Shared-element builder of a navigation (kind 19: FragmentNavigator extras): [c] maps each shared
 * view to its transition name.
 */
class c_2(val kind: Int) {
    val c: LinkedHashMap<View, String> = LinkedHashMap()
}
