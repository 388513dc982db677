/*
 * Robolectric tests of the sound flow: from a recording's preview to the sound screen, the device
 * song list, the editor with a chosen song and its start sheet. SongsProvider stands in for
 * MediaStore's audio table: it is registered under MediaStore's authority, filled through addSong,
 * and answers every query with its stored music rows. Each song file also gets a duration in the
 * shadow MediaMetadataRetriever, as the 10-second recording does in start(). Screens are reached
 * through real navigation and clicks, and results are read from SoundViewModel, the pager's first
 * tab, the start sheet and the command FFmpegKit last ran.
 */
package com.example.timewarpscan.media

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.main.CameraViewModel
import app.preview.video.SoundViewModel
import app.preview.video.VideoPreviewFragment
import app.utils.formatDuration
import com.arthenica.ffmpegkit.FFmpegKit
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.previewVideo.LocalFragment
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import com.example.timewarpscan.ui.previewVideo.SoundFragment
import com.example.timewarpscan.ui.previewVideo.VideoEditorFragment
import com.example.timewarpscan.utils.FFMpegMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** MediaStore's audio table on this machine: rows inserted by the test, answered to queries. */
class SongsProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Ignores the URI, selection, arguments and sort order, and returns every stored row whose
     * IS_MUSIC is non-zero (a missing value counts as 0) in insertion order. Columns come from the
     * projection, else from the first row's keys, else just _ID; a column a row lacks gives a null
     * cell.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: rows.firstOrNull()?.keySet()?.toTypedArray() ?: arrayOf(MediaStore.Audio.Media._ID)
        val cursor = MatrixCursor(columns)
        rows.filter { (it.getAsInteger(MediaStore.Audio.AudioColumns.IS_MUSIC) ?: 0) != 0 }
            .forEach { row -> cursor.addRow(columns.map { row.get(it) }) }
        return cursor
    }
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Copies the values and assigns ids 1, 2, 3… from the row count; since delete removes
        // nothing, ids stay unique until rows is cleared.
        val row = ContentValues(values).apply { put(MediaStore.Audio.Media._ID, rows.size + 1L) }
        rows += row
        return Uri.withAppendedPath(uri, row.getAsLong(MediaStore.Audio.Media._ID).toString())
    }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Static, so rows outlive provider instances; start() clears it before each test.
         */
        val rows = mutableListOf<ContentValues>()
    }
}

/**
 * The sound jobs from the program's start: a recording's preview, "add sound", the
 * device songs (MediaStore on this machine), the editor with the chosen song, its start sheet.
 */
@RunWith(RobolectricTestRunner::class)
class SoundJobsTest {
    private lateinit var activity: MainActivity
    /**
     * The recording every test opens, made fresh in start().
     */
    private lateinit var video: File

    @Before
    fun start() {
        // Cleared before the provider is registered, so each test sees only the songs it adds.
        SongsProvider.rows.clear()
        FFmpegKit.setNextReturnCode(null)
        // Registered under MediaStore.AUTHORITY, so resolver calls on MediaStore audio URIs reach
        // SongsProvider.
        Robolectric.buildContentProvider(SongsProvider::class.java).create(MediaStore.AUTHORITY)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both the newer and the older audio read permission are granted, so the song list can
        // load whichever one the app checks.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        idle(2)
        video = File(activity.filesDir, "rec_${System.nanoTime()}.mp4").apply { writeBytes(ByteArray(4096) { 7 }) }
        // The shadow retriever reports 10 s for the recording; the editor test relies on this for
        // the shown end time and the allowed offset range.
        ShadowMediaMetadataRetriever.addMetadata(video.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000")
    }

    @After
    fun reset() = FFmpegKit.setNextReturnCode(null)

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun waitFor(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // The same loop as in the other media test: a real-time deadline, looper idling and a
        // short real sleep so background work advances.
        while (!done() && System.currentTimeMillis() < end) {
            idle(1)
            Thread.sleep(20)
        }
    }

    /** A song file on this machine, put into MediaStore with its duration known to the retriever. */
    private fun addSong(title: String, artist: String, ms: Long): File {
        // The file is named after the title, so titles must be unique within a test.
        val file = File(activity.filesDir, "$title.mp3").apply { writeBytes(ByteArray(8192) { (it % 97).toByte() }) }
        ShadowMediaMetadataRetriever.addMetadata(file.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, ms.toString())
        activity.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Audio.Media.TITLE, title)
            put(MediaStore.Audio.Media.ARTIST, artist)
            put(MediaStore.Audio.Media.DATA, file.absolutePath)
            put(MediaStore.Audio.Media.DURATION, ms)
            put(MediaStore.Audio.Media.DISPLAY_NAME, file.name)
            // The size is stored as text.
            put(MediaStore.Audio.Media.SIZE, file.length().toString())
            put(MediaStore.Audio.Media.ALBUM_ID, 3L)
            // Without IS_MUSIC set to 1, SongsProvider's query would leave the row out.
            put(MediaStore.Audio.AudioColumns.IS_MUSIC, 1)
        })
        return file
    }

    private fun current(): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun soundViewModel() = ViewModelProvider(activity)[SoundViewModel::class.java]

    /** Recording → preview → "add sound" → the sound screen with its first tab (device songs). */
    private fun openSounds(): Pair<SoundFragment, LocalFragment> {
        activity.navController.navigate(R.id.action_cameraFragment_to_previewVideoFragment, bundleOf("args" to video.path))
        idle(2)
        val preview = current() as PreviewVideoBeforeSave
        // "Add sound" is clicked only after the player has loaded the recording.
        waitFor(5_000) { preview.player?.currentMediaItem != null }
        preview.binding.addSound.performClick()
        idle(2)
        assertEquals(R.id.soundFragment, activity.navController.currentDestination?.id)
        val sounds = current() as SoundFragment
        // The video path is carried on to the sound screen.
        assertEquals(video.path, sounds.videoPath)
        // ViewPager2's FragmentStateAdapter tags pages "f" plus the item id, so "f0" is the first
        // tab; waiting for its view means the page has been created.
        waitFor(5_000) { activity.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val local = activity.supportFragmentManager.findFragmentByTag("f0") as LocalFragment
        return sounds to local
    }

    private fun LocalFragment.list(): RecyclerView = binding!!.recyclerView as RecyclerView

    /**
     * Titles come from the ListAdapter's currentList, which changes only after its diff finishes,
     * so callers wait for changes instead of reading at once.
     */
    private fun LocalFragment.titles(): List<String> = adapter!!.currentList.map { it.title }

    private fun LocalFragment.tap(index: Int) {
        val rv = list()
        // Forces a measure and a layout so view holders exist; without them
        // findViewHolderForAdapterPosition returns null and the !! fails.
        rv.measure(1080, 1920); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    /** Sound screen → the chosen song → Done → the editor with the video. */
    private fun openEditorWith(song: String): VideoEditorFragment {
        val (sounds, local) = openSounds()
        waitFor(5_000) { local.titles().isNotEmpty() }
        // indexOf returns -1 for an unknown title, which leaves no view holder and fails the tap.
        local.tap(local.titles().indexOf(song))
        // selectSong is the Done button that opens the editor.
        sounds.binding.selectSong.performClick()
        idle(2)
        assertEquals(R.id.videoEditorFragment, activity.navController.currentDestination?.id)
        return current() as VideoEditorFragment
    }

    /**
     * Null once the sheet is dismissed, which is how the save test checks that the sheet closed.
     */
    private fun sheet(): VideoPreviewFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<VideoPreviewFragment>().firstOrNull()

    /** The songs in MediaStore are listed with their details and filtered by the search text; a tap selects, again deselects. */
    @Test(timeout = 60_000)
    fun deviceSongsAreListedFilteredAndSelected() {
        addSong("Summer Rain", "Ann", 30_000)
        addSong("Night Drive", "Bob", 20_000)
        val (sounds, local) = openSounds()
        waitFor(5_000) { local.titles().size == 2 }
        // Summer Rain was inserted first and SongsProvider ignores sort order, so this title order
        // comes from the app itself.
        assertEquals(listOf("Night Drive", "Summer Rain"), local.titles())
        val first = local.adapter!!.currentList[0]
        assertEquals("Bob", first.artist)
        // 20_000 is the duration addSong gave this song.
        assertEquals(20_000, first.duration)

        // "rain" matches "Summer Rain" despite the case difference, and does not match "Night
        // Drive".
        sounds.binding.searchSound.setText("rain")
        waitFor(3_000) { local.titles() == listOf("Summer Rain") }
        assertEquals(listOf("Summer Rain"), local.titles())
        sounds.binding.searchSound.setText("zzz")
        idle(2)
        // With no match, the list shows its placeholder.
        assertEquals(View.VISIBLE, local.binding!!.placeholder.visibility)
        sounds.binding.searchSound.setText("")
        // An empty search brings both songs back.
        waitFor(3_000) { local.titles().size == 2 }

        // Index 1 is Summer Rain in the sorted list.
        local.tap(1)
        waitFor(3_000) { soundViewModel().currentSong.value != null }
        assertEquals("Summer Rain", soundViewModel().currentSong.value?.title)
        assertEquals(View.VISIBLE, sounds.binding.selectSong.visibility)
        // Tapping the selected song again clears the selection.
        local.tap(1)
        waitFor(3_000) { soundViewModel().currentSong.value == null }
        assertNull(soundViewModel().currentSong.value)
    }

    /** Done with a song whose file has gone shows song_not_available and stays. */
    @Test(timeout = 60_000)
    fun doneWithAMissingSongSaysSo() {
        val file = addSong("Summer Rain", "Ann", 30_000)
        val (sounds, local) = openSounds()
        waitFor(5_000) { local.titles().isNotEmpty() }
        local.tap(0)
        waitFor(3_000) { soundViewModel().currentSong.value != null }
        // The file is deleted after selection but before Done, so only the check made on Done can
        // notice it.
        file.delete()
        sounds.binding.selectSong.performClick()
        idle(2)
        assertEquals(activity.getString(R.string.song_not_available), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.soundFragment, activity.navController.currentDestination?.id)
        // The refused Done also clears the chosen song.
        assertNull(soundViewModel().currentSong.value)
    }

    /** Discarding in the editor asks first, then deletes the video and returns to the camera. */
    @Test(timeout = 60_000)
    fun editorDiscardAsksThenDeletesTheVideo() {
        addSong("Summer Rain", "Ann", 30_000)
        val editor = openEditorWith("Summer Rain")
        waitFor(5_000) { sheet()?.binding != null }
        // Closes the start sheet first; the ?. calls skip this if the sheet is already gone.
        sheet()?.binding?.button?.performClick()
        idle()
        // In the editor, the music button is what brings up the discard dialog checked next.
        editor.binding.music.performClick()
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()!!
        assertTrue(dialog.isShowing)
        // The recording must still exist while the dialog waits for an answer.
        assertTrue(video.exists())
        dialog.findViewById<View>(R.id.discardBtn)!!.performClick()
        idle(2)
        assertEquals(R.id.cameraFragment, activity.navController.currentDestination?.id)
        // The deletion is awaited, since it can finish after the navigation.
        waitFor(5_000) { !video.exists() }
        assertTrue(!video.exists())
    }

    /** In the editor the sheet's drag sets the start it shows; save exports with that song and start. */
    @Test(timeout = 60_000)
    fun editorSavesWithTheSongFromTheStartTheSheetShows() {
        val song = addSong("Summer Rain", "Ann", 30_000)
        val editor = openEditorWith("Summer Rain")
        assertEquals(video.path, editor.videoPath)
        waitFor(5_000) { sheet()?.binding != null }
        val sheet = sheet()!!
        val bar = sheet.binding!!.waveform
        val root = sheet.binding!!.root
        // Under Robolectric the bar may not be laid out; in that case the root is measured exactly
        // 1000 px wide with a height of at most 600 and then laid out, so the drag positions below
        // have real coordinates.
        if (bar.width == 0) { root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST)); root.layout(0, 0, 1000, root.measuredHeight) }
        val t = SystemClock.uptimeMillis()
        val y = bar.height / 2f
        // A drag from 10% to 50% of the bar's width, for example from x=100 to x=500 on a 1000 px
        // bar; all three events share down time t, so they form one gesture.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width * 0.1f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.width * 0.5f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.width * 0.5f, y, 0))
        // Waits until the drag has moved the song start away from zero.
        waitFor(5_000) { soundViewModel().soundOffset.value > 0L }
        val offset = soundViewModel().soundOffset.value
        // The song lasts 30 s and the video 10 s, so a start between 1 and 20 000 ms still leaves
        // 10 s of song to cover the video.
        assertTrue("offset $offset", offset in 1L..20_000L)
        // The sheet shows the start and end of the span used; an offset of 12 000 ms, for example,
        // shows as formatDuration(12000) - formatDuration(22000), the end being the start plus the
        // video's 10 s.
        assertEquals("${formatDuration(offset)} - ${formatDuration(offset + 10_000)}", sheet.binding!!.timeText.text.toString())
        sheet.binding!!.button.performClick()
        idle()
        // The button dismisses the sheet, so no VideoPreviewFragment is left.
        assertNull(sheet())

        editor.binding.save.performClick()
        val vm = ViewModelProvider(activity)[CameraViewModel::class.java]
        // Waits for any navigation away from the editor rather than for a fixed time.
        waitFor(15_000) { activity.navController.currentDestination?.id != R.id.videoEditorFragment }
        val command = FFmpegKit.getLastCommand()
        assertTrue(command, command.contains(song.absolutePath) && command.contains(video.path))
        // The start goes into the command in seconds as a Float: 12 000 ms becomes "-ss 12.0 ",
        // and the trailing space stops a longer number such as 12.05 from matching.
        assertTrue(command, command.contains("-ss ${offset / 1000f} "))
        assertEquals(R.id.saveFileFragment, activity.navController.currentDestination?.id)
        // Either SUCCESS or EMPTY is accepted for the mode at this point.
        assertTrue(vm.opMode.value == FFMpegMode.SUCCESS || vm.opMode.value == FFMpegMode.EMPTY)
    }
}
