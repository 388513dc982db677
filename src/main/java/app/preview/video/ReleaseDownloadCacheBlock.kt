/*
 * Releases the song download cache if one was created, logging any exception instead of letting it
 * propagate.
 */
package app.preview.video

import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import helpers.ErrorLogger

internal class ReleaseDownloadCacheBlock(private val activity: PreviewVideoBeforeSave) {
    suspend operator fun invoke() {
        try {
            activity.downloadCache?.release()
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
