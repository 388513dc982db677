package app.preview.video

import android.app.AlertDialog
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import o6.logEvent

/**
 * Action for the discard-video dialog buttons.
 * kind: 0 = discard – log, dismiss, clear nativeAd, saveVideo();
 *       any other = cancel – log, dismiss only.
 */
internal class DiscardVideoAction(
    private val activity: PreviewVideoBeforeSave,
    private val dialog: AlertDialog,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.logEvent("discard_video")
                // Both branches dismiss the dialog. The cancel branch does nothing else.
                dialog.dismiss()
                // The native ad is cleared before saveVideo() runs.
                activity.nativeAdViewModel.nativeAd = null
                activity.saveVideo()
            }
            else -> {
                activity.logEvent("discard_video_cancel")
                dialog.dismiss()
            }
        }
    }
}
