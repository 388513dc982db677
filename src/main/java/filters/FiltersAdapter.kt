/*
 * Binds each filter of the given list to an item_filter row. Rows are reused by RecyclerView, so
 * all per-filter state, including the click target, is set again in onBindViewHolder. The hosting
 * FilterFragment is found from the clicked view at tap time rather than held by the adapter.
 */
package filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.paging.DispatchLambda
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.filters.FilterFragment
import com.example.timewarpscan.ui.filters.SingleFilter

/**
 * The filter list: one row per filter (picture and name). A tap hands the filter and its name to the
 * list's screen (DispatchLambda kind 1: set the filter, show the interstitial, back to the camera).
 */
class FiltersAdapter(private val filters: List<SingleFilter>) : RecyclerView.Adapter<FiltersAdapter.FilterHolder>() {

    class FilterHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The non-null assertions make holder creation throw if item_filter lacks either id.
         */
        val icon: ImageView = view.findViewById<ImageView>(R.id.filterIcon)!!
        val name: TextView = view.findViewById<TextView>(R.id.filterName)!!
    }

    /**
     * Inflated with the parent for layout params but not attached, because RecyclerView attaches
     * rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterHolder =
        FilterHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false))

    override fun getItemCount(): Int = filters.size

    override fun onBindViewHolder(holder: FilterHolder, position: Int) {
        val filter = filters[position]
        // icon is a drawable resource id, and name is a string resource id that setText resolves.
        holder.icon.setImageResource(filter.icon)
        holder.name.setText(filter.name)
        // Each bind replaces the listener, so a recycled row always dispatches the filter it
        // currently shows.
        holder.itemView.setOnClickListener { view ->
            val fragment = FragmentManager.findFragment<FilterFragment>(view)
            // The name goes out already resolved into the current locale's string.
            DispatchLambda(fragment, 1).invoke(filter, view.context.getString(filter.name))
        }
    }
}
