package mivaza

import android.app.AlertDialog
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import databinding.AuxBinding
import databinding.HomeDialogBinding
import utils.Analytics

/**
 * The result type depends on kind: 0 gives AuxBinding, 1 an AlertDialog, any other value
 * HomeDialogBinding; callers must cast accordingly.
 */
class BindingProvider(
    private val filters: SwipeCameraFilters,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Inflated with a null parent, so the root's layout_ attributes are not applied
                // until it is attached somewhere.
                val root = filters.layoutInflater
                    .inflate(2131558506, null, false)
                // A missing required view fails fast with a NullPointerException naming its
                // resource instead of yielding a half-built binding.
                val overlay = Analytics.findChildViewById(2131362699, root) as View?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${root.resources.getResourceName(2131362699)}"
                    )
                val pager = Analytics.findChildViewById(2131362700, root) as ViewPager2?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${root.resources.getResourceName(2131362700)}"
                    )
                // The layout's root must be a ConstraintLayout or this cast throws
                // ClassCastException.
                return AuxBinding(root as ConstraintLayout, overlay, pager)
            }
            1 -> {
                // The dialog wraps the already-inflated home view and takes its context from it;
                // that view must not already have a parent when the dialog attaches it.
                val dialogBuilder = AlertDialog.Builder(filters.homeDialogBinding.rootView.context)
                return dialogBuilder.setView(filters.homeDialogBinding.rootView).create()
            }
            else -> {
                val inflate = filters.layoutInflater
                    .inflate(2131558495, null, false)
                // The lookups run in a fixed order and the first missing one throws, so only that
                // ID is reported even if several are absent.
                val btnSettings = Analytics.findChildViewById(2131362078, inflate) as TextView?
                if (btnSettings != null) {
                    val clearFilter = Analytics.findChildViewById(2131362153, inflate) as ImageView?
                    if (clearFilter != null) {
                        val main = Analytics.findChildViewById(2131362349, inflate) as HorizontalScrollView?
                        if (main != null) {
                            val session = Analytics.findChildViewById(2131362350, inflate) as TextView?
                            if (session != null) {
                                val container = Analytics.findChildViewById(2131362381, inflate) as ConstraintLayout?
                                if (container != null) {
                                    // Here too the root must be a ConstraintLayout; any other root
                                    // type throws ClassCastException.
                                    val root = inflate as ConstraintLayout
                                    val adView = Analytics.findChildViewById(2131362702, inflate) as NativeAdView?
                                    if (adView != null) {
                                        val fill = Analytics.findChildViewById(2131362818, inflate) as TextView?
                                        if (fill != null) {
                                            val focus = Analytics.findChildViewById(2131363070, inflate) as TextView?
                                            if (focus != null) {
                                                val fullScreenTrigger = Analytics.findChildViewById(2131363090, inflate) as TextView?
                                                if (fullScreenTrigger != null) {
                                                    val footerText = Analytics.findChildViewById(2131363092, inflate) as TextView?
                                                    if (footerText != null) {
                                                        return HomeDialogBinding(
                                                            root, btnSettings, clearFilter, session, adView,
                                                            fill, focus, fullScreenTrigger, footerText
                                                        )
                                                    }
                                                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131363092)))
                                                }
                                                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131363090)))
                                            }
                                            throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131363070)))
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131362818)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131362702)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131362381)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131362350)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131362349)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131362153)))
                }
                // Each throw sits just after the block of the lookup it reports; this last one
                // pairs with the outermost check.
                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(2131362078)))
            }
        }
    }
}
