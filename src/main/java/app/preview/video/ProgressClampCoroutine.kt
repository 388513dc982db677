/*
 * Caps a requested value so that it plus the fragment's durationMs fits within the seek bar's
 * maximum. It then maps the capped value onto a range scaled by the lazyService value and stores
 * the result in progressRef.
 */
package app.preview.video

import app.common.Analytics
import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar
import kotlin.jvm.internal.Ref

internal class ProgressClampCoroutine(
    private val clampedRef: Ref.FloatRef,
    private val value: Float,
    private val seekBar: WaveformSeekBar,
    private val fragment: VideoPreviewFragment,
    private val progressRef: Ref.IntRef
) {

    public suspend fun invoke() {
        clampedRef.element = value.coerceAtMost(
            maximumValue = seekBar.maxProgress - fragment.durationMs
        )
        // For example, value 9000 with maxProgress 10000, durationMs 2000 and service 500 is
        // capped to 8000, giving 400.
        progressRef.element = Analytics
            .clamp(
                value = ((clampedRef.element - 0).toDouble() / (seekBar.maxProgress - 0) * ((fragment.lazyService.value as Number).toFloat() - 0 ) + 0 )
                    .toInt(),
                min = 0,
                max = (fragment.lazyService.value as Number).toFloat().toInt()
            )
    }
}
