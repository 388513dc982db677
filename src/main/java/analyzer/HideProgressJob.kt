/*
 * Ends the progress display and opens the preview page for the recorded video. It acts only when
 * the current destination is the home or camera fragment. It hides progressBar, clears
 * progressVisible, and navigates with currentVideoPath under the key "args". Failures during
 * navigation are logged through logMessage, and any other exception through logDebug, so none of
 * them leave this method.
 */
package analyzer

import analytics.Analytics
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.video2.DebugUtils
import com.example.timewarpscan.R
import kotlinx.coroutines.CoroutineScope

class HideProgressJob(
    private val controller: CameraRecordController
){
    suspend operator fun invoke(scope: CoroutineScope) {
        val fragment = controller.fragment
        try {
            val navController = fragment.findNavController()
            // Acts only while the scan page's destination (the camera host, or the page alone) is
            // still current. A late call after leaving it neither touches those views nor
            // navigates again.
            val current = navController.currentDestination?.id
            if (current == R.id.homeFragment || current == R.id.cameraFragment) {
                val viewBinding = controller.viewBinding
                viewBinding.progressBar.visibility = View.GONE
                // Keeps the controller's flag in step with the bar that was just hidden.
                controller.progressVisible = false
                try {
                    val navController = fragment.findNavController()
                    val args = bundleOf(
                        "args" to controller.currentVideoPath
                    )
                    // The current destination id is passed together with the action to the preview
                    // video page.
                    Analytics.navigateSafely(
                        navController,
                        current,
                        R.id.action_cameraFragment_to_previewVideoFragment, args
                    )
                } catch (th: Throwable) {
                    DebugUtils.logMessage(th.localizedMessage)
                }
            }
        } catch (ex: Exception) {
            DebugUtils.logDebug(ex)
        }
    }

}
