/*
 * After passing the scope to Analytics.checkActive, waits the fragment's durationMs and then stops
 * its media player helper.
 */
package app.preview.video

import app.common.Analytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedHideCoroutine(private val fragment: VideoPreviewFragment) {

    public suspend fun invoke(scope: CoroutineScope) {
        Analytics
            .checkActive(scope)
        delay(fragment.durationMs)
        fragment.mediaPlayerHelper.stop()
    }
}
