/*
 * Loads the stored image path into the recent-image thumbnail, falling back to a drawable on
 * error. It also turns the flash off unless the flash mode is FLASH_ALWAYS_ON.
 */
package app.shader.tasks

import app.camera.CameraUtils
import com.bumptech.glide.Glide
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader.BasicDeformFragment

suspend fun BasicDeformFragment.refreshPreviewAndFlash(fragment: BasicDeformFragment ) {
    Glide.with(binding.root.context)
        .load(sharedPrefs.getImagePath())
        .error(R.drawable.ic_background_shadow_24dp)
        .into(binding.recentImage)
    if (viewModel.flashMode.value != "FLASH_ALWAYS_ON")
        CameraUtils.turnOffFlash(cameraRenderer.camera)
}
