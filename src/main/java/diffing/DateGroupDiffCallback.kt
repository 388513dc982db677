/*
 * Tells DiffUtil how to compare saved-file day groups. The date decides identity, so a day that
 * gains or loses files is updated in place rather than removed and reinserted. equals decides
 * whether the contents changed.
 */
package diffing

import androidx.recyclerview.widget.DiffUtil
import com.example.timewarpscan.ui.savedImages.data.BaseData

/**
 * Diff of the saved-files day groups: a group is the same item when its date is, and the same
 * content when its files are. [kind] is the selector of the merged callback it came from (3).
 */
class DateGroupDiffCallback(val kind: Int) : DiffUtil.ItemCallback<BaseData>() {
    override fun areItemsTheSame(oldItem: BaseData, newItem: BaseData): Boolean = oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: BaseData, newItem: BaseData): Boolean = oldItem == newItem
}
