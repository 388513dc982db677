/*
 * Runs applyMirrorFilter on the IO dispatcher. That function switches to the main thread itself to
 * hand off the bitmap.
 */
package app.shader.tasks

import com.example.timewarpscan.ui.shader.BasicDeformFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BasicDeformFragment.startFilterTask(fragment: BasicDeformFragment ) {
    withContext(Dispatchers.IO) {
        applyMirrorFilter(fragment)
    }
}
