package app.gallery

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.G_2

/** One day row of the saved-files list: the date label and the grid of that day's files. */
class DateGroupViewHolder(val adapter: DateGroupAdapter, val binding: G_2) :
    RecyclerView.ViewHolder(binding.c as View)
