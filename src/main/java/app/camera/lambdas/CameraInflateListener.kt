/*
 * Handles the inflation of the camera screen's option panels. When a ViewStub inflates, its view
 * is bound, the binding is stored on CameraFragment, and listeners are attached.
 * inflateListener_type 0 handles the timer panel, 1 the flash panel, and any other value the speed
 * panel. Each panel button gets its own CameraClickListener, whose code selects the option it
 * applies, so the codes passed here must match the branches in CameraClickListener.
 */
package app.camera.lambdas

import android.view.View
import android.view.ViewStub
import android.widget.SeekBar
import android.widget.TextView
import androidx.work.G_2
import app.video2.DebugUtils
import com.example.timewarpscan.databinding.OptionLayoutBinding
import com.example.timewarpscan.ui.camera.CameraFragment

class CameraInflateListener(
    private val cameraFragment: CameraFragment, private val inflateListener_type: Int
) : ViewStub.OnInflateListener {

    override fun onInflate(inflatee: ViewStub, inflatedView: View) {
        when (inflateListener_type) {
            0 -> {
                val timeBinding = OptionLayoutBinding.bindTimeOptions(inflatedView)
                // The binding is stored before the listeners are attached, so the fragment keeps
                // it even if the wiring below throws.
                cameraFragment.timeOptionLayoutBinding = timeBinding
                // A throw while wiring is only logged. Buttons after the failing one are left
                // without listeners.
                try {
                    // Button order is not option order. The fourth button turns the timer off
                    // (code 9), while the first, second and third set 3, 5 and 7 seconds (codes
                    // 10–12).
                    timeBinding.fourthButton.setOnClickListener(
                        CameraClickListener(
                            cameraFragment,
                            9
                        )
                    )
                    timeBinding.firstButton.setOnClickListener(
                        CameraClickListener(
                            cameraFragment,
                            10
                        )
                    )
                    timeBinding.secondButton.setOnClickListener(
                        CameraClickListener(
                            cameraFragment,
                            11
                        )
                    )
                    timeBinding.thirdButton.setOnClickListener(
                        CameraClickListener(
                            cameraFragment,
                            12
                        )
                    )
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
            }

            1 -> {
                val flashBinding = OptionLayoutBinding.bindFlashOptions(inflatedView)
                cameraFragment.flashLayoutBinding = flashBinding
                // The fourth button sets FLASH_ON (13), the third FLASH_OFF (14) and the second
                // FLASH_ALWAYS_ON (15). The first gets code 16, which only CameraClickListener's
                // else branch handles, setting FLASH_AUTO.
                flashBinding.fourthButton.setOnClickListener(
                    CameraClickListener(
                        cameraFragment,
                        13
                    )
                )
                flashBinding.thirdButton.setOnClickListener(
                    CameraClickListener(
                        cameraFragment,
                        14
                    )
                )
                flashBinding.secondButton.setOnClickListener(
                    CameraClickListener(
                        cameraFragment,
                        15
                    )
                )
                flashBinding.firstButton.setOnClickListener(
                    CameraClickListener(
                        cameraFragment,
                        16
                    )
                )
            }

            else -> {
                val speedBinding = G_2.f(inflatedView)
                cameraFragment.speedLayoutBinding = speedBinding
                // The label text comes from the static lineSpeed: 1, 2 and 3 give 0.5x, 1x and
                // 1.5x. Any other value leaves the text as inflated.
                when (CameraFragment.lineSpeed) {
                    1 -> (speedBinding.f as TextView).setText("0.5x")
                    2 -> (speedBinding.f as TextView).setText("1x")
                    3 -> (speedBinding.f as TextView).setText("1.5x")

                }
                (cameraFragment.speedLayoutBinding.d as SeekBar).setOnSeekBarChangeListener(
                    SpeedSeekBarListener(0, cameraFragment)
                )
            }
        }
    }
}
