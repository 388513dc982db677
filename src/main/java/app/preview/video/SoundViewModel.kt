package app.preview.video

import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.timewarpscan.models.SoundModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SoundViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Starts empty and is replaced with the scanned list when the loader finishes.
     */
    val songsFlow = MutableStateFlow<List<SoundModel>>(mutableListOf())
    val messages = MutableLiveData<String?>()
    val currentSong = MutableStateFlow<SoundModel?>(null)
    val loadingLive = MutableLiveData(false)
    val emptyLive = MutableLiveData(false)
    val selectedSongFlow = MutableStateFlow<SoundModel?>(null)
    val progressFlow = MutableStateFlow(0L)

    /**
     * The search text (null or blank = no search); the song list is filtered by it.
     */
    val searchSongs = MutableStateFlow<String?>(null)

    /**
     * Start of the chosen song in milliseconds, set by the sound-start sheet; the editor plays
     * and exports the song from there.
     */
    val soundOffset = MutableStateFlow(0L)

    // Names other screens read the same state by.
    val sound: MutableStateFlow<SoundModel?> get() = currentSong
    val selectedSound: MutableStateFlow<SoundModel?> get() = currentSong
    val recordingState: MutableStateFlow<SoundModel?> get() = currentSong
    val currentPosition: MutableStateFlow<Long> get() = soundOffset
    val progress: MutableStateFlow<Long> get() = progressFlow
    // True when the device has no songs: the list shows its placeholder.
    val filterLiveData: MutableLiveData<Boolean> get() = loadingLive

    fun postSearch(query: String?) {
        searchSongs.value = query
    }

    fun selectSound(song: SoundModel?) = selectSong(song)

    init {
        // Accumulates results during the scan. The loader publishes this same list object.
        val songs = mutableListOf<SoundModel>()
        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DURATION,  // duration
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.ALBUM_ID,
        )
        // The MediaStore scan runs once per ViewModel instance, on IO, starting at construction.
        viewModelScope.launch(Dispatchers.IO) {
            MediaStoreSongLoader(viewModel = this@SoundViewModel,
                    projection = projection, songs = songs).load()
        }
    }

    fun searchSongs(query: String) {
        // Each call launches a new search, and earlier searches are not cancelled.
        viewModelScope.launch { SongSearchExecutor(this@SoundViewModel, query).execute() }
    }

    fun selectSong(song: SoundModel?) {
        // Each call launches its own coroutine, so rapid calls are not collapsed into one.
        viewModelScope.launch { SongSelector(this@SoundViewModel, song).apply() }
    }
}
