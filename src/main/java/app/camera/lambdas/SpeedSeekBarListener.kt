/*
 * Turns the seek bar position into a 1-based index, shows its label beside the bar and passes the
 * index on. For kind 0 it goes to the scan page's line speed. Every other kind stores it in the
 * activity-scoped CameraViewModel, which any fragment of that activity can read, and kind 2 also
 * rebuilds the Shaders filter.
 */
package app.camera.lambdas

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.main.CameraViewModel
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.camera.CameraFragment
import com.example.timewarpscan.ui.shader.ShadersFragment
import app.video2.DebugUtils
import com.example.timewarpscan.ui.camera.CameraFragment.Handlers.updateLineSpeed

/**
 * The speed panel's seek bar (progress 0..2 = 0.5x, 1x, 1.5x). Kind 0 is the scan page (line speed
 * 1..3); the other kinds (2 shaders, 3 waterfall) store the index 1..3 in the camera view model.
 */
class SpeedSeekBarListener(private val kind: Int, private val fragment: Fragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // For example, progress 0 gives index 1 and the label "0.5x". Any index above 2 is
        // labelled "1.5x" but is still passed on unchanged.
        val index = progress + 1
        labelOf(seekBar)?.text = when (index) {
            1 -> "0.5x"
            2 -> "1x"
            else -> "1.5x"
        }
        // Kind 0 casts to CameraFragment and throws if the fragment is not one.
        if (kind == 0) {
            (fragment as CameraFragment).updateLineSpeed(index)
        } else {
            ViewModelProvider(fragment.requireActivity())[CameraViewModel::class.java].currentIndex = index
            // The Shaders page builds its filter from this strength, so the filter is rebuilt.
            if (kind == 2) {
                // The index is already stored when this runs. A failure here, including a wrong
                // fragment type, is only logged.
                try {
                    ShadersFragment.applyFilter(fragment as ShadersFragment)
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /** The label beside the seek bar in the speed panel, if there is one. */
    private fun labelOf(seekBar: SeekBar): TextView? =
        (seekBar.parent as? View)?.findViewById(R.id.speedLabel)
}
