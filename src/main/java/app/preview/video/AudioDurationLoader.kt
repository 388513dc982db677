package app.preview.video

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.Analytics
import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar

internal class AudioDurationLoader(private val fragment: VideoPreviewFragment) {

    public suspend fun invoke() {
        // Falls back to 0 ms when there is no file, the file no longer exists or cannot be read, or
        // the duration key is absent or not numeric; that 0 still becomes the label text and the
        // waveform maximum.
        val durationMs: Long = fragment.videoFile?.let { file ->
            (fragment.binding!!.root as ConstraintLayout).context.takeIf { file.exists() }?.let { context ->
                val retriever: MediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(context, Uri.parse(file.absolutePath))
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
                        ?: 0L
                } catch (e: RuntimeException) {
                    0L
                } finally {
                    retriever.release()
                }
            }
        } ?: 0L
        val durationText: String = Analytics.formatDuration(durationMs)
        (fragment.binding!!.durationText as TextView).text = durationText
        (fragment.binding!!.waveform as WaveformSeekBar).setMaxProgress(durationMs.toFloat())
    }
}
