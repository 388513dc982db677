/*
 * A ListAdapter, so submitted lists are diffed and only changed cells rebind. Each cell shows
 * hashtags and reports taps through a single optional listener. b() wraps currentList for callers
 * that expect a snapshot.
 */
package videos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.video.HashtagFormatter
import com.example.timewarpscan.R
import com.example.timewarpscan.models.TrendingVideoData

/**
 * The trending grid: one cell per listed video, showing its hashtags (default "#warp #trending").
 * Nothing is fetched for a cell; the video URL only goes to the feed's players. A tap hands the
 * listener a [TrendingItemClick] for that cell.
 */
class TrendingVideoAdapter(private val context: Context) :
    ListAdapter<TrendingVideoData, TrendingVideoAdapter.CellHolder>(Diff) {

    private var onItemClick: ((TrendingItemClick) -> Unit)? = null

    fun setOnItemClickListener(listener: (TrendingItemClick) -> Unit) {
        onItemClick = listener
    }

    /** The items shown now, as paging's snapshot (`b()` = snapshot(), `d` = its items). */
    fun b(): ItemSnapshot = ItemSnapshot(currentList)

    class ItemSnapshot(val d: List<TrendingVideoData>)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder =
        CellHolder(LayoutInflater.from(context).inflate(R.layout.trending_grid_item, parent, false))

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val item = getItem(position)
        // Each hashtag is formatted and the results are joined with spaces. A null list shows the
        // default text, while an empty list gives an empty string.
        holder.tags.text = item.hashtags?.joinToString(" ", transform = HashtagFormatter.FORMATTER) ?: "#warp #trending"
        holder.itemView.setOnClickListener {
            // The position is read at click time, not when the cell is bound, so a cell moved by a
            // later diff reports its current index. NO_POSITION, for example during removal, is
            // ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                // The whole current list goes along so the index still points at this entry after
                // the list is copied to the feed.
                onItemClick?.invoke(TrendingItemClick(currentList, currentList[index], index))
            }
        }
    }

    class CellHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tags: TextView = view.findViewById<TextView>(R.id.trendingTags)!!
    }

    private object Diff : DiffUtil.ItemCallback<TrendingVideoData>() {
        /**
         * Two entries are the same item when their warp_file matches; equals decides whether the
         * cell rebinds.
         */
        override fun areItemsTheSame(oldItem: TrendingVideoData, newItem: TrendingVideoData): Boolean =
            oldItem.warp_file == newItem.warp_file

        override fun areContentsTheSame(oldItem: TrendingVideoData, newItem: TrendingVideoData): Boolean = oldItem == newItem
    }
}
