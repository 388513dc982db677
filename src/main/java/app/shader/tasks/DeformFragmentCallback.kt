/*
 * Routes one value to one update of a BasicDeformFragment, with the action code set at
 * construction choosing which: status text, progress, timer icon, flash icon, filter or end of
 * recording. The value's runtime type must match the branch's cast, or invoke throws before any
 * view changes.
 */
package app.shader.tasks

import app.analytics.Analytics
import app.anim.AppUtils
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.filters.SingleFilter
import com.example.timewarpscan.ui.shader.BasicDeformFragment

class DeformFragmentCallback(val fragment: BasicDeformFragment, val action : Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
     when(action) {
         0 -> {
             val text = value as String

             when (action) {
                 0 -> {
                     fragment.binding.tvStatus.text = text
                 }
                     else -> {
                         BasicDeformFragment.updateFlashIcon(fragment)
                     }
                     }
                 }

         1 -> {
             val progress = value as Long
             fragment.binding.progressView.setCurrentProgress(progress)
         }

         2 -> {
             // Nullable cast, so null is accepted; null or any value other than 3, 5 or 7 shows
             // the timer-off icon.
             val timer = value as Int?
                 fragment
                     .binding.ivTimer.setImageResource(
                         if (timer == 3) R.drawable.three_seconds_timer
                         else if (timer == 5) R.drawable.five_seconds_timer
                         else if (timer == 7) R.drawable.seven_seconds_timer
                         else R.drawable.timer_off_with_black_bg)

                 // Hiding the timer panel and clearing timerShown together keep the flag in step
                 // with the screen.
                 AppUtils.hideView(fragment.binding.viewStubTimer)
                 fragment.timerShown = false
         }

         3 -> {
             val text = value as String

            // The inner when tests action again, here 3, so it takes the else branch and refreshes
            // the flash icon; the text is only cast.
            when (action) {
                 0 -> {
                     fragment.binding.tvStatus.text = text
                 }
                     else -> {
                         BasicDeformFragment.updateFlashIcon(fragment)
                     }
                     }
                 }

         4 -> {
             val filter = value as SingleFilter
                 fragment.binding.ivFilter.setImageResource(filter.icon)
                 fragment.binding.tvTitle.setText(filter.name)

                 Analytics.applyTitleStyle(fragment.binding.tvTitle)
                 BasicDeformFragment.selectFilter(fragment, fragment.getString(filter.name))
             }

         else -> {
             // Any code other than 0 to 4 lands here; false does nothing, and a throw from
             // releasing the recorder or removing observers is only logged.
             val recordingDone = value as Boolean
                 if (recordingDone) {
                     try {
                         fragment.releaseRecorder()
                         fragment.viewModel.recordingDone.removeObservers(fragment.viewLifecycleOwner)
                     } catch (e: Throwable) {
                         DebugUtils.logDebug(e.localizedMessage)
                     }
                 }
              }

     }

    }
}
