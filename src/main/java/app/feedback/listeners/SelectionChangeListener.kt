/*
 * Reacts to radio group changes on three different screens, with pos choosing both the branch and
 * the fragment type the stored fragment is cast to. pos 0 expects a FeedbackFragment, 1 a
 * SoundFragment and any other value a SaveFileFragment; a mismatch throws ClassCastException on
 * the first change. Each branch first clears the screen's current selection and then applies the
 * newly checked option.
 */
package app.feedback.listeners

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.anim.AppUtils
import app.util.Analytics
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feedback.FeedbackFragment
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import kotlinx.coroutines.launch
import android.widget.RadioGroup

/**
 * Handles radio group changes: the issue/suggestion switch on the feedback screen,
 * the sound source tabs and the saved files filter.
 */
class SelectionChangeListener(val pos: Int, val fragment: Fragment) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (pos) {
            0 -> {
                val fragment = fragment as FeedbackFragment
                val viewModel = fragment.viewModel
                // Selected issues are cleared on every change, even if checkedId matches neither
                // button below, and the clearing runs in a coroutine rather than before the next
                // line.
                viewModel.viewModelScope.launch { viewModel.clearIssues() }
                // Showing one stub and hiding the other keeps only one option section on screen.
                // The hint, the text and the focus of the details field are reset so text typed
                // for one mode does not carry into the other.
                if (checkedId == R.id.rb_top1) {
                    AppUtils.showView(fragment.binding.issueStub)
                    AppUtils.hideView(fragment.binding.suggestionStub)
                    fragment.binding.edtDetails.setHint(R.string.issue_hint)
                    fragment.binding.edtDetails.setText("")
                    fragment.binding.edtDetails.clearFocus()
                    Analytics.updateKeyboard(fragment.binding.edtDetails)

                } else if (checkedId == R.id.rb_top2) {
                    // Mirror of the branch above, for the other mode.
                    AppUtils.showView(fragment.binding.suggestionStub)
                    AppUtils.hideView(fragment.binding.issueStub)
                    fragment.binding.edtDetails.setHint(R.string.suggestion_hint)
                    fragment.binding.edtDetails.setText("")
                    fragment.binding.edtDetails.clearFocus()
                    Analytics.updateKeyboard(fragment.binding.edtDetails)
                }
            }

            1 -> {
                val fragment = fragment as SoundFragment
                // The chosen sound is reset before the page changes. An id other than the two
                // below leaves the pager where it is, with nothing selected.
                fragment.viewModel.selectSound(null)
                when (checkedId) {
                    R.id.rbLocal -> {
                        (fragment.binding.viewPager as ViewPager2).currentItem = 0
                    }

                    R.id.rbDevice -> {
                        (fragment.binding.viewPager as ViewPager2).currentItem = 1
                    }
                }
            }

            else -> {
                val fragment = fragment as SaveFileFragment
                // The selection is cleared before the filter is applied, and the raw checked id is
                // passed to applyFilter unchanged.
                fragment.clearSelection()
                fragment.applyFilter(checkedId)
            }
        }

    }

}
