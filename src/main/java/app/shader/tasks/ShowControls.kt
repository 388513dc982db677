/*
 * Makes the capture screen's controls visible again. It touches views, so runCaptureFlow calls it
 * on the main thread.
 */
package app.shader.tasks

import android.view.View
import app.anim.AppUtils
import com.example.timewarpscan.ui.shader.BasicDeformFragment

suspend fun BasicDeformFragment.showControls(fragment: BasicDeformFragment ) {
    binding.apply {
        AppUtils.showView(topGroup)
        AppUtils.showView(imageOrVideoModeParentLayout)
        AppUtils.showView(filterImage)
        AppUtils.showView(recentImage)
        AppUtils.showView(btnSwitchCamera)
        // Controls is set visible directly rather than through AppUtils.
        controls.visibility = View.VISIBLE
    }
}
