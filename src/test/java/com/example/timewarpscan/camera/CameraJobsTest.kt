/*
 * Drives the camera host end to end under Robolectric: each test builds MainActivity with the
 * camera permission granted, navigates to the home host and acts only through its views, with
 * clicks, synthetic drags and seek bar progress. Checks then read the activity-scoped
 * CameraViewModel, the pager and the navigation back stack. Frames reach the analysis through
 * FrameSource in deliverUntil, which idles the main looper so posted work runs between frames.
 * Capture tests then poll with waitFor until a new image or video exists, and decode saved images
 * to check colour bands. Static camera settings are reset before each activity is built, and
 * unbindAll clears camera bindings afterwards.
 */
package com.example.timewarpscan.camera

import androidx.camera.lifecycle.ProcessCameraProvider
import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.camera.core.FrameSource
import androidx.recyclerview.widget.RecyclerView
import analyzer.CameraRecordController
import app.main.CameraViewModel
import app.video2.CaptureMode
import app.video2.FilterOrientation
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.camera.CameraFragment
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.SingleFilter
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The camera jobs, each driven from the program's start: MainActivity, then the
 * camera host (homeFragment). Frames come from the CameraX stand-in (FrameSource).
 */
@RunWith(RobolectricTestRunner::class)
class CameraJobsTest {
    /**
     * Built fresh in start; every helper reads navigation, fragments and the view model from this
     * instance.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Granted before the activity is built, so the permission is already held when the
        // activity and its fragments first run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Statics outlive a test, so they are reset here: line speed 1 is the 1x the band counts
        // assume, and the horizontal direction is what the vertical test later sees switched.
        CameraFragment.lineSpeed = 1
        CameraRecordController.warpDirection = FilterOrientation.HORIZONTAL
        // setup() takes the activity through create, start and resume; idle() then runs what those
        // steps posted.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /** Camera bindings are process-wide in the stand-in: each test starts with none. */
    @After
    fun unbind() {
        ProcessCameraProvider.getInstance(activity).get().unbindAll()
        idle()
    }

    /**
     * Runs the main-looper tasks that are due now without moving the looper clock on.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Along the scan direction the pixels come in bands of the two frame colours, alternating at least twice each. */
    private fun bands(pixels: List<Int>, first: (Int) -> Int, second: (Int) -> Int): Boolean {
        // A pixel becomes 'a' when the first channel is above 200 and the second below 60, 'b' for
        // the reverse, and is dropped when mixed, as at a band edge.
        val runs = pixels.mapNotNull {
            when {
                first(it) > 200 && second(it) < 60 -> 'a'
                second(it) > 200 && first(it) < 60 -> 'b'
                else -> null
            }
        }.fold("") { acc, c -> if (acc.lastOrNull() == c) acc else acc + c }
        // The fold collapses repeats, so red, red, blue, blue, red, blue reads "abab" and passes
        // at length 4, while "aba" fails.
        return runs.length >= 4
    }

    /**
     * Scoped to the activity, so every call within a test returns the same instance.
     */
    private fun viewModel() = ViewModelProvider(activity)[CameraViewModel::class.java]

    private fun openHome(): SwipeCameraFilters {
        // The navigation commits only when the looper runs, hence the idle before looking up the
        // fragment.
        activity.navController.navigate(R.id.homeFragment)
        idle()
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return nav.childFragmentManager.primaryNavigationFragment as SwipeCameraFilters
    }

    /**
     * first() throws when the host has no CameraFragment attached, failing the test at once.
     */
    private fun scanPage(host: SwipeCameraFilters): CameraFragment =
        host.childFragmentManager.fragments.filterIsInstance<CameraFragment>().first()

    /** Hands frames to the stand-in camera until [done] holds, idling the main looper between them. */
    private fun deliverUntil(colors: (Int) -> Int, maxFrames: Int, done: () -> Boolean): Int {
        // n counts accepted frames and is returned; attempts also counts rejected ones, so the
        // loop ends after maxFrames * 10 passes even if the analysis never binds.
        var n = 0
        var attempts = 0
        while (n < maxFrames && !done() && attempts++ < maxFrames * 10) {
            // The colour comes from the accepted count, so a rejected frame is retried in the same
            // colour and the alternation keeps its order.
            val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
            frame.eraseColor(colors(n))
            // 0: no analysis is bound and started yet; the same frame is handed again.
            if (FrameSource.deliverFrame(frame) == 0) {
                idle()
                Thread.sleep(5)
                continue
            }
            // After a frame is accepted, waits until FrameSource reports none pending or the 5000
            // ms uptime mark passes, so each colour is handled as its own frame.
            val until = SystemClock.uptimeMillis() + 5000
            while (FrameSource.pendingFrames() > 0 && SystemClock.uptimeMillis() < until) {
                idle()
                Thread.sleep(1)
            }
            n++
        }
        return n
    }

    /**
     * A 300 px leftward drag at fixed height within 20 ms; swipeShowsTheNextEffect checks that it
     * advances the filter by one.
     */
    private fun swipeLeft(host: SwipeCameraFilters) {
        val touch = host.binding.touchView
        val t = SystemClock.uptimeMillis()
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400f, 300f, 0))
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250f, 300f, 0))
        touch.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100f, 300f, 0))
        idle()
    }

    /**
     * The deadline is on the wall clock, which Thread.sleep advances, so the loop ends even while
     * the looper clock stands still.
     */
    private fun waitFor(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * listFiles returns null when the folder does not exist yet; that becomes an empty list, so a
     * snapshot can be taken before the first save.
     */
    private fun galleryImages(): List<File> =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "My Warps")
            .listFiles { f -> f.name.endsWith(".jpg") }?.toList() ?: emptyList()

    @Test
    fun homeShowsThePageOfTheCurrentFilter() {
        val host = openHome()
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        // FILTERS_LIST[0] is "Horizontal": the scan page.
        assertEquals(0, host.binding.pager.currentItem)
        assertNotNull(scanPage(host))
    }

    /**
     * Index 0 to 1 stays on page 0; index 1 to 2 moves the pager to page 1.
     */
    @Test
    fun swipeShowsTheNextEffect() {
        val host = openHome()
        swipeLeft(host)
        assertEquals(SingleFilter.FILTERS_LIST[1], viewModel().filterLiveData.value)
        assertEquals(0, host.binding.pager.currentItem)
        swipeLeft(host)
        // FILTERS_LIST[2] is "Waterfall": page 1.
        assertEquals(SingleFilter.FILTERS_LIST[2], viewModel().filterLiveData.value)
        assertEquals(1, host.binding.pager.currentItem)
    }

    @Test
    fun photoScanSavesBandsFromTheFramesHorizontally() {
        val host = openHome()
        val page = scanPage(host)
        // The snapshot lets the set difference isolate the file this scan writes.
        val before = galleryImages().toSet()
        // The shutter ignores a click within 600 ms of the last one (clock-based); move the clock on first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.binding.ivTakePic.performClick()
        idle()
        // The click alone starts processing, before any frame arrives.
        assertTrue(page.captureController.isProcessing)
        // A swipe during the scan leaves the effect (and so the scan's direction) as it started.
        swipeLeft(host)
        assertEquals(SingleFilter.FILTERS_LIST[0], viewModel().filterLiveData.value)
        val colors = intArrayOf(Color.RED, Color.BLUE)
        // Even counts give red and odd counts give blue, for at most 200 accepted frames or until
        // processing ends.
        deliverUntil({ colors[it % 2] }, 200) { !page.captureController.isProcessing }
        // The save records the file as the last one saved, which the recent thumbnail shows.
        waitFor(30_000) { (galleryImages() - before).isNotEmpty() && page.sp.getFilePath().isNotEmpty() }
        // single() fails when the scan saved no image or more than one.
        val saved = (galleryImages() - before).single()
        val bytes = saved.readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The width equals the frames' 480 px height.
        assertEquals(480, image.width)
        // Horizontal scan at 1x: 6 columns per frame, the frames' colours alternating (red and blue).
        assertTrue(bands((0 until 60).map { image.getPixel(it, 320) }, Color::red, Color::blue))
        // The recorded last path must be exactly the new file.
        assertEquals(saved.path, page.sp.getFilePath())
    }

    @Test
    fun photoScanSavesBandsFromTheFramesVertically() {
        val host = openHome()
        // Set through the view model rather than a swipe; the assert below shows this alone
        // switches the static direction.
        viewModel().setFilter(SingleFilter.FILTERS_LIST[1]) // "Vertical"
        idle()
        val page = scanPage(host)
        assertEquals(FilterOrientation.VERTICAL, CameraRecordController.warpDirection)
        val before = galleryImages().toSet()
        // The shutter ignores a click within 600 ms of the last one (clock-based); move the clock on first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.binding.ivTakePic.performClick()
        idle()
        val colors = intArrayOf(Color.GREEN, Color.BLUE)
        deliverUntil({ colors[it % 2] }, 300) { !page.captureController.isProcessing }
        waitFor(30_000) { (galleryImages() - before).isNotEmpty() && page.sp.getFilePath().isNotEmpty() }
        val bytes = (galleryImages() - before).single().readBytes()
        val image = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Vertical scan at 1x: 4 rows per frame, the frames' colours alternating (green and blue).
        assertTrue(bands((0 until 40).map { image.getPixel(240, it) }, Color::green, Color::blue))
    }

    @Test
    fun videoScanWritesItsFileAndOpensThePreview() {
        val host = openHome()
        val page = scanPage(host)
        page.binding.captureModeVideoBtn.performClick()
        // Checked without idling: the mode switch takes effect within the click.
        assertEquals(CaptureMode.VIDEO, page.captureController.captureMode)
        // The shutter ignores a click within 600 ms of the last one (clock-based); move the clock on first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        page.binding.ivTakePic.performClick()
        idle()
        deliverUntil({ if (it % 2 == 0) Color.RED else Color.YELLOW }, 200) { !page.captureController.isProcessing }
        waitFor(20_000) { activity.navController.currentDestination?.id == R.id.previewVideoBeforeSave }
        assertEquals(R.id.previewVideoBeforeSave, activity.navController.currentDestination?.id)
        // The preview receives the path as its "args" argument; length() is 0 for a missing file,
        // so the check needs written content.
        val path = activity.navController.currentBackStackEntry!!.arguments!!.getString("args")!!
        assertTrue(File(path).length() > 0)
    }

    @Test
    fun controlsChangeTheCameraState() {
        val host = openHome()
        val page = scanPage(host)
        // Timer 3 s.
        page.binding.ivTimer.performClick()
        // The first timer option stores 3.
        page.timeOptionLayoutBinding!!.firstOption.performClick()
        idle()
        assertEquals(3, viewModel().timerLiveData.value)
        // Flash on.
        page.binding.ivFlash.performClick()
        page.flashLayoutBinding!!.fourthOption.performClick()
        idle()
        assertEquals("FLASH_ON", viewModel().flashMode.value)
        // Line speed 1.5x.
        page.binding.ivSpeed.performClick()
        (page.speedLayoutBinding.d as SeekBar).progress = 2
        // With progress 2 the stored speed is 3, so the value kept is not the progress itself.
        assertEquals(3, CameraFragment.lineSpeed)
        // Video, then photo.
        page.binding.captureModeVideoBtn.performClick()
        assertEquals(CaptureMode.VIDEO, viewModel().captureMode)
        page.binding.captureModeImageBtn.performClick()
        assertEquals(CaptureMode.PHOTO, viewModel().captureMode)
        // Front camera.
        page.binding.btnSwitchCamera.performClick()
        idle()
        // After the switch the lens value is 0, the front camera.
        assertEquals(0, viewModel().lensFacing)
        // The front camera has no flash here: flash says so.
        page.binding.ivFlash.performClick()
        // Reads the most recent toast, so only this last click's message counts.
        assertEquals(activity.getString(R.string.phone_has_no_flash), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backReturnsToTheEarlierScreenWithoutAddingIt() {
        val nav = activity.navController
        val earlier = nav.currentDestination?.id
        // Taken before opening home; equal values after back show home was popped, not another
        // entry pushed.
        val depth = nav.currentBackStack.value.size
        scanPage(openHome())
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(earlier, nav.currentDestination?.id)
        assertEquals(depth, nav.currentBackStack.value.size)
    }

    @Test
    fun pickedFilterBringsBackTheHostOnItsPage() {
        val host = openHome()
        scanPage(host).binding.filterImage.performClick()
        idle()
        assertEquals(R.id.filterFragment, activity.navController.currentDestination?.id)
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val list = nav.childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<RecyclerView>(R.id.filterRecycler)!!
        // A RecyclerView creates view holders only once measured and laid out; without this the
        // lookup below returns null.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        // Position 2 is FILTERS_LIST[2], the page-1 effect.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor(5_000) { activity.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        // Returning creates a new host, which opens on the page of the picked filter.
        val newHost = nav.childFragmentManager.primaryNavigationFragment as SwipeCameraFilters
        idle()
        assertEquals(1, newHost.binding.pager.currentItem)
    }

    @Test
    fun homeDialogOptionPicksItsPreset() {
        // Set before openHome so the dialog shows on entry to the host.
        config.AdConfig2.showHomePremiumDialog = 2
        MainActivity.isAdShown = false
        adflags.AdFlags.skipHomeDialog = false
        val host = openHome()
        assertTrue(host.dialog.isShowing)
        // Option 3 picks FILTERS_LIST[2], moves to page 1 and closes the dialog.
        host.auxBinding.option3.performClick()
        idle()
        assertEquals(SingleFilter.FILTERS_LIST[2], viewModel().filterLiveData.value)
        assertEquals(1, host.binding.pager.currentItem)
        assertTrue(!host.dialog.isShowing)
    }
}
