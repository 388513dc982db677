/*
 * Runs lifecycleBlock each time the activity reaches CREATED and cancels it when the lifecycle
 * drops below that state; it returns once the activity is destroyed.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.core.MainActivity

internal suspend fun collectLifecycle(activity: MainActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        lifecycleBlock(activity)
    }
}
