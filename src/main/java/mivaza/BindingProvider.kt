/*
 * Builds one of three view objects for a SwipeCameraFilters fragment on each invoke, chosen by the
 * kind given at construction. Kind 0 inflates the filters layout and wraps it with two required
 * children. Kind 1 puts the fragment's existing home dialog binding root into a new AlertDialog.
 * Any other kind inflates the premium dialog layout and needs ten child lookups to succeed before
 * it builds a HomeDialogBinding. A missing view is reported as a NullPointerException naming its
 * resource, and since the result is typed Any, callers must cast it to the type that matches their
 * kind.
 */
package mivaza

import android.app.AlertDialog
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import databinding.AuxBinding
import databinding.HomeDialogBinding
import utils.Analytics

class BindingProvider(
    private val filters: SwipeCameraFilters,
    private val kind: Int,
) : () -> Any {

    /**
     * Kind 0 and the fallback branch inflate a fresh view tree on every call, and nothing is
     * cached here.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Passing a null parent with attachToParent false leaves the root detached and
                // without parent-derived layout params, so whoever uses the binding must attach
                // it.
                val root = filters.layoutInflater
                    .inflate(R.layout.fragment_swipe_camera_filters, null, false)
                // A null lookup result becomes an exception whose message holds the full resource
                // name returned by getResourceName, so the log shows exactly which ID the layout
                // lacks.
                val overlay = Analytics.findChildViewById(R.id.overlayTouch, root) as View?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${root.resources.getResourceName(R.id.overlayTouch)}"
                    )
                val pager = Analytics.findChildViewById(R.id.pager, root) as ViewPager2?
                    ?: throw NullPointerException(
                        "Missing required view with ID: ${root.resources.getResourceName(R.id.pager)}"
                    )
                // The cast assumes the layout's root element is a ConstraintLayout. Any other root
                // throws ClassCastException here, after both child checks have passed.
                return AuxBinding(root as ConstraintLayout, overlay, pager)
            }
            1 -> {
                // The builder takes its context from the binding's root view, so homeDialogBinding
                // must already be set before kind 1 is invoked. That same root then becomes the
                // dialog's content.
                val dialogBuilder = AlertDialog.Builder(filters.homeDialogBinding.rootView.context)
                return dialogBuilder.setView(filters.homeDialogBinding.rootView).create()
            }
            else -> {
                // Lookups are checked in order and the first missing one throws, so the message
                // names only the earliest absent view. For example, if btnGoPremium is present but
                // closeHomeDialog is missing, only closeHomeDialog is reported.
                val inflate = filters.layoutInflater
                    .inflate(R.layout.fragment_home_premium_dialog, null, false)
                val btnSettings = Analytics.findChildViewById(R.id.btnGoPremium, inflate) as TextView?
                if (btnSettings != null) {
                    val clearFilter = Analytics.findChildViewById(R.id.closeHomeDialog, inflate) as ImageView?
                    if (clearFilter != null) {
                        val main = Analytics.findChildViewById(R.id.homeOptionsScroll, inflate) as HorizontalScrollView?
                        if (main != null) {
                            val session = Analytics.findChildViewById(R.id.horizontalOption, inflate) as TextView?
                            if (session != null) {
                                val container = Analytics.findChildViewById(R.id.itemsContainer, inflate) as ConstraintLayout?
                                if (container != null) {
                                    // This cast runs only after five lookups have succeeded, so a
                                    // wrong root type shows up after those checks rather than
                                    // first.
                                    val root = inflate as ConstraintLayout
                                    val adView = Analytics.findChildViewById(R.id.nativeAdContainer, inflate) as NativeAdView?
                                    if (adView != null) {
                                        val fill = Analytics.findChildViewById(R.id.promoDeformOption, inflate) as TextView?
                                        if (fill != null) {
                                            val focus = Analytics.findChildViewById(R.id.tvVertical, inflate) as TextView?
                                            if (focus != null) {
                                                val fullScreenTrigger = Analytics.findChildViewById(R.id.waterfallOption, inflate) as TextView?
                                                if (fullScreenTrigger != null) {
                                                    val footerText = Analytics.findChildViewById(R.id.waterfallOption2, inflate) as TextView?
                                                    if (footerText != null) {
                                                        return HomeDialogBinding(
                                                            root, btnSettings, clearFilter, session, adView,
                                                            fill, focus, fullScreenTrigger, footerText
                                                        )
                                                    }
                                                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.waterfallOption2)))
                                                }
                                                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.waterfallOption)))
                                            }
                                            throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.tvVertical)))
                                        }
                                        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.promoDeformOption)))
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.nativeAdContainer)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.itemsContainer)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.horizontalOption)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.homeOptionsScroll)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.closeHomeDialog)))
                }
                // Reached only when btnGoPremium is missing. Each throw sits at the nesting depth
                // of the lookup it reports.
                throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(R.id.btnGoPremium)))
            }
        }
    }
}
