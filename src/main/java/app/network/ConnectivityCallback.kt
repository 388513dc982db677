/*
 * Turns the system's network callbacks into a boolean signal: true on onAvailable and false on
 * onLost, once for each network reported.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network

/**
 * Network callback that reports whether a network is available.
 */
class ConnectivityCallback(private val onChange: (Boolean) -> Unit) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = onChange(true)

    override fun onLost(network: Network) = onChange(false)
}
