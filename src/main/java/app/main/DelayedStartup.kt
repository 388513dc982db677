/*
 * Waits 30 seconds after being called, then asks the activity to check for an app update.
 */
package app.main

import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun delayedStartup(activity: MainActivity) {
    val delayTime = 30.toDuration(DurationUnit.SECONDS)
    // delay can be cancelled, so cancelling the calling coroutine during the wait skips the update
    // check.
    delay(delayTime)
    activity.checkForAppUpdate()
}
