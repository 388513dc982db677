/*
 * Supplies PremiumFragment with one of two objects chosen by index, as a Function0, so the object
 * is built only when invoke is called. For index 0 it inflates the premium layout and checks every
 * required child view in turn. It then assembles a FragmentPremiumBinding from seventeen of them,
 * or throws with the resource name of the first one absent. Any other index wraps the activity
 * window and its decor view in a WindowDecor.
 */
package app.premium

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.MediaFiles
import app.window.WindowDecor
import com.example.timewarpscan.R
import com.example.timewarpscan.databinding.FragmentPremiumBinding
import com.example.timewarpscan.ui.premium.PremiumFragment

class PremiumBindingProvider(
    private val fragment: PremiumFragment,
    private val index: Int
) : Function0<Any?> {

    // Index 0 inflates and binds the premium layout; any other index gives the window decor
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // The layout is inflated with a null parent and attachToRoot false, so the view is
                // returned unattached. Its root is later cast to ConstraintLayout.
                val view = fragment.layoutInflater.inflate(2131558500, null, false)
                // id is reassigned just before each lookup. When a lookup returns null,
                // return@bind leaves the block with id still holding the failing id, and that id
                // builds the error message.
                var id = 2131362066
                run bind@{
                    val priceLabel = MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362143
                    // Lookups whose result is discarded still act as presence checks: a missing
                    // view aborts the binding like any other.
                    MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362151
                    val closeBtn = MediaFiles.findChildViewById<ImageView>(id, view) ?: return@bind
                    id = 2131362208
                    val firstView = MediaFiles.findChildViewById<View>(id, view) ?: return@bind
                    id = 2131362209
                    val secondView = MediaFiles.findChildViewById<View>(id, view) ?: return@bind
                    id = 2131362296
                    MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362297
                    MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362298
                    MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362367
                    MediaFiles.findChildViewById<ImageView>(id, view) ?: return@bind
                    id = 2131362370
                    MediaFiles.findChildViewById<ImageView>(id, view) ?: return@bind
                    id = R.id.itemsContainer
                    MediaFiles.findChildViewById<ConstraintLayout>(id, view) ?: return@bind
                    id = 2131362426
                    MediaFiles.findChildViewById<LinearLayout>(id, view) ?: return@bind
                    // If the inflated root is not a ConstraintLayout, this cast throws
                    // ClassCastException rather than the NullPointerException below.
                    val rootLayout = view as ConstraintLayout
                    id = 2131362662
                    val firstLayout = MediaFiles.findChildViewById<LinearLayout>(id, view) ?: return@bind
                    id = 2131362663
                    val firstText = MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362664
                    val secondText = MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362753
                    val thirdText = MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362754
                    val fourthText = MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362799
                    MediaFiles.findChildViewById<ConstraintLayout>(id, view) ?: return@bind
                    id = 2131362800
                    MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362801
                    MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = R.id.promoDeformOption
                    val secondLayout = MediaFiles.findChildViewById<ConstraintLayout>(id, view) ?: return@bind
                    id = 2131362819
                    val periodText = MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = 2131362992
                    MediaFiles.findChildViewById<ImageView>(id, view) ?: return@bind
                    id = 2131362993
                    MediaFiles.findChildViewById<ImageView>(id, view) ?: return@bind
                    id = 2131362994
                    MediaFiles.findChildViewById<ImageView>(id, view) ?: return@bind
                    id = 2131363047
                    val priceText = MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = R.id.weekly
                    val fifthText = MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = R.id.weeklyAmount
                    val sixthText = MediaFiles.findChildViewById<TextView>(id, view) ?: return@bind
                    id = R.id.weeklyplan
                    val thirdLayout = MediaFiles.findChildViewById<LinearLayout>(id, view) ?: return@bind
                    id = 2131363107
                    val fourthLayout = MediaFiles.findChildViewById<LinearLayout>(id, view) ?: return@bind
                    // Reaching here means every lookup succeeded, and returning from invoke skips
                    // the throw after the block. The argument order must match the binding
                    // constructor's parameter order.
                    return FragmentPremiumBinding(
                        rootLayout, priceLabel, closeBtn, firstView,
                        secondView, firstLayout, firstText, secondText, thirdText,
                        fourthText, secondLayout, periodText, priceText, fifthText,
                        sixthText, thirdLayout, fourthLayout
                    )
                }
                // getResourceName throws Resources.NotFoundException if the failing id has no
                // entry in the view's resources.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            else -> {
                // Returns null when the fragment has no activity or the activity has no window.
                fragment.activity?.window?.let { WindowDecor(it, it.decorView) }
            }
        }
    }
}
