/*
 * Logs session analytics in order: open count, network state, then the number of days since first
 * launch. The 10 ms pauses space the events out. The first launch time is stored in preferences
 * under days_count, and later sessions count whole days from it.
 */
package app.main

import android.os.Build
import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import utils.Analytics
import java.time.Duration
import java.time.Instant
import java.util.Date

internal suspend fun trackSession(activity: MainActivity) {
    // With no stored count this logs app_open_count_0.
    val appCount = activity.preferences.sharedPreferences.getInt("app_count", 0)
    activity.logEvent("app_open_count_$appCount")
    delay(10)

    if (Analytics.isNetworkAvailable(activity)) {
        activity.logEvent("session_start_internet_on")
    } else {
        activity.logEvent("session_start_internet_off")
    }
    delay(10)

    val prefs = activity.preferences
    val savedTime = prefs.sharedPreferences.getLong("days_count", 0L)
    val curTime = System.currentTimeMillis()
    val dayCount: Long
    // A stored value of 0 means no first launch time yet, so this session counts as day 1.
    if (savedTime == 0L) {
        // The write runs in a coroutine launched on the preferences object, so dayCount does not
        // wait for it.
        prefs.launch {
            prefs.sharedPreferences.edit().putLong("days_count", curTime).apply()
        }
        dayCount = 1L
    } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val startInstant: Instant = Instant.ofEpochMilli(savedTime)
            val endInstant: Instant = Instant.ofEpochMilli(curTime)
            val diff = Duration.between(startInstant, endInstant)
            // Days are whole and truncated: a start 36 hours ago gives toDays 1, so Day_2 is
            // logged.
            dayCount = 1L + diff.toDays()
        } else {
            val startDate = Date(savedTime)
            val endDate = Date(curTime)
            val differenceInMillis = endDate.time - startDate.time
            // The divisor is 86,400,000 ms, and integer division truncates, so 47 hours gives 1
            // day and Day_2, as on the newer path.
            val days = differenceInMillis / (1000 * 60 * 60 * 24)
            dayCount = 1L + days
        }
    }
    activity.logEvent("Day_$dayCount")
}
