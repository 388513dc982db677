/*
 * Applies the flash mode, waits 505 ms only for the always-on and on modes, then starts the image
 * save.
 */
package app.shader.tasks

import androidx.lifecycle.lifecycleScope
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ShadersFragment.preCaptureDelayCoroutine() {
    ShadersFragment.applyFlashMode(this)
    if (viewModel.getFlashMode1.value in
        arrayOf("FLASH_ALWAYS_ON", "FLASH_ON")
    ) {
        delay(505)
    }
    // The save is launched rather than awaited, so this function returns before the image is
    // written.
    lifecycleScope.launch(Dispatchers.IO) { saveImageCoroutine() }
}
