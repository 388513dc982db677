/*
 * Shows a fixed list of saved files as thumbnail cells and tracks which of them are selected. Each
 * cell is inflated from a layout, and its required child views are looked up and null-checked
 * before they are wrapped in a binding. Binding loads the file with Glide, shows or hides a video
 * badge using Analytics.isVideo, and attaches long-press and tap listeners. Selection lives in the
 * companion object, so every FileAdapter instance shares it. While anything is selected, each
 * bound cell shows its checkbox, checked when its file is in the list. Checkboxes only follow a
 * selection change once the cells are bound again.
 */
package app.gallery

import com.bumptech.glide.load.engine.DiskCacheStrategy
import analytics.Analytics
import bindings.VideoViewBinding
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import app.anim.AppUtils
import app.preview.video.ItemClickListener
import com.bumptech.glide.Glide
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.data.FileData
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory

/**
 * ItemLongClickListener calls onSelectionStarted when a long press makes the first selection.
 */
class FileAdapter(val items: List<FileData>, val onSelectionStarted: () -> Any?, val onOpenFile: () -> Any?, val onItemClick: (Any?, Any?) -> Any?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Selection shared by all file adapters
    companion object {
        /**
         * Membership is tested with contains, so it relies on FileData equality; because the list
         * is shared, clearing it affects every adapter at once.
         */
        val selectedItems = mutableListOf<FileData>()
        /**
         * Starts at 0, and the long-press listener sets it to the list's size; LiveData.setValue
         * must be called on the main thread.
         */
        val selectedCount = MutableLiveData(0)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every new cell inflates the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.saved_file_item, parent, false)
        // Id of the child view that is checked next, reported if it is missing
        var missingId = R.id.bgView
        val imageFilterView = Analytics.findChildViewById(R.id.bgView, view) as ImageFilterView?
        if (imageFilterView != null) {
            missingId = R.id.imageCheckBox
            val imageCheckBox = Analytics.findChildViewById(R.id.imageCheckBox, view) as CheckBox?
            if (imageCheckBox != null) {
                missingId = R.id.imageThumb
                val image = Analytics.findChildViewById(R.id.imageThumb, view) as ImageFilterView?
                if (image != null) {
                    missingId = R.id.topImageFilter
                    val secondaryImageFilterView = Analytics.findChildViewById(R.id.topImageFilter, view) as ImageFilterView?
                    if (secondaryImageFilterView != null) {
                        missingId = R.id.videoIcon
                        val videoIcon = Analytics.findChildViewById(R.id.videoIcon, view) as ImageView?
                        if (videoIcon != null) {
                            val layout = view as ConstraintLayout
                            val binding = VideoViewBinding(
                                layout,
                                imageFilterView,
                                imageCheckBox,
                                image,
                                secondaryImageFilterView,
                                videoIcon,
                                7
                            )
                            return FileViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // Resources.getResourceName turns the numeric id into its full resource name for the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as FileViewHolder
        val item = items[position]
        val binding = holder.binding
        // The image is decoded at 120 by 170 pixels rather than at the source size, and both disk
        // and memory caches stay enabled, so rebinding a cell reuses the cached thumbnail.
        val request = Glide.with(binding.image as ImageFilterView)
            .`as`(Drawable::class.java)
            .load(item.file)
            .override(120, 170)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
        // A cross-fade fades the new thumbnail over whatever the recycled view showed before.
        val transitionOptions = DrawableTransitionOptions()
        val crossFade = DrawableCrossFadeFactory.Builder()
        transitionOptions.crossFade(crossFade.build())
        request.transition(transitionOptions).into(binding.image as ImageFilterView)
        // The badge is set on every bind because recycled cells keep the previous file's state.
        if (Analytics.isVideo(item.file)) {
            AppUtils.show(binding.videoIcon as ImageView)
        } else {
            AppUtils.hide(binding.videoIcon as ImageView)
        }
        val adapter = holder.adapter
        (binding.image as ImageFilterView).setOnLongClickListener(ItemLongClickListener(item, adapter))
        (binding.image as ImageFilterView).setOnClickListener(ItemClickListener(adapter, item, holder, 1))
        // An empty shared list means selection mode is off, so no checkbox shows even for cells
        // bound earlier while selection was on.
        if (selectedItems.isNotEmpty()) {
            AppUtils.show(binding.imageCheckBox as CheckBox)
            (binding.imageCheckBox as CheckBox).isChecked = selectedItems.contains(item)
        } else {
            AppUtils.hide(binding.imageCheckBox as CheckBox)
        }
    }
}
