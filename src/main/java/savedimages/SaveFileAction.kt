/*
 * A no-argument function whose work is picked by the type code given at construction. Code 0
 * updates native-ad visibility, 1 builds the grouped-file adapter, 2 makes a back callback, 3
 * inflates and binds the screen layout, 4 exports the selection, 5 asks to delete it, and 6 or any
 * other code navigates. Branches that only act return Unit. Selection and filter state are shared
 * through static members of FileAdapter and SaveFileFragment.
 */
package savedimages

import android.app.AlertDialog
import android.os.Build
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import adflags.AdFlags
import app.anim.hide
import app.anim.show
import app.databinding.DialogBinding
import app.databinding.SaveFileBinding
import app.datastore.DataStoreLambda
import app.gallery.DateGroupAdapter
import app.gallery.FileAdapter
import com.example.timewarpscan.ui.core.MainActivity as HostActivity
import app.imageview.DismissClickListener
import app.paging.DispatchLambda
import app.utils.exportFiles
import app.utils.findChildViewById
import app.utils.isImageFile
import app.utils.isVideoFile
import app.utils.navigateTo
import app.utils.trackEvent
import app.video2.DebugUtils
import ui.dialogs.ClickHandler
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import kotlin.jvm.internal.Lambda

/**
 * Lambda with arity 0 plus Function0 lets an instance be passed wherever a () -> Any is expected.
 */
class SaveFileAction(private val fragment: SaveFileFragment, private val type: Int) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                // Show the native ad only when enough matching files exist
                val filter = SaveFileFragment.selectedFilter
                val binding = fragment.binding

                // Visibility is recomputed only while something is selected; with an empty
                // selection the ad container is left as it is.
                if (FileAdapter.selectedItems.any()) {
                    val allFiles = fragment.groupList.flatMap { it.files }.map { it.file }

                    // Counts every file in every group, ignoring the filter; for example, 2 files
                    // in total hides the ad whatever the user's status.
                    if (allFiles.size < 3) {
                        binding.nativeAdContainer.hide()
                        return Unit
                    }

                    if (!AdFlags.isPremium) {
                        val isAllSelected = binding.radioButton.isChecked
                        val adContainer = binding.nativeAdContainer
                        // For non-premium users, the all filter shows the ad. Otherwise the photos
                        // filter needs at least 3 image files, or the videos filter at least 3
                        // video files. Example: photos checked with 5 files of which 2 are images
                        // falls through and hides the ad.
                        if (isAllSelected) {
                            adContainer.show()
                        } else {
                            if (binding.radioButton1.isChecked) {
                                val imageFiles = fragment.groupList.flatMap { it.files }.map { it.file }.filter { it.isImageFile() }
                                if (imageFiles.size >= 3) {
                                    adContainer.show()
                                    return Unit
                                }
                            }
                            if (binding.radioButton2.isChecked) {
                                val videoFiles = fragment.groupList.flatMap { it.files }.map { it.file }.filter { it.isVideoFile() }
                                if (videoFiles.size >= 3) {
                                    adContainer.show()
                                    return Unit
                                }
                            }
                            adContainer.hide()
                        }
                    } else {
                        // Handle premium state - hide native ad container
                        binding.nativeAdContainer.hide()
                    }
                }
                Unit
            }
            // Passes a new type-0 action, which is the ad-visibility branch, and a DispatchLambda
            // with code 3.
            1 -> {
                // Adapter for the grouped files
                DateGroupAdapter(
                    SaveFileAction(fragment, 0),
                    DispatchLambda(fragment, 3)
                )
            }
            2 -> SaveFileBackCallback(fragment)
            3 -> {
                // Inflate the fragment layout and bind its views
                val view = fragment.layoutInflater.inflate(R.layout.save_file_layout, null, false)
                // id always names the view being looked up. When a lookup returns null,
                // return@bind leaves the block with id still naming that view, and the exception
                // below reports it. Example: a missing ivShare leaves id at R.id.ivShare.
                var id = R.id.allFilter
                run bind@{
                    val radioButton = findChildViewById(R.id.allFilter, view) as RadioButton? ?: return@bind
                    id = R.id.buttonLinearLayout
                    val radioGroup = findChildViewById(R.id.buttonLinearLayout, view) as RadioGroup? ?: return@bind
                    id = R.id.imageTitleIcon
                    // Some views are only checked for presence and are not passed to the binding.
                    findChildViewById(R.id.imageTitleIcon, view) as ImageView? ?: return@bind
                    id = R.id.ivBack
                    findChildViewById(R.id.ivBack, view) as ImageView? ?: return@bind
                    id = R.id.ivDelete
                    val ivDelete = findChildViewById(R.id.ivDelete, view) as ImageView? ?: return@bind
                    id = R.id.ivShare
                    val ivShare = findChildViewById(R.id.ivShare, view) as ImageView? ?: return@bind
                    // The root is cast directly, so a root that is not a ConstraintLayout throws
                    // ClassCastException rather than the missing-view error.
                    val root = view as ConstraintLayout
                    id = R.id.nativeAdContainer
                    val nativeAdContainer = findChildViewById(R.id.nativeAdContainer, view) as NativeAdView? ?: return@bind
                    id = R.id.photosFilter
                    val radioButton1 = findChildViewById(R.id.photosFilter, view) as RadioButton? ?: return@bind
                    id = R.id.placeholder
                    val innerLayout = findChildViewById(R.id.placeholder, view) as ConstraintLayout? ?: return@bind
                    id = R.id.premiumIcon
                    val premiumIcon = findChildViewById(R.id.premiumIcon, view) as ImageView? ?: return@bind
                    id = R.id.recyclerView
                    val recyclerView = findChildViewById(R.id.recyclerView, view) as RecyclerView? ?: return@bind
                    id = R.id.selectAllButton
                    val imageView = findChildViewById(R.id.selectAllButton, view) as ImageView? ?: return@bind
                    id = R.id.textView
                    findChildViewById(R.id.textView, view) as TextView? ?: return@bind
                    id = R.id.textView2
                    findChildViewById(R.id.textView2, view) as TextView? ?: return@bind
                    id = R.id.titleText
                    findChildViewById(R.id.titleText, view) as TextView? ?: return@bind
                    id = R.id.topContainer
                    findChildViewById(R.id.topContainer, view) as ConstraintLayout? ?: return@bind
                    id = R.id.tryCameraBtn
                    val textView = findChildViewById(R.id.tryCameraBtn, view) as TextView? ?: return@bind
                    id = R.id.videosFilter
                    val radioButton2 = findChildViewById(R.id.videosFilter, view) as RadioButton? ?: return@bind
                    // Returns from invoke itself, so the code after the block runs only when a
                    // lookup failed.
                    return SaveFileBinding(
                        root, radioButton, radioGroup, ivDelete, ivShare, nativeAdContainer, radioButton1,
                        innerLayout, premiumIcon, recyclerView, imageView, textView, radioButton2
                    )
                }
                // The message carries the full resource name of the view that was missing.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            4 -> {
                try {
                    // Export runs only when the fragment has a context, which is cast to the host
                    // activity; the selection is cleared either way.
                    fragment.context?.let { context ->
                        exportFiles(context as HostActivity, FileAdapter.selectedItems.map { it.file }.toMutableList())
                    }
                    FileAdapter.selectedItems.clear()
                    FileAdapter.selectedCount.value = 0
                    fragment.adapter.notifyDataSetChanged()
                } catch (throwable: Throwable) {
                    DebugUtils.logDebug(throwable.localizedMessage)
                }
                Unit
            }
            5 -> {
                val filter = SaveFileFragment.selectedFilter
                // The selected files are copied into a new list now, so the delete request or
                // dialog acts on the selection as it was when this branch ran.
                val selectedFiles = FileAdapter.selectedItems.map { it.file }

                // On API 30 and above, deletion goes through fragment.requestDelete, and
                // runCatching discards any failure. Older versions show a confirmation dialog
                // instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    runCatching {
                        val context = fragment.binding.root.context
                        fragment.requestDelete(context, selectedFiles)
                    }
                } else {
                    // Inflate Custom Delete Dialog
                    val dialogBinding = DialogBinding.inflate(fragment.layoutInflater)
                    dialogBinding.messageText.text = fragment.context?.getString(R.string.are_you_sure_you_want_to_delete_the_selected_file)
                    val dialog = AlertDialog.Builder(fragment.binding.root.context).setView(dialogBinding.root).create()

                    // Confirm hands the snapshot of selected files to a DataStoreLambda with code
                    // 4, wrapped in ClickHandler with the dialog; cancel uses DismissClickListener
                    // on the same dialog.
                    dialogBinding.confirmButton.setOnClickListener(ClickHandler(4, DataStoreLambda(4 , fragment , selectedFiles), dialog))
                    dialogBinding.cancelButton.setOnClickListener(DismissClickListener(dialog, 1))

                    // A transparent window background lets the custom layout's own shape show
                    // instead of the default dialog frame.
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    dialog.show()
                }
                Unit
            }
            6 -> {
                // Navigates from the saved-files destination along the action to the splash
                // screen.
                NavHostFragment.findNavController(fragment).navigateTo(R.id.saveFileFragment, R.id.action_saveFileFragment_to_splashFragment)
                Unit
            }
            else -> {
                // Any unlisted type resets the filter to 0 and clears the radio group, logs a
                // camera-click event, then navigates to the editor.
                SaveFileFragment.selectedFilter = 0
                fragment.binding.radioGroup.clearCheck()
                fragment.trackEvent("cam_clk_from_bottom_bar")
                NavHostFragment.findNavController(fragment).navigateTo(R.id.saveFileFragment, R.id.editor)
                Unit
            }
        }
    }
}
