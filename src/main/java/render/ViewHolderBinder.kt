/*
 * Lets go of a RecyclerView, clearing its adapter first unless asked to keep it.
 */
package render

import androidx.recyclerview.widget.RecyclerView

/**
 * Binds a RecyclerView to its adapter; [releaseRecycler] detaches it (TaskRunnable kind 21).
 */
class ViewHolderBinder(var recycler: RecyclerView?) {
    fun releaseRecycler(keepAdapter: Boolean) {
        if (!keepAdapter) recycler?.adapter = null
        recycler = null
    }
}
