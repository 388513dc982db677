/*
 * Holds the eight option text views of a feedback options layout plus its root. It does no
 * lookups; the caller passes views already found. The constructor stores each one under two names,
 * an ordinal one and a numbered one, so either set of fields can be read.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of R.layout.feedback_issue_options and R.layout.feedback_suggestion_options (hand-written view binding).
 * Built by app.feedback.listeners.BindingInflateListener when a stub inflates; app.databinding.FeedbackBinding is
 * this class under the name the listeners use, so option1..option8 are firstOption..eighthOption.
 */
public final class FeedbackOptionsBinding {
    public final ConstraintLayout root;
    public final TextView firstOption;
    public final TextView secondOption;
    public final TextView thirdOption;
    public final TextView fourthOption;
    public final TextView fifthOption;
    public final TextView sixthOption;
    public final TextView seventhOption;
    public final TextView eighthOption;
    public final TextView option1;
    public final TextView option2;
    public final TextView option3;
    public final TextView option4;
    public final TextView option5;
    public final TextView option6;
    public final TextView option7;
    public final TextView option8;

    public FeedbackOptionsBinding(ConstraintLayout root, TextView option1, TextView option2, TextView option3,
            TextView option4, TextView option5, TextView option6, TextView option7, TextView option8) {
        this.root = root;
        // The chained assignment stores the same reference in both fields, so firstOption and
        // option1 are always the same TextView. A null argument makes both fields null, since
        // nothing here checks the inputs.
        this.firstOption = this.option1 = option1;
        this.secondOption = this.option2 = option2;
        this.thirdOption = this.option3 = option3;
        this.fourthOption = this.option4 = option4;
        this.fifthOption = this.option5 = option5;
        this.sixthOption = this.option6 = option6;
        this.seventhOption = this.option7 = option7;
        this.eighthOption = this.option8 = option8;
    }

    /**
     * Returns the ConstraintLayout that was passed in. This class does not implement ViewBinding,
     * so it cannot be used where that interface is expected.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
