// Stand-in for navigation-fragment's private fragment-view observer lambda of FragmentNavigator (merged with a
// selector int): kept for a merged callback branch no app job reaches.
package p0;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;

public class n_2 {
    public final FragmentNavigator navigator;
    public final NavBackStackEntry entry;

    public n_2(int kind, FragmentNavigator navigator, NavBackStackEntry entry) {
        this.navigator = navigator;
        this.entry = entry;
    }
}
