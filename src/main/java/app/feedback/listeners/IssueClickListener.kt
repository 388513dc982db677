/*
 * Turns a click on one of eight options into a toggle of that option's displayed text on the
 * FeedbackFragment and logs a matching analytics event; action picks which TextView supplies the
 * text.
 */
package app.feedback.listeners

import android.view.View
import app.databinding.FeedbackBinding
import app.util.Analytics
import com.example.timewarpscan.ui.feedback.FeedbackFragment

/**
 * Handles clicks on the suggestion options.
 */
class IssueClickListener(
    val fragment: FeedbackFragment,
    val binding: FeedbackBinding,
    val action: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // The mapping runs mostly backwards: action 0 toggles option4, 4 toggles option2, 5
        // toggles option1, and 6 toggles option7. Any value outside 0 to 6 falls to option8.
        when (action) {
            0 -> {
                // The label currently shown on screen is what toggleIssue receives, so editing a
                // label changes the stored value.
                fragment.toggleIssue(binding.option4.text.toString())
                Analytics.logEvent(fragment, "feedback_new_feature_clk")
            }

            1 -> {
                Analytics.logEvent(fragment, "feedback_change_interface_clk")
                fragment.toggleIssue(binding.option6.text.toString())
            }

            2 -> {
                Analytics.logEvent(fragment, "feedback_app_clrs_clk")
                fragment.toggleIssue(binding.option5.text.toString())
            }

            3 -> {
                Analytics.logEvent(fragment, "feedback_mltpl_theme_clk")
                fragment.toggleIssue(binding.option3.text.toString())
            }

            4 -> {
                Analytics.logEvent(fragment, "feedback_more_filtrs_clk")
                fragment.toggleIssue(binding.option2.text.toString())
            }

            5 -> {
                Analytics.logEvent(fragment, "feedback_add_ai_clk")
                fragment.toggleIssue(binding.option1.text.toString())
            }

            6 -> {
                Analytics.logEvent(fragment, "feedback_other")
                fragment.toggleIssue(binding.option7.text.toString())
            }

            else -> {
                Analytics.logEvent(fragment, "feedback_upld_vid")
                fragment.toggleIssue(binding.option8.text.toString())
            }
        }
    }

    /**
     * Defaults action to 0, so a listener built this way toggles option4.
     */
    constructor(binding: FeedbackBinding, fragment: FeedbackFragment) : this(fragment, binding, 0)
}
