package app.settings

import androidx.datastore.preferences.core.longPreferencesKey

/**
 * Keys of the app's DataStore preferences read by the merged collectors.
 */
object PreferenceKeys {
    /** The stored fetch timeout in milliseconds. */
    val VALUE_KEY = longPreferencesKey("fetch_timeout_ms")
}
