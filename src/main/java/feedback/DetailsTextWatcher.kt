/*
 * Reacts only after each edit of the watched field. For kind 0 it re-evaluates the submit button
 * against the issues currently marked in the fragment's view model. Any other kind does nothing,
 * and the before and during callbacks are empty.
 */
package feedback

import android.text.Editable
import android.text.TextWatcher
import com.example.timewarpscan.ui.feedback.FeedbackFragment

/**
 * Watches the feedback details field: each change re-checks whether submit may be enabled (kind 0).
 */
class DetailsTextWatcher(private val kind: Int, private val fragment: FeedbackFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> FeedbackFragment.updateSubmitButton(fragment, fragment.viewModel.issues.value)
        }
    }
}
