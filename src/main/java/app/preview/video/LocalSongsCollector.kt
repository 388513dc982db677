/*
 * A flow collector that the device-song screen uses for two different flows, chosen by kind. For
 * kind 0, each (query, songs) pair sets the visibility of the progress bar, the song list and the
 * empty placeholder, and feeds the adapter either every song or only the title matches. For any
 * other kind, each emission is the selected song: a non-null song restarts a fresh IO scope
 * running trackPlayback, and null cancels that scope and clears the adapter's highlighted row.
 * Every branch touches the fragment's views and adapter directly, so emissions must arrive on the
 * main thread while the view exists.
 */
package app.preview.video

import androidx.recyclerview.widget.RecyclerView
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import app.anim.hide
import app.anim.show
import app.video2.logDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind 0 expects a (query, songs) pair and updates the list. Any other kind expects a nullable
 * SoundModel and starts or stops playback tracking.
 */
class LocalSongsCollector(
    private val fragment: LocalFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only the Pair class is checked at runtime; the element types are not verified
                // here, so a mismatched element fails later, where it is used.
                val (query, songs) = @Suppress("UNCHECKED_CAST") (value as Pair<String?, List<SoundModel>>)
                // The bar is hidden first so that any non-empty result ends with it gone,
                // whichever branch follows.
                fragment.binding!!.progressBar.hide()
                // An empty list shows the progress bar again, undoing the hide just above, and
                // hides the list.
                if (songs.isEmpty()) {
                    fragment.binding!!.progressBar.show()
                    fragment.binding!!.rvSounds.hide()
                }
                // A null, empty or whitespace-only query shows every song unfiltered.
                if (query.isNullOrEmpty() || query.isBlank()) {
                    fragment.binding!!.placeholder.hide()
                    fragment.binding!!.rvSounds.show()
                    fragment.adapter!!.submitList(songs)
                } else {
                    // Matching is a case-insensitive substring test on the title, so "rain"
                    // matches "Summer Rain".
                    val filteredList = songs.filter {
                        it.title.contains(
                            query,
                            ignoreCase = true
                        )
                    }
                    // With titles "Blue Moon" and "Snow", the query "blue" keeps one song, so the
                    // list shows it. The query "xyz" keeps none, so the placeholder replaces the
                    // list while the full list stays in songs.
                    if (filteredList.isNotEmpty()) {
                        fragment.binding!!.placeholder.hide()
                        fragment.binding!!.rvSounds.show()
                        fragment.adapter!!.submitList(filteredList)
                    } else {
                        fragment.binding!!.placeholder.show()
                        fragment.binding!!.rvSounds.hide()
                    }
                }
                // The scan found no songs on the device: the placeholder replaces the loading
                // state (the same as the filterLiveData observer shows).
                if (songs.isEmpty() && fragment.viewModel.filterLiveData.value == true) {
                    // This check runs last so it overrides both the progress bar shown for an
                    // empty list and the list shown for a blank query. With no songs, a blank
                    // query and filterLiveData false, the run instead ends with the progress bar
                    // showing over an empty list.
                    fragment.binding!!.progressBar.hide()
                    fragment.binding!!.rvSounds.hide()
                    fragment.binding!!.placeholder.show()
                }
            }

            else -> {
                // Null means nothing is selected, so tracking stops and the highlighted row is
                // cleared.
                val song = value as SoundModel?
                if (song == null) {
                    try {
                        // Cancelling the scope also cancels the trackPlayback coroutine launched
                        // from it in the other branch.
                        fragment.scope.cancel()
                        fragment.adapter!!.run {
                            // The old row is redrawn before the position is reset so that its
                            // highlight clears.
                            notifyItemChanged(selectedPosition)
                            selectedPosition = RecyclerView.NO_POSITION
                        }
                    } catch (e: Exception) {
                        // A failure here, such as a null adapter, is only logged, so the collector
                        // stays alive for later emissions.
                        e.logDebug()
                    }
                } else {
                    try {
                        // A fresh scope is built each time because a cancelled scope cannot launch
                        // again.
                        fragment.scope.cancel()
                        // Dispatchers.IO keeps the tracking loop off the main thread.
                        fragment.scope = CoroutineScope(Dispatchers.IO)
                        fragment.scope.launch {
                            trackPlayback(fragment)
                        }
                    } catch (e: Exception) {
                        e.logDebug()
                    }
                }
            }
        }
    }
}
