/*
 * Loads the image at sp.cacheKey() into the recent-image thumbnail through Glide, with a
 * placeholder shown meanwhile, then logs a capture event.
 */
package app.shader.tasks

import app.utils.logEvent
import com.bumptech.glide.Glide
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader.ShadersFragment

internal suspend fun ShadersFragment.loadCaptureImageCoroutine() {
    Glide.with(binding.root.context)
        .asBitmap()
        .load(sp.cacheKey())
        .placeholder(R.drawable.ic_placeholder)
        .into(binding.recentImage)
    logEvent("image_cam_capture")
}
