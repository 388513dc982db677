/*
 * Fills in the camera screen's option panels when their view stubs inflate, picking the panel from
 * inflateId: 0 binds the timer panel, 1 the flash panel and any other id the speed panel. Each
 * binding is stored on the fragment first, and then WaterfallClickListener or SpeedSeekBarListener
 * instances are attached to its controls.
 */
package app.waterfall

import android.view.View
import android.view.ViewStub
import android.widget.SeekBar
import android.widget.TextView
import androidx.work.G_2
import app.camera.lambdas.SpeedSeekBarListener
import com.example.timewarpscan.databinding.OptionLayoutBinding
import app.video2.DebugUtils
import com.example.timewarpscan.ui.waterfall.WaterfallFragment

class WaterfallInflateListener(
    private val fragment: WaterfallFragment,
    private val inflateId: Int
) :
    ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, view: View?) {

        when (inflateId) {

            0 -> {
                fragment.timeOptionLayoutBinding = OptionLayoutBinding.bindTimer(view!!)

                // Set clicks
                try {
                    // Timer buttons map in order to ids 14 to 17 (off, 3, 5, 7). A failure here is
                    // logged and inflation continues, whereas the flash wiring below has no try
                    // and lets an exception escape.
                    fragment.timeOptionLayoutBinding.offOrOnButton.setOnClickListener(WaterfallClickListener(fragment, 14))
                    fragment.timeOptionLayoutBinding.threeOrAutoButton.setOnClickListener(WaterfallClickListener(fragment, 15))
                    fragment.timeOptionLayoutBinding.fiveOrAlwaysButton.setOnClickListener(WaterfallClickListener(fragment, 16))
                    fragment.timeOptionLayoutBinding.sevenOrOffButton.setOnClickListener(WaterfallClickListener(fragment, 17))
                } catch (t: Throwable) {
                    DebugUtils.logDebug(t.localizedMessage)
                }
            }

            1 -> {
                // Flash button names do not follow their ids: offOrOnButton gets 10 (on),
                // sevenOrOffButton 11 (off), fiveOrAlwaysButton 12 (always) and threeOrAutoButton
                // 13 (auto).
                fragment.flashLayoutBinding = OptionLayoutBinding.bindFlash(view!!)

                // Set clicks
                fragment.flashLayoutBinding.offOrOnButton.setOnClickListener(WaterfallClickListener(fragment, 10))
                fragment.flashLayoutBinding.sevenOrOffButton.setOnClickListener(WaterfallClickListener(fragment, 11))
                fragment.flashLayoutBinding.fiveOrAlwaysButton.setOnClickListener(WaterfallClickListener(fragment, 12))
                fragment.flashLayoutBinding.threeOrAutoButton.setOnClickListener(WaterfallClickListener(fragment, 13))
            }

            else -> {
                fragment.speedLayoutBinding = G_2.f(view!!)

                // Detect current speed
                when (fragment.viewModel.speedIndex) {
                    // speedIndex 1 to 3 maps to the labels 0.5x, 1x and 1.5x, with progress set to
                    // speedIndex minus 1, so 3 gives 2; other values leave the views untouched.
                    // The change listener is attached only after this, so setting progress here
                    // does not reach SpeedSeekBarListener.
                    1 -> {
                        (fragment.speedLayoutBinding.f as TextView).text = "0.5x"
                        (fragment.speedLayoutBinding.d as SeekBar).progress = 0
                    }

                    2 -> {
                        (fragment.speedLayoutBinding.f as TextView).text = "1x"
                        (fragment.speedLayoutBinding.d as SeekBar).progress = 1
                    }

                    3 -> {
                        (fragment.speedLayoutBinding.f as TextView).text = "1.5x"
                        (fragment.speedLayoutBinding.d as SeekBar).progress = 2
                    }
                }

                // Set speed listener
                (fragment.speedLayoutBinding.d as SeekBar).setOnSeekBarChangeListener(SpeedSeekBarListener(3, fragment))
            }
        }
    }
}
