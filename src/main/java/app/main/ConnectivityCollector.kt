/*
 * Collects the activity's connectivity flow and passes each value to handleConnectivity; it
 * suspends until the flow ends or the caller is cancelled.
 */
package app.main

import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectConnectivity(activity: MainActivity) {
    val observer = activity.connectivityObserver
    // collectLatest cancels handling of an older value as soon as a newer one arrives.
    observer.observe().collectLatest {
        handleConnectivity(activity, it)
    }
}
