/*
 * Brings the flash icon in line with the flash mode string held in the view model, first closing
 * any open flash or timer stub and launching resetShader on the main thread. Each mode string
 * picks an icon and usually a tint. The always-on mode also checks for a back flash, and when one
 * is found, or the camera count is nonzero, it calls runAsync on the camera. A mode string that
 * matches no branch leaves the icon unchanged.
 */
package app.shader.tasks

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.camera.hasBackCameraFlash
import app.camera.runAsync
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader.ShadersFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun ShadersFragment.flashIconUpdater() {
    if (flashStubInflated || timerStubInflated) hideStubViews()
    // resetShader runs in a new scope that is not kept anywhere, so it may still be running after
    // this function returns.
    CoroutineScope(Dispatchers.Main).launch { resetShader(this@flashIconUpdater) }
    when (viewModel.getFlashMode1.value) {
        "FLASH_ON" -> {
            // No color filter is set here, so the icon keeps whatever tint the previous mode left
            // on it.
            binding.flashIcon.setImageResource(R.drawable.ic_flash_on)
        }
        "FLASH_AUTO" -> {
            binding.flashIcon.setImageResource(R.drawable.ic_flash_auto)
            binding.flashIcon.setColorFilter(Color.WHITE)
        }
        "FLASH_ALWAYS_ON" -> {
            val hasFlash = hasBackCameraFlash(
                binding.root.context.packageManager,
                binding.root.context
            )
            when {
                hasFlash -> {
                    binding.flashIcon.setImageResource(R.drawable.ic_flash_always_on)
                    binding.flashIcon.setColorFilter(
                        ContextCompat.getColor(binding.root.context, R.color.color_6A00FF)
                    )
                    camera.runAsync()
                }
                // Without a detected flash, a nonzero camera count still shows the always-on icon;
                // camera is checked for initialisation first, since this branch may run before it
                // is bound.
                viewModel.cameraCount != 0 -> {
                    binding.flashIcon.setImageResource(R.drawable.ic_flash_always_on)
                    binding.flashIcon.setColorFilter(
                        ContextCompat.getColor(binding.root.context, R.color.color_6A00FF)
                    )
                    // camera is lateinit; only touch it once it has been bound
                    if (runCatching { camera }.isSuccess) {
                        camera.runAsync()
                    }
                }
                else -> {
                    // No flash and zero cameras: show the off icon in the disabled colour, and
                    // runAsync is not called.
                    binding.flashIcon.setImageResource(R.drawable.ic_flash_off)
                    binding.flashIcon.setColorFilter(
                        ContextCompat.getColor(binding.root.context, R.color.disabled_color)
                    )
                }
            }
        }
        "FLASH_OFF" -> {
            binding.flashIcon.setImageResource(R.drawable.ic_flash_off)
            binding.flashIcon.setColorFilter(Color.WHITE)
        }
    }
}
