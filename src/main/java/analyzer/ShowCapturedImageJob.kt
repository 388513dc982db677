/*
 * Logs an "image captured" event and reloads the recentImage thumbnail from the fragment's shared
 * preferences; SaveImageJob calls it on Main after saving.
 */
package analyzer

import analytics.Analytics
import utils.loadImageIntoView

class ShowCapturedImageJob(
    private val controller: CameraRecordController
) {
    operator fun invoke() {
        val viewBinding = controller.viewBinding
        Analytics.logEvent(controller.fragment, "image captured")
        viewBinding.recentImage.loadImageIntoView(
            controller.fragment.sharedPrefs
        )
    }
}
