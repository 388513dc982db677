/*
 * Binds an inflated ViewStub's option layout onto a BasicDeformFragment and gives each option
 * button a CameraControlsListener with its own index. A data value of 0 selects the time options
 * with indices 0 to 3, and any other value selects the flash options with indices 4 to 7.
 */
package app.shader.tasks

import android.view.View
import android.view.ViewStub
import app.video2.DebugUtils
import com.example.timewarpscan.databinding.OptionLayoutBinding
import com.example.timewarpscan.ui.shader.BasicDeformFragment

class OptionLayoutInflateListener(
    private val owner: BasicDeformFragment,
    private val data: Int
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, view: View?) {
        if (data == 0) {
            owner.timeOptionLayoutBinding = OptionLayoutBinding.bindTimeOptions(view)
            // Only this branch catches wiring failures, logging the message; in the flash branch a
            // failure propagates out of onInflate.
            try {
                owner.timeOptionLayoutBinding.firstOption.setOnClickListener(CameraControlsListener(owner, 0))
                owner.timeOptionLayoutBinding.secondOption.setOnClickListener(CameraControlsListener(owner, 1))
                owner.timeOptionLayoutBinding.thirdOption.setOnClickListener(CameraControlsListener(owner, 2))
                owner.timeOptionLayoutBinding.fourthOption.setOnClickListener(CameraControlsListener(owner, 3))
            } catch (ex: Throwable) {
                DebugUtils.logDebug(ex.localizedMessage)
            }
        } else {
            owner.flashLayoutBinding = OptionLayoutBinding.bindFlashOptions(view)
            // Flash indices do not follow button order: the second option gets 7 and the fourth
            // gets 5.
            owner.flashLayoutBinding.firstOption.setOnClickListener(CameraControlsListener(owner, 4))
            owner.flashLayoutBinding.fourthOption.setOnClickListener(CameraControlsListener(owner, 5))
            owner.flashLayoutBinding.thirdOption.setOnClickListener(CameraControlsListener(owner, 6))
            owner.flashLayoutBinding.secondOption.setOnClickListener(CameraControlsListener(owner, 7))
        }
    }
}
