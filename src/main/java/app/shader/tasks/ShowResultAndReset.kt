/*
 * Saves a non-null image path, waits 100 ms, then refreshes the thumbnail and flash on the main
 * thread. Unlike captureAndNotify, it logs no analytics event.
 */
package app.shader.tasks

import com.example.timewarpscan.ui.shader.BasicDeformFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BasicDeformFragment.showResultAndReset(fragment: BasicDeformFragment, name: String? ) {
    name?.let {
        sharedPrefs.setImagePath(it)
        delay(100)
        withContext(Dispatchers.Main) {
            refreshPreviewAndFlash(fragment)
        }
    }
}
