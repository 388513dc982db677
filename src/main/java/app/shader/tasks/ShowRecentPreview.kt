/*
 * Shows the saved image in the recent-image thumbnail, with a fallback drawable on error. It turns
 * the flash off unless the flash mode is FLASH_ALWAYS_ON.
 */
package app.shader.tasks

import app.camera.CameraUtils
import com.bumptech.glide.Glide
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader.BasicDeformFragment

suspend fun BasicDeformFragment.showRecentPreview(fragment: BasicDeformFragment ) {
    Glide.with(binding.root.context)
        .load(sharedPrefs.getImagePath())
        .error(R.drawable.ic_background_shadow_24dp)
        .into(binding.recentImage)
    if (viewModel.flashMode.value != "FLASH_ALWAYS_ON")
        CameraUtils.turnOffFlash(cameraRenderer.camera)
}
