/*
 * Forwards system back presses on the scan page to the fragment.
 */
package camerasupport

import androidx.activity.OnBackPressedCallback
import com.example.timewarpscan.ui.camera.CameraFragment

/**
 * System back on the scan page: the fragment stops a scan in progress and leaves the camera.
 */
class BackPressedCallback(private val fragment: CameraFragment) : OnBackPressedCallback(true) {
    /**
     * Enabled from construction, so it takes every back press while it is registered.
     */
    override fun handleOnBackPressed() {
        fragment.handleBackPress()
    }
}
