/*
 * Runs the activity's long-running work inside one coroutineScope. The bottom navigation is set up
 * first, synchronously, and then three child coroutines run concurrently. The function returns
 * only when all three finish, and a failure in one cancels the others.
 */
package app.main

import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * What the activity runs while it is at least created: the bottom navigation, the connectivity
 * collector, the session events and the delayed update check.
 */
internal suspend fun lifecycleBlock(activity: MainActivity) = coroutineScope {
    setupBottomNav(activity)
    launch { collectConnectivity(activity) }
    launch { trackSession(activity) }
    launch { delayedStartup(activity) }
}
