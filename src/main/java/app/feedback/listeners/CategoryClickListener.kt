/*
 * Turns a click on one of eight options into a toggle of that option's displayed text on the
 * FeedbackFragment, plus an analytics event, with action choosing which TextView's text is passed.
 */
package app.feedback.listeners

import android.view.View
import app.databinding.FeedbackBinding
import app.util.Analytics
import com.example.timewarpscan.ui.feedback.FeedbackFragment

/**
 * Handles clicks on the issue options.
 */
class CategoryClickListener(
    val fragment: FeedbackFragment,
    val binding: FeedbackBinding,
    val action: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        // The action-to-option mapping is not in order: for example action 0 toggles option2 and
        // action 3 toggles option4. Any value outside 0 to 6 falls to option7.
        when (action) {
            0 -> {
                // The text shown on screen is the key passed to toggleIssue, so changing an
                // option's label changes what is stored.
                fragment.toggleIssue(binding.option2.text.toString())
                Analytics.logEvent(fragment, "feedback_crash_clk")
            }

            1 -> {
                Analytics.logEvent(fragment, "feedback_anr_clk")
                fragment.toggleIssue(binding.option1.text.toString())
            }

            2 -> {
                Analytics.logEvent(fragment, "feedback_ads_clk")
                fragment.toggleIssue(binding.option5.text.toString())
            }

            3 -> {
                Analytics.logEvent(fragment, "feedback_disable_clk")
                fragment.toggleIssue(binding.option4.text.toString())
            }

            4 -> {
                Analytics.logEvent(fragment, "feedback_pnw_clk")
                fragment.toggleIssue(binding.option8.text.toString())
            }

            5 -> {
                Analytics.logEvent(fragment, "feedback_how_to_clk")
                fragment.toggleIssue(binding.option3.text.toString())
            }

            6 -> {
                Analytics.logEvent(fragment, "feedback_other")
                fragment.toggleIssue(binding.option6.text.toString())

            }

            else -> {
                Analytics.logEvent(fragment, "feedback_page_nt_ld")
                fragment.toggleIssue(binding.option7.text.toString())
            }
        }
    }

    /**
     * Defaults action to 0, so a listener built this way toggles option2.
     */
    constructor(binding: FeedbackBinding, fragment: FeedbackFragment) : this(fragment, binding, 0)
}
