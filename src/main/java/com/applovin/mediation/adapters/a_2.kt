/*
 * Runs once the camera provider is ready and hands that provider to the Shaders page.
 */
package com.applovin.mediation.adapters

import androidx.camera.lifecycle.ProcessCameraProvider
import app.video2.DebugUtils
import com.example.timewarpscan.ui.shader.ShadersFragment
import com.google.common.util.concurrent.ListenableFuture

/**
 * The app's own Runnable (kept under the merged name its caller uses): once the camera provider
 * future is done, the Shaders page (kind 3) keeps the provider and binds the camera whose facing
 * the view model holds.
 */
class a_2(
    val kind: Int,
    val fragment: ShadersFragment,
    val future: ListenableFuture<ProcessCameraProvider>,
) : Runnable {
    override fun run() {
        try {
            fragment.cameraProvider = future.get()
            fragment.bindCamera(fragment.viewModel.pendingCount)
        } catch (e: Exception) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }
}
