/*
 * A ListAdapter whose pages are Files. Each bind hands the file to the holder, and for a video it
 * passes the holder's VideoView to onVideoView on every bind, so a recycled or rebound page
 * reports its player again. FileDiff treats two Files with equal absolute paths as the same page.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.VideoView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.VideoViewBinding
import app.imageview.VideoHolder
import app.utils.Analytics
import java.io.File

/**
 * Pages of the saved-files viewer, one file per page. [onVideoView] receives the inline player of
 * each video page as it is bound, so the screen can restart it.
 */
class ImageViewerAdapter(private val onVideoView: (VideoView) -> Unit) :
    ListAdapter<File, VideoHolder>(FileDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder =
        VideoHolder(VideoViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val file = getItem(position)
        holder.bindFile(file)
        if (Analytics.isVideoFile(file)) {
            onVideoView(holder.videoView)
        }
    }

    private object FileDiff : DiffUtil.ItemCallback<File>() {
        override fun areItemsTheSame(oldItem: File, newItem: File): Boolean = oldItem.absolutePath == newItem.absolutePath

        /**
         * Comparing lastModified as well means a file rewritten under the same path rebinds its
         * page.
         */
        override fun areContentsTheSame(oldItem: File, newItem: File): Boolean =
            oldItem.absolutePath == newItem.absolutePath && oldItem.lastModified() == newItem.lastModified()
    }
}
