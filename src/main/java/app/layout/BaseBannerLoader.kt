/*
 * A plain holder for the sound-start sheet's views, which the fragment assigns one by one. Every
 * field is lateinit, so reading one before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package app.layout

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar

/**
 * Views of the sound-start sheet (layout ad_native_card), filled by VideoPreviewFragment: the
 * window over the waveform (playhead), the clear icon, the Done button, the waveform, the song's
 * duration (startText, also read as durationText) and the "mm:ss - mm:ss" range (timeText, also
 * read as rangeText).
 */
class BaseBannerLoader {
    lateinit var root: ConstraintLayout
    lateinit var playhead: ImageFilterView
    lateinit var imageView: ImageView
    lateinit var button: AppCompatButton
    lateinit var waveform: WaveformSeekBar
    lateinit var startText: TextView
    lateinit var timeText: TextView

    /**
     * These are aliases, not copies: durationText is the same TextView as startText, and rangeText
     * is the same one as timeText, so text set through either name shows on both.
     */
    val durationText: TextView get() = startText
    val rangeText: TextView get() = timeText
}
