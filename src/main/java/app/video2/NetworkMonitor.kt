/*
 * Wraps the connectivity system service, fetched once in the constructor; the cast throws if the
 * lookup returns null.
 */
package app.video2

import android.content.Context
import android.net.ConnectivityManager

/**
 * Holds the connectivity service with which network callbacks are registered and removed.
 */
class NetworkMonitor(context: Context) {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}
