/*
 * Saves a non-null image path, waits briefly, refreshes the recent-image thumbnail on the main
 * thread and then logs a capture event. A null name does nothing.
 */
package app.shader.tasks

import app.analytics.Analytics
import com.example.timewarpscan.ui.shader.BasicDeformFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BasicDeformFragment.captureAndNotify(fragment: BasicDeformFragment, name: String? ) {
    name?.let {
        sharedPrefs.setImagePath(it)
        delay(100)
        withContext(Dispatchers.Main) {
            showRecentPreview(fragment)
        }
        Analytics.logEvent(fragment,"image captured")
    }
}
