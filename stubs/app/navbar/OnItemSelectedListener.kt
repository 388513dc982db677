// Stand-in for a navigation-bar item-selected listener (navigation-ui's NavigationUI.setupWithNavController wiring;
// navigation-ui is not served), implemented by app.color.DelegatingCallback.onItemSelected.
package app.navbar

import android.view.MenuItem

interface OnItemSelectedListener {
    fun onItemSelected(item: MenuItem): Boolean
}
