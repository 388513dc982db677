/*
 * Wires the option buttons of a freshly inflated timer or flash ViewStub to ShadersClickListener
 * codes and stores the binding on ShadersFragment, with action 0 meaning timer and any other code
 * meaning flash.
 */
package app.shader.tasks

import android.view.View
import android.view.ViewStub
import app.video2.DebugUtils
import com.example.timewarpscan.databinding.OptionLayoutBinding
import com.example.timewarpscan.ui.shader.ShadersFragment

class ShadersInflateListener(val fragment: ShadersFragment, val action: Int) :
    ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View?) {
                when(action) {
                    0 -> {
                        // inflated!! throws if the stub reports no view.
                        val timeOptions = OptionLayoutBinding.bindTimeOptions(inflated!!)
                        fragment.timeOptionLayoutBinding = timeOptions
                        try {
                            // Buttons map in order to codes 12 to 15, timer values 0, 3, 5 and 7;
                            // a throw while wiring is only logged.
                            timeOptions.firstOption.setOnClickListener(ShadersClickListener(fragment,12))
                            timeOptions.secondOption.setOnClickListener(ShadersClickListener(fragment,13))
                            timeOptions.thirdOption.setOnClickListener(ShadersClickListener(fragment,14))
                            timeOptions.fourthOption.setOnClickListener(ShadersClickListener(fragment,15))
                        } catch (e: Throwable) {
                            DebugUtils.logDebug(e.localizedMessage)
                        }
                    }

                    else-> {
                        val flashOptions = OptionLayoutBinding.bindFlashOptions(inflated!!)
                        fragment.flashLayoutBinding = flashOptions

                        // Flash buttons are not in mode order: first is FLASH_ON (0), second
                        // FLASH_AUTO (3), third FLASH_ALWAYS_ON (2), fourth FLASH_OFF (1); there
                        // is no catch here, so a throw propagates.
                        flashOptions.firstOption.setOnClickListener(ShadersClickListener(fragment,0))
                        fragment.flashLayoutBinding.fourthOption.setOnClickListener(ShadersClickListener(fragment,1))
                        fragment.flashLayoutBinding.thirdOption.setOnClickListener(ShadersClickListener(fragment,2))
                        fragment.flashLayoutBinding.secondOption.setOnClickListener(ShadersClickListener(fragment,3))
                    }
                }


            }
}
