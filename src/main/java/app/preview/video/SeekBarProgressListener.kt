/*
 * Bridges the waveform's progress callback to SeekBarSyncCoroutine. Each change, whether from the
 * user or not, starts a new main-thread coroutine in its own scope, carrying the new progress and
 * the current waveform view. Changes that arrive after the binding is cleared are ignored.
 */
package app.preview.video

import com.example.timewarpscan.utils.customs.waveseekbar.OnProgressChangedListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sound-start sheet's waveform listener: every progress change launches a new sync, which
 * cancels and replaces the sheet's scope before tracking again.
 */
class SeekBarProgressListener(@JvmField val owner: VideoPreviewFragment) : OnProgressChangedListener {
    override fun onProgressChanged(progress: Float, fromUser: Boolean) {
        val waveform = owner.binding?.waveform ?: return
        CoroutineScope(Dispatchers.Main).launch(block = SeekBarSyncCoroutine(owner, progress, waveform, null))
    }
}
