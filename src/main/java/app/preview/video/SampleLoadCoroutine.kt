/*
 * Loads waveform samples from the fragment's video file, and does nothing when no file is set.
 */
package app.preview.video

import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar

internal class SampleLoadCoroutine(private val fragment: VideoPreviewFragment) {

    public suspend fun invoke() {
        fragment.videoFile?.let { file -> (fragment.binding!!.waveform as WaveformSeekBar).setSampleFrom(file) }
    }
}
