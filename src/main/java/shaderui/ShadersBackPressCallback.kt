/*
 * Registered as enabled, so it takes every back press while attached and passes it to the
 * fragment's cancelRecording.
 */
package shaderui

import androidx.activity.OnBackPressedCallback
import com.example.timewarpscan.ui.shader.ShadersFragment

/**
 * Back press on the Shaders page: a recording is discarded, otherwise the page is left
 * (ShadersFragment.cancelRecording).
 */
class ShadersBackPressCallback(val fragment: ShadersFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.cancelRecording()
    }
}
