/*
 * Robolectric tests that drive a recording through the preview screen of a fully set-up
 * MainActivity: playback, saving with and without a chosen song, a failed FFmpeg run, retake and
 * discard. Each test navigates to the preview with the recording's path. It then clicks views in
 * the screen's binding and reads the outcome from the NavController, the activity-scoped view
 * models, files on disk and Robolectric's shadows. Background work is awaited by waitFor, which
 * alternates looper idling with real sleeps until a condition holds or time runs out. FFmpegKit's
 * forced return code is cleared before and after every test, so a failure forced in one test
 * cannot reach another.
 */
package com.example.timewarpscan.media

import android.app.AlertDialog
import android.os.Environment
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.main.CameraViewModel
import com.arthenica.ffmpegkit.FFmpegKit
import com.example.timewarpscan.R
import com.example.timewarpscan.models.Song
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.previewVideo.PreviewVideoBeforeSave
import com.example.timewarpscan.utils.FFMpegMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import viewmodel.SharedVideoViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.Duration

/**
 * The media jobs (preview of a recording, saving it, adding a song; editor,
 * sound picker, device songs, start sheet), each driven from the program's start (MainActivity).
 */
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    /**
     * Rebuilt in start() for every test, so no navigation state carries over between tests.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Cleared before the activity is built, so nothing the activity starts sees a return code
        // forced by an earlier test.
        FFmpegKit.setNextReturnCode(null)
        // setup() runs the activity through create, start and resume; the two seconds of idling
        // then let posted startup work run before a test navigates.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
    }

    @After
    fun reset() {
        FFmpegKit.setNextReturnCode(null)
    }

    /**
     * idleFor advances the main looper's clock by the given seconds and runs every task due in
     * that window; it does not wait for other threads.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Idles the main looper until done() or timeoutMs (work on IO threads is waited for too). */
    private fun waitFor(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        // The deadline is real wall-clock time; if done() never turns true the loop just ends, and
        // the caller's next assertion is what fails.
        while (!done() && System.currentTimeMillis() < end) {
            idle(1)
            // The real sleep gives IO-thread work time to progress, which advancing the looper's
            // clock alone would not.
            Thread.sleep(20)
        }
    }

    /**
     * Both look the instance up in the activity's view model store, creating it on first use, so
     * repeated calls in one test return the same object.
     */
    private fun cameraViewModel() = ViewModelProvider(activity)[CameraViewModel::class.java]
    private fun sharedViewModel() = ViewModelProvider(activity)[SharedVideoViewModel::class.java]

    private fun current(): Fragment {
        // The NavHostFragment's child manager marks the shown destination as its primary
        // navigation fragment; the !! fails the test when no destination is shown.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * The nanoTime default gives each call a new file name; the 4096 bytes are the length the song
     * export is later checked against.
     */
    private fun recording(name: String = "rec_${System.nanoTime()}.mp4"): File =
        File(activity.filesDir, name).apply { writeBytes(ByteArray(4096) { (it % 251).toByte() }) }

    /** A song the feed's URL names, outside the cache folder the preview's download cache claims. */
    private fun songUrl(): String {
        val song = File(activity.filesDir, "song_${System.nanoTime()}.mp3").apply { writeBytes(ByteArray(2048) { 5 }) }
        // The "file:" prefix turns the path into a URL; its last segment, the file name, is what
        // the song test expects to find in the cache folder.
        return "file:" + song.path
    }

    /** The gallery folder the saved-files screen lists (AppRepository.listForBase). */
    private fun movies() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES + "/My Warps")

    /** A recording opens its preview as the camera pages do: the global action with "args" = path. */
    private fun openPreview(video: File): PreviewVideoBeforeSave {
        // Navigates straight to the preview with the path under the "args" key, and checks the
        // destination before casting, so a wrong screen fails on the assertion rather than on the
        // cast.
        activity.navController.navigate(R.id.action_cameraFragment_to_previewVideoFragment, bundleOf("args" to video.path))
        idle(2)
        assertEquals(R.id.previewVideoBeforeSave, activity.navController.currentDestination?.id)
        val preview = current() as PreviewVideoBeforeSave
        // Returns once the player has a media item, or after five seconds.
        waitFor(5_000) { preview.player?.currentMediaItem != null }
        return preview
    }

    /** The recording plays in the player, its thumbnail and play button shown. */
    @Test(timeout = 60_000)
    fun recordingOpensThePreviewPlayingItsPath() {
        val video = recording()
        val preview = openPreview(video)
        assertEquals(video.path, preview.videoPath)
        val player = preview.player!!
        // The URI's path is compared with endsWith, so a scheme or prefix in front of the
        // recording's path does not matter.
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.path!!.endsWith(video.path))
        // Identity check: the thumbnail view must be bound to this exact player instance.
        assertTrue(preview.binding.exoPlayerVideoThumb.player === player)
        // Play is checked through playWhenReady, the player's requested state, not through actual
        // playback.
        preview.binding.playBtn.performClick()
        idle()
        assertTrue(player.playWhenReady)
    }

    /** Without a song the video goes to Movies/My Warps, the path is kept, the next screen opens. */
    @Test(timeout = 60_000)
    fun saveWithoutSongPutsTheVideoInTheGallery() {
        val video = recording()
        val preview = openPreview(video)
        preview.binding.saveBtnParentLayout.performClick()
        idle(2)
        // The gallery copy keeps the recording's file name.
        val saved = File(movies(), video.name)
        assertTrue(saved.isFile)
        // Only lengths are compared; both are 4096 when the copy is complete.
        assertEquals(video.length(), saved.length())
        // The stored path stays the recording's own path, not that of the gallery copy.
        assertEquals(video.path, preview.sp.getFilePath())
        assertEquals(R.id.saveFileFragment, activity.navController.currentDestination?.id)
    }

    /** With a song (a file: URL) the export shows its states and ends in success. */
    @Test(timeout = 60_000)
    fun saveWithSongExportsAndSucceeds() {
        val url = songUrl()
        // Only the first argument, the file: URL, matters here; the export is expected to use a
        // cached copy of it.
        sharedViewModel().selectedSong = Song(url, "a", "", 1, true, "", "Song", "")
        val video = recording()
        val preview = openPreview(video)
        val vm = cameraViewModel()
        // Synchronized because the Unconfined collector runs on whichever thread sets opMode,
        // which need not be the test thread.
        val modes = java.util.Collections.synchronizedList(mutableListOf<FFMpegMode>())
        // Unconfined starts collecting at once on this thread, so the flow's current value is
        // recorded before the click.
        val watcher = CoroutineScope(Dispatchers.Unconfined).launch { vm.opMode.collect { modes += it } }
        // A snapshot of the gallery before saving; the new export is then found by set difference,
        // whatever files earlier tests left there.
        val before = movies().listFiles()?.toSet() ?: emptySet()
        preview.binding.saveBtnParentLayout.performClick()
        waitFor(15_000) { vm.opMode.value == FFMpegMode.SUCCESS }
        watcher.cancel()
        // The exact list requires each mode to be seen once, in this order, with nothing in
        // between.
        assertEquals(listOf(FFMpegMode.EMPTY, FFMpegMode.LOADING, FFMpegMode.SUCCESS), modes.toList())
        val command = FFmpegKit.getLastCommand()
        // The downloaded copy of the song (in the cache folder) is mixed into the recording.
        assertTrue(command, command.contains(video.path) && command.contains(File(activity.cacheDir, url.substringAfterLast('/')).path))
        // Only new names ending in "new.mp4" count, and exactly one must appear.
        val made = (movies().listFiles()!!.toSet() - before).filter { it.name.endsWith("new.mp4") }
        assertEquals(1, made.size)
        // The export has the recording's 4096-byte length.
        assertEquals(4096L, made.single().length())
        // The media scanner is asked for the export and the recording (the recording is deleted
        // when the device's scanner answers; Robolectric's does not).
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().containsAll(listOf(made.single().absolutePath, video.absolutePath)))
        idle(2)
        // The elvis default passes when no dialog was ever shown; otherwise the latest dialog must
        // be closed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog()?.isShowing ?: false)
        assertEquals(R.id.saveFileFragment, activity.navController.currentDestination?.id)
    }

    /** A failing FFmpeg run ends in ERROR and shows the error message. */
    @Test(timeout = 60_000)
    fun saveWithSongShowsTheErrorWhenTheCommandFails() {
        sharedViewModel().selectedSong = Song(songUrl(), "a", "", 1, true, "", "Song", "")
        val preview = openPreview(recording())
        val vm = cameraViewModel()
        val modes = java.util.Collections.synchronizedList(mutableListOf<FFMpegMode>())
        val watcher = CoroutineScope(Dispatchers.Unconfined).launch { vm.opMode.collect { modes += it } }
        // Set after the preview opens and before the click, so the forced code applies to the
        // save's FFmpeg run.
        FFmpegKit.setNextReturnCode(1)
        preview.binding.saveBtnParentLayout.performClick()
        // Both conditions must hold, so the toast assertion below does not run before the toast
        // exists.
        waitFor(15_000) { vm.opMode.value == FFMpegMode.ERROR && ShadowToast.getLatestToast() != null }
        watcher.cancel()
        // The download worked; the FFmpeg run failed.
        assertEquals(listOf(FFMpegMode.EMPTY, FFMpegMode.LOADING, FFMpegMode.ERROR), modes.toList())
        // A failed export leaves the user on the preview.
        assertEquals(R.id.previewVideoBeforeSave, activity.navController.currentDestination?.id)
        assertEquals(activity.getString(R.string.error_in_exporting_video), ShadowToast.getTextOfLatestToast())
    }

    /** Retake goes back to the camera at once. */
    @Test(timeout = 60_000)
    fun retakeGoesBackToTheCamera() {
        val preview = openPreview(recording())
        preview.binding.redoBtnParentLayout.performClick()
        idle(2)
        assertEquals(R.id.cameraFragment, activity.navController.currentDestination?.id)
    }

    /** Discard (back) asks first; cancel stays, discard goes back to the camera. */
    @Test(timeout = 60_000)
    fun discardAsksFirst() {
        val preview = openPreview(recording())
        preview.binding.ivBack.performClick()
        idle()
        // The cast fails the test if the latest dialog is not an android.app.AlertDialog.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // cancelButton and discardBtn are looked up inside the dialog, so they belong to the
        // dialog's own layout.
        dialog.findViewById<android.view.View>(R.id.cancelButton)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(R.id.previewVideoBeforeSave, activity.navController.currentDestination?.id)
        preview.binding.ivBack.performClick()
        idle()
        // The second back press shows a fresh dialog, which is fetched again instead of reusing
        // the closed one.
        val again = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        again.findViewById<android.view.View>(R.id.discardBtn)!!.performClick()
        idle(2)
        assertEquals(R.id.cameraFragment, activity.navController.currentDestination?.id)
    }
}
