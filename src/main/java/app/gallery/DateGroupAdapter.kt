package app.gallery

import analytics.Analytics
import androidx.recyclerview.widget.ListAdapter
import androidx.work.G_2
import app.anim.AppUtils
import app.callbacks.DispatchingSupplier
import app.datastore.DataStoreLambda
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.data.BaseData
import com.example.timewarpscan.ui.savedImages.data.FileData
import diffing.DateGroupDiffCallback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Shows one row per BaseData date group. Each row holds a nested FileAdapter for that group's
 * files.
 */
class DateGroupAdapter(
    val onSelectionChanged: () -> Any?,
    val onItemClick: (Any?, Any?) -> Any?,

    ) : ListAdapter<BaseData, RecyclerView.ViewHolder>(
    DateGroupDiffCallback(3)
) {

    /**
     * The saved-files screen's form: [onFileClick] gets the tapped file while nothing is selected
     * (a tap during selection toggles it instead).
     */
    constructor(activity: FragmentActivity, onFileClick: (FileData) -> Unit) : this(
        { Unit },
        { fileData, _ -> onFileClick(fileData as FileData) }
    )

    /**
     * Shows these groups. The list is replaced at once (no background diff), so the rows are
     * there as soon as this returns.
     */
    fun updateData(groups: List<BaseData>) {
        submitList(null)
        submitList(ArrayList(groups))
    }

    fun setItems(groups: List<BaseData>) = updateData(groups)

    /** Every file of the groups shown, in display order. */
    fun getAllFiles(): List<FileData> = currentList.flatMap { it.files }

    /** Leaves selection mode: nothing selected, every cell redrawn without its checkbox. */
    fun clearState() {
        FileAdapter.selectedItems.clear()
        FileAdapter.selectedCount.value = 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.date_item_layout, parent, false)
        // Id of the child view that is checked next, reported if it is missing
        var missingId = R.id.sectionFiles
        val filesList = Analytics.findChildViewById(R.id.sectionFiles, view) as RecyclerView?
        if (filesList != null) {
            missingId = R.id.tvDate
            val dateText = Analytics.findChildViewById(R.id.tvDate, view) as TextView?
            if (dateText != null) {
                val binding = G_2(view as LinearLayout, filesList, dateText, 10)
                return DateGroupViewHolder(this, binding)
            }
        }
        // Reached only when a lookup returned null; missingId then holds that lookup's id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DateGroupViewHolder
        val data = getItem(position)
        // An empty group still takes a position in the list. Its row is hidden rather than bound.
        if (data.files.isNotEmpty()) {
            holder.itemView.visibility = View.VISIBLE
            val binding = holder.binding
            val dateText = binding.f as TextView
            var date: String? = data.date
            // Today's date is formatted with the same dd-MM-yyyy pattern as data.date, so equal
            // strings mark today's group. It is recomputed on every bind.
            val today = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
            if (today == date) {
                date = null
            }
            // Today's group shows a string resource instead of the date
            dateText.text = date ?: (binding.c as LinearLayout).context.getString(R.string.today)
            val adapter = holder.adapter
            // A new FileAdapter is built on every bind, so the nested list always reflects the
            // current data.files.
            val fileAdapter = FileAdapter(
                data.files,
                DispatchingSupplier(adapter, 18),
                DataStoreLambda(5, adapter, holder),
                adapter.onItemClick
            )
            (binding.d as RecyclerView).adapter = fileAdapter
            (binding.d as RecyclerView).itemAnimator = null
            (binding.d as RecyclerView).layoutAnimation = null
        } else {
            AppUtils.hide(holder.itemView)
        }
    }
}
