/*
 * Scans MediaStore for audio rows flagged as music, builds a SoundModel for each with a duration,
 * size and extension subtitle, and publishes the list through the view model's songsFlow. The flow
 * is emptied first and filled once the whole cursor is read. sortSongs then runs on the IO
 * dispatcher over that same list object. Any throwable is caught and only logged.
 */
package app.preview.video

import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.viewModelScope
import app.util.Analytics
import app.video2.DebugUtils
import com.example.timewarpscan.models.SoundModel
import com.example.timewarpscan.myapp.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.Locale

class MediaStoreSongLoader(
    private val viewModel: SoundViewModel,
    private val projection: Array<String>,
    private val songs: MutableList<SoundModel>
) {

    fun load() {
        try {
            // Collectors see an empty list from here until the scan finishes.
            viewModel.songsFlow.update { emptyList<SoundModel>().toMutableList() }
            // A null base context ends the method with the list left empty.
            val context = (viewModel.getApplication<MyApplication>()).baseContext ?: return

            // Only rows with a non-zero IS_MUSIC column are returned, in the provider's order; a
            // null cursor skips the scan.
            val cursor =
                context.contentResolver.query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Audio.AudioColumns.IS_MUSIC + " != 0",
                    null,
                    null
                )

            cursor?.use { cursor0 ->
                val idColumn = cursor0.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                // Each lookup throws when its column is absent from the projection, and the outer
                // catch then ends the scan with nothing published.
                val albumIdCol = cursor0.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID)
                val dataColumn = cursor0.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val titleColumn = cursor0.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val durationColumn = cursor0.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
                val sizeColumn = cursor0.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
                val artistColumn = cursor0.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                val nameColumn =
                    cursor0.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)

                // With no rows, true goes to loadingLive, which the view model exposes as the
                // no-songs flag, and songsFlow stays empty.
                if (cursor0.count == 0) {
                    viewModel.loadingLive.postValue(true)
                } else {
                    while (cursor0.moveToNext()) {
                        // Get values of columns for a given audio.
                        val id = cursor0.getLong(idColumn)
                        val dataPath = cursor0.getString(dataColumn)
                        val datafile = File(dataPath)
                        val title = cursor0.getString(titleColumn)
                        val artist = cursor0.getString(artistColumn)
                        // Duration is measured from the file through Analytics rather than read
                        // from the DURATION column.
                        val duration = Analytics.getMediaDuration(context, datafile).toInt()
                        val name = cursor0.getString(nameColumn)
                        // SIZE is parsed from a string, so a null or non-numeric value throws and
                        // aborts the whole scan.
                        val size = cursor0.getString(sizeColumn).toLong()
                        val albumId = cursor0.getLong(albumIdCol)
                        val extension = dataPath.substringAfterLast(".")
                        val date =
                            File(dataPath).lastModified().toString()
                        val sizeInKb = size / 1024.0
                        val sizeInMb = sizeInKb / 1024.0
                        // Example: 3,145,728 bytes is 3072 KB and formats as 3.00MB.
                        var s = String.format(Locale.ENGLISH, "%.2f", sizeInMb) + "MB"
                        // Small files round to 0.00MB; 2048 bytes, for instance, becomes 2.00KB
                        // instead.
                        if (s.contains("0.00")) {
                            s = String.format(Locale.ENGLISH, "%.2f", sizeInKb) + "KB"
                        }
                        val n1 = Analytics.getMediaDuration(context, datafile)
                        val formatTime = Analytics.formatDuration(n1) + "  |  "
                        val subTitle =
                            formatTime + s + "  |  " + extension
                        val imgUri =
                            ContentUris.withAppendedId(
                                Uri.parse("content://media/external/audio/albumart"),
                                albumId
                            )

                        // Prepare the Displayed Name without extension
                        val displayedName = datafile.name.substringBeforeLast(".")


                        // Stores column values and the contentUri in a local object
                        // that represents the media file.
                        val audio =
                            SoundModel(
                                id = id,
                                file = datafile,
                                title = displayedName,
                                artist = artist,
                                data = dataPath,
                                duration = duration,
                                displayName = name,
                                size = size,
                                extension = extension,
                                metadata = subTitle,
                                albumId = albumId,
                                coverImage = imgUri,
                                isAdded = false,
                                date,
                                datafile.path
                            )
                        // Rows whose file measures a zero duration are built but never added.
                        if (Analytics.getMediaDuration(context, datafile) != 0L) {
                            songs += audio
                        }
                    }
                    // Update with the full list once scan is complete
                    viewModel.songsFlow.update { songs }
                    // Sorting starts only after the unsorted list is published, so subscribers
                    // first see the scan order.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        sortSongs(songs, 15, 5, viewModel)
                    }
                }
            }
        } catch (e: Throwable) {
            // Only the message is logged, and songsFlow keeps whatever it last held.
            DebugUtils.logDebug(e.localizedMessage)
        }
    }
}
