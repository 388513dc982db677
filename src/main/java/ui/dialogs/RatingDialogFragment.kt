/*
 * Inflates the rate layout into a binding that is held only from onCreateView to onDestroyView,
 * and wires the rating bar and submit button to listeners that receive this fragment.
 */
package ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.DialogRateUsBinding

/**
 * The rate dialog: stars with a face per rating (RatingChangeListener) and a submit button (ClickHandler kind 0:
 * four stars or more open the store page, fewer open feedback).
 */
class RatingDialogFragment : DialogFragment() {
    var binding: DialogRateUsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false lets the fragment manager add the returned root to the container itself.
        val b = DialogRateUsBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, nothing is wired.
        val b = binding ?: return
        b.ratingBar.onRatingBarChangeListener = RatingChangeListener(this)
        b.btnRateSubmit.setOnClickListener(ClickHandler(0, this, null))
    }

    override fun onDestroyView() {
        // Dropping the binding lets the old views be collected while the fragment instance lives
        // on, for example on the back stack.
        binding = null
        super.onDestroyView()
    }
}
