/*
 * Packs several zero-argument actions for ImageViewerFragment into one Function0 chosen by id.
 * These actions build the viewer's listener or callback, collect the repository's files, bind the
 * viewer layout, and share or delete the visible image. Each invoke reads the fragment's current
 * state, so its result depends on when it runs. The share and delete branches return Unit and work
 * only through side effects. Nothing is cached, so every call for id 1 or 2 builds a new list or a
 * newly inflated view.
 */
package app.imageview

import com.example.timewarpscan.ui.core.MainActivity as HostActivity
import databinding.DialogBinding
import databinding.ViewBindingHolder
import android.app.AlertDialog
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import ui.dialogs.ClickHandler
import analytics.Analytics
import kotlin.jvm.internal.Lambda

class ImageViewerAction(
    val fragment: ImageViewerFragment,
    val id: Int
) :
    Lambda<Any?>(0), Function0<Any?> {
    // id selects which value or action of the image viewer this lambda stands for
    override operator fun invoke(): Any? {
        return when (id) {
            0 -> ImageViewerListener(fragment)

            // Flattens each group's files into one mutable list in repository order; empty groups
            // add nothing.
            1 -> fragment.viewModel.repository.listForBase().flatMap { it.files }.toMutableList()

            2 -> {
                val view = fragment.layoutInflater.inflate(R.layout.fragment_image_viewer, null, false)
                // missingId is moved forward before each lookup, so when a required child is
                // absent, the exception names exactly the first missing view. For example, it
                // names ivDelete when ivBack exists but ivDelete does not.
                var missingId = R.id.imagePreviewCount
                if (Analytics.findChildViewById(R.id.imagePreviewCount, view) as TextView? != null) {
                    missingId = R.id.ivBack
                    val firstIcon = Analytics.findChildViewById(R.id.ivBack, view) as ImageView?
                    if (firstIcon != null) {
                        missingId = R.id.ivDelete
                        val secondIcon = Analytics.findChildViewById(R.id.ivDelete, view) as ImageView?
                        if (secondIcon != null) {
                            missingId = R.id.ivShare
                            val thirdIcon = Analytics.findChildViewById(R.id.ivShare, view) as ImageView?
                            if (thirdIcon != null) {
                                missingId = R.id.logoIcon
                                if (Analytics.findChildViewById(R.id.logoIcon, view) as ImageView? != null) {
                                    // The root is cast only after the first four lookups succeed.
                                    // imagePreviewCount, logoIcon and topContainer are checked for
                                    // presence but are not passed to the holder.
                                    val layout = view as ConstraintLayout
                                    missingId = R.id.nativeAdContainer
                                    val nativeAdContainer = Analytics.findChildViewById(R.id.nativeAdContainer, view) as NativeAdView?
                                    if (nativeAdContainer != null) {
                                        missingId = R.id.recyclerView
                                        val recyclerView = Analytics.findChildViewById(R.id.recyclerView, view) as RecyclerView?
                                        if (recyclerView != null) {
                                            missingId = R.id.topContainer
                                            if (Analytics.findChildViewById(R.id.topContainer, view) as ConstraintLayout? != null) {
                                                return ViewBindingHolder(layout, firstIcon, secondIcon, thirdIcon, nativeAdContainer, recyclerView)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }

            3 -> {
                Analytics.logEvent(fragment, "file_share_clk")
                try {
                    val layoutManager = fragment.layoutManager
                    // A position outside files, or a context that is not HostActivity, throws
                    // inside the try and is only logged, so a failed share never reaches the
                    // caller.
                    val position = layoutManager.findLastVisibleItemPosition()
                    val context = fragment.context
                    if (context != null) {
                        val file = fragment.files[position].file
                        Analytics.shareFile(context as HostActivity, file)
                    }
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
                Unit
            }

            4 -> {
                Analytics.logEvent(fragment, "file_delete_clk")

                // A new dialog layout is inflated on every delete click, so the listeners attached
                // below belong only to this dialog instance.
                val dialogBinding = DialogBinding.inflate(fragment.layoutInflater)
                dialogBinding.message.text =
                    fragment.context?.getString(R.string.do_you_really_want_to_delete_this_image)
                val dialog = AlertDialog.Builder(fragment.binding.root.context)
                    .setView(dialogBinding.root)
                    .create()

                dialogBinding.btnDelete.setOnClickListener(ClickHandler(1, fragment, dialog))

                dialogBinding.btnClose.setOnClickListener(DialogClickListener(dialog, 0))

                // This is set before show so that the window's default background never appears
                // around the inflated layout.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()
                Unit
            }

            else -> ImageViewerCallback(fragment, 0)
        }
    }
}
