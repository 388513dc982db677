/*
 * Sets waveform markers at 0 and at the fragment's durationMs. It then sizes and shows the
 * playhead view in proportion to that span, and labels the range from 00:00 to that duration.
 */
package app.preview.video

import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.view.updateLayoutParams
import app.common.Analytics
import app.anim.AppUtils
import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar

internal class MarkerLayoutUpdater(private val fragment: VideoPreviewFragment) {

    public suspend fun invoke() {
        (fragment.binding!!.waveform as WaveformSeekBar).setMarker(hashMapOf(0.0f to "", (0.0f + fragment.durationMs) to ""))
        val clippedEndMs: Float = 0.0f + fragment.durationMs
        val durationMs: Float = (fragment.binding!!.waveform as WaveformSeekBar).maxProgress
        val maxHeightPx: Float = (fragment.lazyService.value as Number).toFloat()
        // The width is durationMs / maxProgress scaled by the lazyService value, with bounds 0 and
        // that value. For example, 5000 of 20000 ms with 800 gives 200.
        val primaryHeightPx: Int = Analytics
            .clamp(
                value = ((clippedEndMs - 0).toDouble() / (durationMs - 0) * (maxHeightPx - 0) + 0).toInt(),
                min = 0,
                max = maxHeightPx.toInt()
            )
        (fragment.binding!!.playhead as ImageFilterView).run {
            x = 0.0f
            AppUtils.showView(view = this@run)
            updateLayoutParams { width = primaryHeightPx }
            AppUtils.showView(view = this@run)
        }
        (fragment.binding!!.rangeText as TextView).text = "00:00 - ${Analytics.formatDuration(fragment.durationMs)}"
    }
}
