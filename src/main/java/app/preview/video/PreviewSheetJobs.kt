/*
 * Holds the coroutine bodies the sound-start sheet launches. Two playback timers delegate to their
 * coroutine classes, and a collector mirrors the chosen start offset into the range label and the
 * waveform. A 200 ms polling loop publishes the player's position, and the waveform loads in a
 * fixed order. The offset collector reads the binding for each value and skips the value while the
 * view is gone.
 */
package app.preview.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// The sound-start sheet's (VideoPreviewFragment) coroutine jobs.

/**
 * The sheet's first playback (from 0) stops after one video length (DelayedResetCoroutine).
 */
internal suspend fun CoroutineScope.updatePlaybackProgress(fragment: VideoPreviewFragment) {
    DelayedResetCoroutine(fragment).invoke(this)
}

/**
 * After a drag the sound replays from the new start and stops after one video length
 * (DelayedHideCoroutine).
 */
internal suspend fun CoroutineScope.resumePlaybackProgress(fragment: VideoPreviewFragment) {
    DelayedHideCoroutine(fragment).invoke(this)
}

/**
 * The kept start offset: on opening (and on each change) the label shows "mm:ss - mm:ss" and the
 * waveform its position.
 */
internal suspend fun collectPreviewState(fragment: VideoPreviewFragment) {
    // Ends when the sheet's view is destroyed.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.viewModel.soundOffset.collect { offset ->
            val binding = fragment.binding ?: return@collect
            // The label spans offset to offset + durationMs, so an offset of 5000 with a 15000 ms
            // video covers 5 s to 20 s.
            binding.timeText.text =
                "${app.common.Analytics.formatDuration(offset)} - ${app.common.Analytics.formatDuration(offset + fragment.durationMs)}"
            // Writes only a changed value, so an offset the waveform already shows is not set on
            // it again.
            if (binding.waveform.progress != offset.toFloat()) binding.waveform.progress = offset.toFloat()
        }
    }
}

/**
 * While the sheet is open, the sound player's position is published as the shared progress.
 */
internal suspend fun CoroutineScope.collectPlayerState(fragment: VideoPreviewFragment) {
    // The loop ends on cancellation or once the fragment is detached, and the delay below is also
    // a cancellation point.
    while (isActive && fragment.isAdded) {
        val player = fragment.mediaPlayerHelper.player
        if (player != null) {
            try {
                // The position is published only while the player is playing, so pausing leaves
                // the last value in progressFlow.
                if (player.isPlaying) fragment.viewModel.progressFlow.value = player.currentPosition.toLong()
            } catch (e: IllegalStateException) {
                // The player was released between the check and the read.
            }
        }
        // One read every 200 ms is about five updates per second.
        delay(200L)
    }
}

/**
 * Samples into the waveform, the song's duration as its maximum, then the window markers.
 */
internal suspend fun loadWaveform(fragment: VideoPreviewFragment) {
    // The three loaders run one after another in this order, so the markers are placed only after
    // the samples and the maximum are set.
    SampleLoadCoroutine(fragment).invoke()
    AudioDurationLoader(fragment).invoke()
    MarkerLayoutUpdater(fragment).invoke()
}
