/*
 * Three small view-model steps of the sound screen: forward a search query, switch the current
 * song, and publish the scanned list sorted by lowercased title.
 */
package app.preview.video

import com.example.timewarpscan.models.SoundModel
import kotlinx.coroutines.flow.update

/**
 * SoundViewModel.searchSongs(query): the query becomes the search text the song list is
 * filtered by.
 */
internal class SongSearchExecutor(private val viewModel: SoundViewModel, private val query: String) {
    suspend fun execute() {
        viewModel.postSearch(query)
    }
}

/**
 * SoundViewModel.selectSong(song): the song becomes the current one (null clears it); a new
 * song starts at offset 0.
 */
internal class SongSelector(private val viewModel: SoundViewModel, private val song: SoundModel?) {
    suspend fun apply() {
        // Only a different song resets the start offset and progress to 0. Picking the current
        // song again keeps its position, and null while null is current changes nothing.
        if (viewModel.currentSong.value != song) {
            viewModel.soundOffset.value = 0L
            viewModel.progressFlow.value = 0L
        }
        viewModel.currentSong.value = song
    }
}

/**
 * Publishes the scanned songs sorted by title (case-insensitive); the two ints are the
 * default-argument slots of the decompiled call and change nothing.
 */
internal fun sortSongs(
    songs: List<SoundModel>,
    @Suppress("UNUSED_PARAMETER") slot: Int,
    @Suppress("UNUSED_PARAMETER") mask: Int,
    viewModel: SoundViewModel
) {
    // Lowercase keys order "apple" before "Banana", where a plain sort would put Banana first
    // because uppercase letters sort before lowercase ones. Songs with equal keys keep their scan
    // order.
    val sorted = songs.sortedBy { it.title.lowercase() }
    // The update ignores the old value, so the new sorted list replaces it entirely.
    viewModel.songsFlow.update { sorted }
}
