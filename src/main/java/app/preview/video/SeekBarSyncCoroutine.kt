/*
 * Moves the preview to a new waveform position: a start time and playhead offset are worked out
 * off the main thread, then the label and playhead are updated at once and the video restarts from
 * that time. Earlier progress tracking is stopped by cancelling the fragment's scope, which is
 * then replaced with a fresh one for the new tracking coroutine. SeekBarSyncCoroutine wraps this
 * call as a suspend lambda, and computeSeekPosition fills the two refs it reads.
 */
package app.preview.video

import android.animation.ObjectAnimator
import app.utils.formatDuration
import app.utils.getFileUri
import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

internal suspend fun CoroutineScope.syncSeekBar(
    fragment: VideoPreviewFragment,
    widthPerSecond: Float,
    waveform: WaveformSeekBar
) {
    ensureActive()
    val translationX = Ref.FloatRef()
    val startMs = Ref.DoubleRef()
    // The refs carry both results out of the IO block; they are read only after withContext
    // returns.
    withContext(Dispatchers.IO) {
        computeSeekPosition(startMs, widthPerSecond, waveform, fragment, translationX)
    }
    val startTime = formatDuration(startMs.element.toLong())
    // The end is the start plus the video length, e.g. a start of 12000 ms with a 5000 ms video
    // gives 17000 ms.
    val endTime = formatDuration((startMs.element + fragment.durationMs).toLong())
    fragment.binding!!.timeText.text = "$startTime - $endTime"
    val animator =
        ObjectAnimator.ofFloat(fragment.binding!!.playhead, "translationX", translationX.element)
    // A zero duration makes the playhead jump straight to the new x.
    animator.duration = 0L
    animator.start()
    val filePath = fragment.videoFile
    if (filePath == null) {
        return
    }
    val uri = getFileUri(fragment.binding!!.root.context, filePath)
    if (uri == null) {
        return
    }
    // A cancelled scope cannot launch again, so a new one is made below before tracking restarts.
    fragment.scope.cancel()
    try {
        val dialog = fragment.dialog
        if (dialog != null && dialog.isShowing) {
            fragment.mediaPlayerHelper.play(uri, startMs.element.toInt())
            val soundOffset = fragment.viewModel.soundOffset
            val newValue = startMs.element.toLong()
            soundOffset.update { newValue }
        }
        fragment.scope = CoroutineScope(Dispatchers.Main)
        fragment.scope.launch {
            resumePlaybackProgress(fragment)
        }
    } catch (e: Exception) {
        fragment.mediaPlayerHelper.release()
        fragment.scope.cancel()
    }
}

/**
 * syncSeekBar as a coroutine block (the waveform tasks launch it from Java); the continuation slot
 * of its callers is unused.
 */
class SeekBarSyncCoroutine(
    private val owner: VideoPreviewFragment,
    private val progress: Float,
    private val waveform: WaveformSeekBar,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.syncSeekBar(owner, progress, waveform)
    }
}

/**
 * The start (ms) the waveform position gives, capped so a window of the video's length still fits,
 * and the playhead's x for it.
 */
internal suspend fun computeSeekPosition(
    startMs: Ref.DoubleRef,
    progress: Float,
    waveform: WaveformSeekBar,
    fragment: VideoPreviewFragment,
    translationX: Ref.FloatRef
) {
    val clamped = Ref.FloatRef()
    val px = Ref.IntRef()
    ProgressClampCoroutine(clamped, progress, waveform, fragment, px).invoke()
    // A negative value becomes 0, so e.g. -250 gives a start of 0 ms.
    startMs.element = clamped.element.coerceAtLeast(0f).toDouble()
    translationX.element = px.element.toFloat()
}

