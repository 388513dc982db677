/*
 * Handles a long press on a file cell. When nothing is selected yet, it makes that file the first
 * selection, updates the shared count and calls onSelectionStarted. It returns false, so the long
 * click is reported as not consumed.
 */
package app.gallery

import android.view.View
import com.example.timewarpscan.ui.savedImages.data.FileData

class ItemLongClickListener (private val item: FileData, private val adapter: FileAdapter) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // A long press starts selection mode only while nothing is selected
        if (FileAdapter.selectedItems.isEmpty()) {
            FileAdapter.selectedItems.add(item)
            FileAdapter.selectedCount.setValue(
                FileAdapter.selectedItems.size)
            adapter.onSelectionStarted()
        }
        return false
    }
}
