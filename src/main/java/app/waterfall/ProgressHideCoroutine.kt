/*
 * Finishes camera screen setup, waits 500 ms, then refreshes the flash icon, logging failures
 * instead of throwing them.
 */
package app.waterfall

import app.anim.AppUtils
import app.video2.DebugUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import kotlinx.coroutines.delay

suspend fun ProgressHideCoroutine(fragment: WaterfallFragment) {
    try {
        AppUtils.hide(fragment.binding.progressBar)
        fragment.setupCamera()
        fragment.previewBitmap = null
        try {
            fragment.createPreviewBitmap()
        } catch (f: Throwable) {
            DebugUtils.logDebug(f.localizedMessage)
        }
        fragment.setupClickListeners()
        delay(500)
    } catch (e: IllegalStateException) {
        DebugUtils.logDebug(e)
        return
    }
    try {
        fragment.updateFlashIcon()
    } catch (e: IllegalStateException) {
        DebugUtils.logDebug(e)
    }
}
