/*
 * Runs ad setup on the main thread, waits when the flash is on, then loads the frame bitmap and
 * forwards its name to captureAndNotify.
 */
package app.shader.tasks

import com.example.timewarpscan.ui.shader.BasicDeformFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun BasicDeformFragment.captureSequence(fragment: BasicDeformFragment ) {
    withContext(Dispatchers.Main) {
        adSettings(fragment)    }
    val shouldDelay = viewModel.flashMode.value in listOf("FLASH_ALWAYS_ON", "FLASH_ON")
    // Only the two listed flash values add the 800 ms wait. Any other value, including null,
    // continues at once.
    if (shouldDelay) {
        delay(800)
    }
    BasicDeformFragment.loadDrawableBitmap(fragment) { name ->
        captureAndNotify(fragment, name)
    }
}
