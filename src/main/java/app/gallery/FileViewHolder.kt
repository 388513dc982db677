package app.gallery

import androidx.recyclerview.widget.RecyclerView
import bindings.VideoViewBinding

/** One cell of a day's grid of saved files. */
class FileViewHolder(val adapter: FileAdapter, val binding: VideoViewBinding) :
    RecyclerView.ViewHolder(binding.root)
