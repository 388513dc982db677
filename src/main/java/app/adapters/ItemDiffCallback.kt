package app.adapters

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.example.timewarpscan.models.SoundModel

/**
 * Diff callback of the app's list adapters; kind picks the item type. Kind 2 (device songs):
 * the same song has the same MediaStore id; its contents are the whole model.
 */
class ItemDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        2 -> (oldItem as SoundModel).id == (newItem as SoundModel).id
        else -> oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
