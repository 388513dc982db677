/*
 * Turns ConnectivityManager's callback API into a cold flow of online states. Each collector
 * registers its own callback, first receives a snapshot from the shared Analytics check, and the
 * callback is unregistered when collection ends. distinctUntilChanged drops repeated values, so
 * only real changes reach the collector.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device is online, as a flow: the current state first, then each change that
 * ConnectivityManager's network callback reports, until the collector stops.
 */
class ConnectivityObserver @Inject constructor(@ApplicationContext context: Context) {

    // the application context, so an observer kept by a screen does not keep the screen
    private val context: Context = context.applicationContext ?: context

    fun observe(): Flow<Boolean> = callbackFlow {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        trySend(analytics.Analytics.isNetworkAvailable(context))
        // Without the service, only the first value is sent and the flow completes.
        if (cm == null) {
            close()
            return@callbackFlow
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                // another network may still be up
                trySend(analytics.Analytics.isNetworkAvailable(context))
            }

            override fun onUnavailable() {
                trySend(false)
            }
        }
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        try {
            // Registration can throw SecurityException, for example without the network-state
            // permission; the flow then ends with that error after the first value.
            cm.registerNetworkCallback(request, callback)
        } catch (e: SecurityException) {
            close(e)
            return@callbackFlow
        }
        // Keeps the flow open until the collector cancels. Unregistering a callback that is not
        // registered throws IllegalArgumentException, which is ignored.
        awaitClose {
            try {
                cm.unregisterNetworkCallback(callback)
            } catch (ignored: IllegalArgumentException) {
            }
        }
    }.distinctUntilChanged()

    /** Same as [observe]. */
    fun isConnected(): Flow<Boolean> = observe()
}
