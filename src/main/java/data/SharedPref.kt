/*
 * Injectable holder that builds an ApplicationScope from the context and forwards refresh to it
 * for the trending screen.
 */
package data

import android.content.Context
import app.video2.ApplicationScope
import javax.inject.Inject

/** The app's preferences as the trending screen holds them. */
class SharedPref @Inject constructor(context: Context) {
    val preferences = ApplicationScope(context)

    /** Reads the preferences in, so the screen's first reads find them loaded. */
    fun refresh() = preferences.refresh()
}
