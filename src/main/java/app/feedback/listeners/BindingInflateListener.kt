/*
 * Builds a FeedbackBinding for one of the feedback screen's two inflated ViewStub layouts and
 * stores it on the FeedbackFragment, choosing the target field by pos. Each required TextView is
 * looked up in the inflated root with Analytics.findViewOrNull, and a missing one stops the method
 * with a NullPointerException naming that id. Because the work happens in the stub's inflate
 * callback, the fragment's issueBinding or suggestionBinding is only set once the matching stub
 * has been inflated. Both branches hand the root ConstraintLayout and eight TextViews, in id order
 * 1 to 8, to the FeedbackBinding constructor.
 */
package app.feedback.listeners

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.FeedbackBinding
import app.util.Analytics
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.feedback.FeedbackFragment

/**
 * Inflate listeners for suggestion and issue selection sections.
 */
class BindingInflateListener(val fragment: FeedbackFragment, val pos: Int) :
    ViewStub.OnInflateListener {
    /**
     * pos 0 fills issueBinding from the i_suggestion_* ids. Any other pos fills suggestionBinding
     * from the i_donkey_* ids.
     */
    override fun onInflate(stub: ViewStub?, inflated: View?) {
        // Only 0 is matched explicitly, so pos 1, 2 or -1 all take the else branch.
        when (pos) {
            0 -> {
                // The layout root must be a ConstraintLayout; any other root type, or a null
                // inflated view, makes this cast throw before any lookup. The cast also
                // smart-casts inflated to non-null, which the later inflated.resources calls rely
                // on.
                val root = inflated as ConstraintLayout
                // On a failed lookup the elvis throws at once, so later ids are never searched.
                // getResourceName turns the numeric id into its full resource name, so the message
                // identifies the view missing from the layout.
                val i_suggestion_1 =
                    Analytics.findViewOrNull<TextView>(R.id.i_suggestion_1, inflated)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflated.resources.getResourceName(
                                    R.id.i_suggestion_1
                                )
                            )
                        )
                // Same lookup and failure rule as the first view, for the second id.
                val i_suggestion_2 =
                    Analytics.findViewOrNull<TextView>(R.id.i_suggestion_2, inflated)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflated.resources.getResourceName(
                                    R.id.i_suggestion_2
                                )
                            )
                        )
                // Third view, same lookup and failure rule.
                val i_suggestion_3 =
                    Analytics.findViewOrNull<TextView>(R.id.i_suggestion_3, inflated)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflated.resources.getResourceName(
                                    R.id.i_suggestion_3
                                )
                            )
                        )
                // Fourth view, same lookup and failure rule.
                val i_suggestion_4 =
                    Analytics.findViewOrNull<TextView>(R.id.i_suggestion_4, inflated)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflated.resources.getResourceName(
                                    R.id.i_suggestion_4
                                )
                            )
                        )
                // Fifth view, same lookup and failure rule.
                val i_suggestion_5 =
                    Analytics.findViewOrNull<TextView>(R.id.i_suggestion_5, inflated)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflated.resources.getResourceName(
                                    R.id.i_suggestion_5
                                )
                            )
                        )
                // Sixth view, same lookup and failure rule.
                val i_suggestion_6 =
                    Analytics.findViewOrNull<TextView>(R.id.i_suggestion_6, inflated)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflated.resources.getResourceName(
                                    R.id.i_suggestion_6
                                )
                            )
                        )
                // Seventh view, same lookup and failure rule.
                val i_suggestion_7 =
                    Analytics.findViewOrNull<TextView>(R.id.i_suggestion_7, inflated)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflated.resources.getResourceName(
                                    R.id.i_suggestion_7
                                )
                            )
                        )
                // The eighth view is looked up inside the argument list, and its TextView type is
                // inferred from the constructor parameter. Argument order decides which view each
                // binding field ends up holding, so reordering these arguments changes which text
                // the click listeners read.
                fragment.issueBinding = FeedbackBinding(
                    root,
                    i_suggestion_1,
                    i_suggestion_2,
                    i_suggestion_3,
                    i_suggestion_4,
                    i_suggestion_5,
                    i_suggestion_6,
                    i_suggestion_7,
                    Analytics.findViewOrNull(
                        R.id.i_suggestion_8,
                        inflated
                    ) ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflated.resources.getResourceName(
                                R.id.i_suggestion_8
                            )
                        )
                    )
                )
            }

            else -> {

                // Same root type requirement as the pos 0 branch, applied to the other stub's
                // layout.
                val root = inflated as ConstraintLayout
                // These ids belong to the layout of the non-zero stub; none of the i_suggestion_*
                // ids are searched here.
                val i_donkey_1 = Analytics.findViewOrNull<TextView>(R.id.i_donkey_1, inflated)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflated.resources.getResourceName(
                                R.id.i_donkey_1
                            )
                        )
                    )
                // Second view of this layout, same failure rule.
                val i_donkey_2 = Analytics.findViewOrNull<TextView>(R.id.i_donkey_2, inflated)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflated.resources.getResourceName(
                                R.id.i_donkey_2
                            )
                        )
                    )
                // Third view, same failure rule.
                val i_donkey_3 = Analytics.findViewOrNull<TextView>(R.id.i_donkey_3, inflated)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflated.resources.getResourceName(
                                R.id.i_donkey_3
                            )
                        )
                    )
                // Fourth view, same failure rule.
                val i_donkey_4 = Analytics.findViewOrNull<TextView>(R.id.i_donkey_4, inflated)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflated.resources.getResourceName(
                                R.id.i_donkey_4
                            )
                        )
                    )
                // Fifth view, same failure rule.
                val i_donkey_5 = Analytics.findViewOrNull<TextView>(R.id.i_donkey_5, inflated)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflated.resources.getResourceName(
                                R.id.i_donkey_5
                            )
                        )
                    )
                // Sixth view, same failure rule.
                val i_donkey_6 = Analytics.findViewOrNull<TextView>(R.id.i_donkey_6, inflated)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            inflated.resources.getResourceName(
                                R.id.i_donkey_6
                            )
                        )
                    )
                // Seventh view; the eighth is looked up inline below.
                val i_donkey_7 =
                    Analytics.findViewOrNull<TextView>(R.id.i_donkey_7, inflated)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflated.resources.getResourceName(
                                    R.id.i_donkey_7
                                )
                            )
                        )

                // Assigned only after all eight views are found, including i_donkey_8 inside the
                // argument list, so a failed lookup leaves suggestionBinding untouched.
                fragment.suggestionBinding = FeedbackBinding(
                    root,
                    i_donkey_1,
                    i_donkey_2,
                    i_donkey_3,
                    i_donkey_4,
                    i_donkey_5,
                    i_donkey_6,
                    i_donkey_7,
                    Analytics.findViewOrNull(R.id.i_donkey_8, inflated)
                        ?: throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                inflated.resources.getResourceName(R.id.i_donkey_8)
                            )
                        )
                )
            }
        }
    }

}
