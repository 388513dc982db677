/*
 * Handles a row click according to kind. Kind 0 toggles the single selection in a
 * SoundListAdapter. Any other kind handles a FileAdapter row: it opens the file while nothing is
 * selected, or else toggles the row in the shared selection.
 */
package app.preview.video

import android.view.View
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.FileAdapter
import app.gallery.FileViewHolder
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.savedImages.data.FileData

internal class ItemClickListener(
    private val owner: RecyclerView.Adapter<*>,
    private val first: Any,
    private val second: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View,) : Unit {
        // The casts throw ClassCastException if owner, first and second are not the types expected
        // for this kind.
        when (kind) {
            0 -> {
                owner as SoundListAdapter
                first as SoundViewHolder
                second as SoundModel
                val oldPosition: Int = owner.selectedPosition
                // Clicking another row selects it and reports its song and holder. Clicking the
                // already selected row resets selection to -1 and reports nulls.
                if (owner.selectedPosition != first.absoluteAdapterPosition) {
                    owner.selectedPosition = first.absoluteAdapterPosition
                    owner.notifyItemChanged(owner.selectedPosition)
                    owner.onItemClick(second, first)
                } else {
                    owner.selectedPosition = -1
                    owner.notifyItemChanged(oldPosition)
                    owner.onItemClick(null, null)
                }
                // Redraws the previously selected row, if there was one, so its highlight goes
                // away. For example, moving from row 2 to row 5 redraws 5 and then 2.
                if (oldPosition != -1) owner.notifyItemChanged(oldPosition)

            }
            else -> {
                owner as FileAdapter
                first as FileData
                second as FileViewHolder
                val selectedItems = FileAdapter.selectedItems

                // With an empty shared selection a click opens the item and passes its image view.
                // Otherwise it adds or removes the item in FileAdapter.selectedItems, publishes
                // the new count, redraws the row and calls onOpenFile.
                if (selectedItems.isEmpty()) {
                    owner.onItemClick(first, (second.binding.imageView as ImageFilterView))
                } else {
                    if (selectedItems.contains(first)) {
                        selectedItems.remove(first)
                        FileAdapter.selectedCount.setValue(selectedItems.size)
                        owner.notifyItemChanged(second.bindingAdapterPosition)
                        owner.onOpenFile()
                    } else {
                        selectedItems.add(first)
                        FileAdapter.selectedCount.setValue(selectedItems.size)
                        owner.notifyItemChanged(second.bindingAdapterPosition);
                        owner.onOpenFile()
                    }
                }

            }
        }
    }
}
