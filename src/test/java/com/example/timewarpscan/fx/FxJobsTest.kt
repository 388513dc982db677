/*
 * Drives the three effect pages of the camera host, waterfall, shaders and deform, from a launched
 * MainActivity: each test picks a filter in CameraViewModel, opens homeFragment on that filter's
 * page and then feeds frames, moves strength bars, presses capture or records. start registers two
 * legacy cameras with high-quality camcorder profiles, grants camera and audio, and keeps the
 * ActivityController so a test can pause and resume the activity. Results are read from the page's
 * images, GPUImage filter, renderer, recorder and the files in Movies/My Warps, while advance and
 * idleFor move the looper clock to drive countdowns and recording lengths. Every test has a 60 s
 * timeout because several waits poll real time.
 */
package com.example.timewarpscan.fx

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import androidx.camera.core.FrameSource
import androidx.lifecycle.ViewModelProvider
import app.main.CameraViewModel
import app.video2.CaptureMode
import android.widget.SeekBar
import android.view.View
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.SingleFilter
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import com.example.timewarpscan.ui.shader.BasicDeformFragment
import com.example.timewarpscan.ui.shader.ShadersFragment
import com.example.timewarpscan.ui.waterfall.WaterfallFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowMediaRecorder
import java.time.Duration
import java.io.File

/**
 * The jobs of the waterfall, shaders and deform pages, each from the program's
 * start: MainActivity, the camera host (homeFragment), the page chosen by the current filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRenderedTextureView::class])
class FxJobsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Audio is granted along with the camera for the recording tests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The device's cameras and their camcorder profiles (the legacy camera API the deform page
        // and the recorders read).
        for (id in 0..1) {
            // Ids 0 and 1 get facing equal to their id, which under Camera.CameraInfo's constants
            // makes 0 the back camera and 1 the front.
            ShadowCamera.addCameraInfo(id, Camera.CameraInfo().apply { facing = id })
            // Both ids get the same profile: 1280x720 H.264 in MPEG-4 at 30 fps and 10 Mbit/s,
            // with mono AAC at 44.1 kHz and 128 kbit/s.
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_HIGH, ShadowCamcorderProfile.createProfile(
                30, CamcorderProfile.QUALITY_HIGH, MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264,
                10_000_000, 30, 1280, 720, MediaRecorder.AudioEncoder.AAC, 128_000, 44_100, 1))
        }
        // The controller is kept, not only the activity, so a test can pause and resume it.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idle()
    }

    @After
    fun unbind() = FrameSource.unbindAll()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun viewModel() = ViewModelProvider(activity)[CameraViewModel::class.java]

    private fun openHome(filterIndex: Int): SwipeCameraFilters {
        // As the filter list does: the filter is set, then the host opens on its page.
        viewModel().setFilter(SingleFilter.FILTERS_LIST[filterIndex])
        idle()
        activity.navController.navigate(R.id.homeFragment)
        idle()
        // The clock moves on past the pages' click guard (600 ms since the last click, from 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return nav.childFragmentManager.primaryNavigationFragment as SwipeCameraFilters
    }

    /**
     * reified T lets filterIsInstance pick the page class; first() fails the test if the pager has
     * not made that page.
     */
    private inline fun <reified T> page(host: SwipeCameraFilters): T =
        host.childFragmentManager.fragments.filterIsInstance<T>().first()

    /**
     * Polls on wall-clock time with 20 ms sleeps, idling the looper each time; it never fails by
     * itself, so each caller asserts afterwards.
     */
    private fun waitFor(timeoutMs: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    /** Hands [count] frames to the stand-in camera, waiting (bounded) for each to be analysed. */
    private fun deliver(count: Int, colors: (Int) -> Int): Int {
        // The whole call is bounded by 10 s of wall time; a 0 from deliverFrame means no analysis
        // took the frame, so the same index is retried after a short idle. The count returned is
        // what callers compare with the number asked for.
        var n = 0
        val end = System.currentTimeMillis() + 10_000
        while (n < count && System.currentTimeMillis() < end) {
            val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
            frame.eraseColor(colors(n))
            if (FrameSource.deliverFrame(frame) == 0) {
                idle(); Thread.sleep(5); continue
            }
            // Each accepted frame gets up to 5 s to leave the pending queue before the next goes
            // in, so frames are analysed one at a time and in order.
            val until = SystemClock.uptimeMillis() + 5000
            while (FrameSource.pendingFrames() > 0 && SystemClock.uptimeMillis() < until) {
                idle(); Thread.sleep(1)
            }
            n++
        }
        return n
    }

    @Test(timeout = 60_000)
    fun waterfallFramesBuildTheProcessedImageFromTheirMiddleBands() {
        val host = openHome(2) // "Waterfall"
        assertEquals(1, host.binding.pager.currentItem)
        val page = page<WaterfallFragment>(host)
        // The preview size must be known before frames are fed.
        waitFor(5_000) { page.previewWidth > 0 }
        assertTrue("preview size", page.previewWidth > 0 && page.previewHeight > 0)
        val colors = intArrayOf(Color.RED, Color.BLUE, Color.GREEN)
        // colors[it] gives red, blue, green for frames 0, 1, 2.
        assertEquals(3, deliver(3) { colors[it] })
        assertEquals(3, page.frameBuffer.size)
        val image = (page.binding.processedImage.drawable as BitmapDrawable).bitmap
        // Rows are sampled at x = width / 2; each check pairs a channel above 200 with a competing
        // one below 60, so a blended pixel fails.
        val mid = image.height / 2
        val s = page.frameSpacing
        // Newest (green) at the middle, then blue, then red, frameSpacing rows apart.
        fun px(y: Int) = image.getPixel(image.width / 2, y)
        assertTrue(Color.green(px(mid)) > 200 && Color.red(px(mid)) < 60)
        assertTrue(Color.blue(px(mid + s)) > 200 && Color.red(px(mid + s)) < 60)
        assertTrue(Color.red(px(mid + 2 * s)) > 200 && Color.blue(px(mid + 2 * s)) < 60)
    }

    @Test(timeout = 60_000)
    fun waterfall2FramesBuildTheProcessedImageFromTheirMiddleColumns() {
        val host = openHome(3) // "Waterfall 2"
        assertEquals(1, host.binding.pager.currentItem)
        val page = page<WaterfallFragment>(host)
        waitFor(5_000) { page.previewWidth > 0 }
        // The same WaterfallFragment serves Waterfall 2, and scanMode names the mode it runs in.
        assertEquals("Waterfall 2", page.scanMode)
        val colors = intArrayOf(Color.RED, Color.BLUE)
        assertEquals(2, deliver(2) { colors[it] })
        // Here slices are columns: blue (frame 1) at x = mid and red (frame 0) at mid + s, on the
        // middle row.
        val image = (page.binding.processedImage.drawable as BitmapDrawable).bitmap
        val mid = image.width / 2
        val s = page.frameSpacing
        fun px(x: Int) = image.getPixel(x, image.height / 2)
        // Newest (blue) column at the middle, the red one frameSpacing to its right.
        assertTrue(Color.blue(px(mid)) > 200 && Color.red(px(mid)) < 60)
        assertTrue(Color.red(px(mid + s)) > 200 && Color.blue(px(mid + s)) < 60)
    }

    @Test(timeout = 60_000)
    fun shaderFilterNameAndStrengthPickTheFilterOfTheTable() {
        val host = openHome(14) // "Sketch"
        // Sketch, FILTERS_LIST index 14, lives on pager page 3.
        assertEquals(3, host.binding.pager.currentItem)
        val page = page<ShadersFragment>(host)
        // The strength panel (settings button) hands its seek bar to the page.
        page.binding.ivSettings.performClick()
        idle()
        // Camera frames reach the GPUImage through the analyzer.
        assertEquals(1, deliver(1) { Color.YELLOW })
        // The frame reaches the GPUImage queue as currentBitmap once the analyzer has handed it
        // on.
        waitFor(3_000) { page.gpuImage.queue.currentBitmap != null }
        assertNotNull(page.gpuImage.queue.currentBitmap)
        // name -> (class, the parameter at 0.5x, 1x, 1.5x), as ShadersFragment.applyFilter's table.
        val table = listOf(
            Triple(14, shaders.SketchFilter::class.java, listOf(1f, 2f, 3f)),
            Triple(12, shaders.SphereFilter::class.java, listOf(0.3f, 0.4f, 0.5f)),
            Triple(13, shaders.BlurFilter::class.java, listOf(1f, 2f, 2.5f)),
            Triple(15, shaders.ToonFilter::class.java, listOf(0.2f, 0.5f, 0.8f)),
            Triple(16, shaders.SmoothToonFilter::class.java, listOf(0.2f, 0.5f, 0.8f)),
            Triple(17, shaders.BulgeFilter::class.java, listOf(0.5f, 0.8f, 1.1f)),
            Triple(18, shaders.DefaultFilter::class.java, listOf(0.3f, 0.4f, 0.5f)),
        )
        // Reads the one parameter the strength sets for each filter type; anything else gives NaN,
        // which equals no wanted value, so a wrong filter keeps waitFor waiting and the assert
        // then fails.
        fun parameter(f: Any): Float = when (f) {
            is shaders.SketchFilter -> f.lineSize
            is shaders.SphereFilter -> f.radius
            is shaders.BlurFilter -> f.blurSize
            is shaders.ToonFilter -> f.threshold
            is shaders.SmoothToonFilter -> f.threshold
            is shaders.BulgeFilter -> f.scale
            is shaders.DefaultFilter -> f.radius
            else -> Float.NaN
        }
        // For each row the filter is set, then progress steps 0 to 2 and the test waits for a
        // filter of the row's class with the row's value. Example: Sketch at progress 1 must give
        // a SketchFilter with lineSize 2f and currentIndex 2.
        for ((index, type, values) in table) {
            viewModel().setFilter(SingleFilter.FILTERS_LIST[index])
            idle()
            for (level in 0..2) {
                page.binding.levelSeekBar.progress = level
                val want = values[level]
                waitFor(3_000) { type.isInstance(page.gpuImage.filter) && parameter(page.gpuImage.filter) == want }
                assertTrue("$type at $level", type.isInstance(page.gpuImage.filter))
                assertEquals(want, parameter(page.gpuImage.filter), 0f)
                // currentIndex is progress plus one, so 0..2 maps to 1..3.
                assertEquals(level + 1, viewModel().currentIndex)
            }
            // Each change applies its filter from its own IO coroutine: the next change waits for this one.
            page.binding.levelSeekBar.progress = 0
            waitFor(3_000) { parameter(page.gpuImage.filter) == values[0] }
        }
        assertEquals("Sphere Refraction", page.filterName)
    }

    @Test(timeout = 60_000)
    fun deformFilterAndStrengthSetTheEffectIdOfTheTable() {
        val host = openHome(4) // "Deform"
        // Deform, index 4, opens on pager page 2, like the other deform entries 4 to 11.
        assertEquals(2, host.binding.pager.currentItem)
        val page = page<BasicDeformFragment>(host)
        // Each effect owns three ids from its base, one per strength 0.5x/1x/1.5x.
        val bases = mapOf(4 to 99, 5 to 102, 6 to 105, 7 to 108, 8 to 111, 9 to 114, 10 to 117, 11 to 120)
        for ((index, base) in bases) {
            viewModel().setFilter(SingleFilter.FILTERS_LIST[index])
            idle()
            for (level in 0..2) {
                page.binding.seekBarSpeed.progress = level
                idle()
                assertEquals("filter $index at $level", base + level, page.cameraRenderer.effectId)
                assertEquals(level + 1, viewModel().currentIndex)
            }
            // SeekBar notifies its listener only when the value changes, so the bar is brought
            // back to 0 here rather than left at 2 for the next filter.
            page.binding.seekBarSpeed.progress = 0
            idle()
        }
        // Switch camera: the renderer turns to the front camera and back.
        val facing = page.cameraRenderer.getMode()
        page.binding.btnSwitchCamera.performClick()
        idle()
        assertTrue(facing != page.cameraRenderer.getMode())
    }

    /**
     * Lists every file in the folder whatever its extension, or an empty set if the folder is
     * missing.
     */
    private fun galleryFiles(): Set<File> =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "My Warps")
            .listFiles()?.toSet() ?: emptySet()

    /** Waits (bounded) for one new file in the gallery folder (Movies/My Warps) whose path [storedPath] gives. */
    private fun assertPhotoSaved(before: Set<File>, storedPath: () -> String) {
        // Waits for both a new file and a stored path, then requires exactly one new, non-empty
        // file whose path is the stored one.
        waitFor(15_000) { (galleryFiles() - before).isNotEmpty() && storedPath().isNotEmpty() }
        val saved = (galleryFiles() - before).single()
        assertTrue(saved.length() > 0)
        assertEquals(saved.path, storedPath())
    }

    @Test(timeout = 60_000)
    fun waterfallPhotoIsSavedToTheGallery() {
        val page = page<WaterfallFragment>(openHome(2))
        waitFor(5_000) { page.previewWidth > 0 }
        // Three frames, red, blue, red, give the waterfall slices before the capture.
        deliver(3) { if (it % 2 == 0) Color.RED else Color.BLUE }
        val before = galleryFiles()
        page.binding.ivCaptureView.performClick()
        assertPhotoSaved(before) { page.sp.getFilePath() }
        // With the 3 s timer: the countdown runs on the looper's clock, then the photo is saved.
        viewModel().setTimer(3)
        idle()
        val beforeTimed = galleryFiles()
        // A second of clock passes the click guard before the timed click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.binding.ivCaptureView.performClick()
        idle()
        // Right after the click nothing is saved, as the 3 s countdown has not run.
        assertTrue((galleryFiles() - beforeTimed).isEmpty())
        // Four one-second steps cover the 3 s countdown with one to spare.
        advance(4)
        waitFor(15_000) { (galleryFiles() - beforeTimed).isNotEmpty() }
        val timed = (galleryFiles() - beforeTimed).single()
        // The stored path can lag the file, so it is awaited on its own.
        waitFor(5_000) { page.sp.getFilePath() == timed.path }
        assertEquals(timed.path, page.sp.getFilePath())
    }

    @Test(timeout = 60_000)
    fun shaderPhotoIsSavedToTheGallery() {
        val page = page<ShadersFragment>(openHome(13)) // "Blur"
        // Two green frames give the page a captured image to save.
        assertEquals(2, deliver(2) { Color.GREEN })
        waitFor(5_000) { page.binding.capturedImage.drawable != null }
        val before = galleryFiles()
        page.binding.ivCaptureView.performClick()
        assertPhotoSaved(before) { page.sp.getFilePath() }
    }

    @Test(timeout = 60_000)
    fun deformPhotoIsSavedToTheGallery() {
        // No frames are fed before this capture, unlike the waterfall and shader cases.
        val page = page<BasicDeformFragment>(openHome(4))
        val before = galleryFiles()
        page.binding.ivCaptureView.performClick()
        assertPhotoSaved(before) { page.sp.getFilePath() }
    }

    /** Moves the looper's clock on by [seconds], one second at a time, as the duration timer ticks. */
    private fun advance(seconds: Int) {
        // Each step runs what falls due in that second, including a tick the previous step posted.
        repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    }

    private fun currentArgs(): android.os.Bundle =
        activity.navController.currentBackStackEntry!!.arguments!!

    /** The waterfall page in video mode with its shutter pressed, once it is recording. */
    private fun startWaterfallRecording(): WaterfallFragment {
        // Waits for the preview size, switches to video, presses capture, moves the clock one
        // second and polls until recordingVideo is true.
        val page = page<WaterfallFragment>(openHome(2))
        waitFor(5_000) { page.previewWidth > 0 }
        page.binding.captureModeVideoBtn.performClick()
        page.binding.ivCaptureView.performClick()
        advance(1)
        waitFor(5_000) { page.recordingVideo }
        return page
    }

    @Test(timeout = 60_000)
    fun waterfallRecordingOfFiveSecondsOpensThePreviewWithItsFile() {
        val page = startWaterfallRecording()
        assertTrue(page.recordingVideo)
        // The recorder must already write to videoFile and be in the recording state.
        assertRecordingTo(page.recorder, page.videoFile)
        // Under 5 s the stop button only says the video is too short.
        advance(2)
        page.binding.ivStopVideo.performClick()
        idle()
        // Two seconds in, stop keeps the host on home and the recording running.
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        assertTrue(page.recordingVideo)
        // Four more seconds make six in all, past the five-second minimum, so the second stop
        // opens the preview with the file under "path".
        advance(4)
        page.binding.ivStopVideo.performClick()
        waitFor(5_000) { activity.navController.currentDestination?.id == R.id.previewVideoBeforeSave }
        assertEquals(R.id.previewVideoBeforeSave, activity.navController.currentDestination?.id)
        assertEquals(page.videoFile.absolutePath, currentArgs().getString("path"))
    }

    @Test(timeout = 60_000)
    fun waterfallRecordingLeftEarlyIsDeleted() {
        val page = startWaterfallRecording()
        assertTrue(page.recordingVideo)
        // What the device's recorder has written so far.
        page.videoFile.writeBytes(ByteArray(16))
        // Leaving at two seconds, under the minimum, removes the file and opens no preview.
        advance(2)
        page.binding.ivBack.performClick()
        idle()
        assertTrue(!page.videoFile.exists())
        assertTrue(activity.navController.currentDestination?.id != R.id.previewVideoBeforeSave)
    }

    @Test(timeout = 60_000)
    fun waterfallRecordingPausedEarlyIsDeletedAndOpensNoPreview() {
        val page = startWaterfallRecording()
        page.videoFile.writeBytes(ByteArray(16))
        advance(2)
        // Pausing and resuming the whole activity two seconds in has the same result as back: the
        // short file is removed and the host stays on home.
        controller.pause()
        controller.resume()
        idle()
        assertTrue(!page.videoFile.exists())
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }

    @Test(timeout = 60_000)
    fun shaderRecordingOfFiveSecondsOpensTheVideoScreen() {
        // Toon, index 15, is on the shaders page; two frames give it camera input before
        // recording.
        val page = page<ShadersFragment>(openHome(15)) // "Toon"
        deliver(2) { Color.GREEN }
        page.binding.captureModeVideoBtn.performClick()
        page.binding.ivCaptureView.performClick()
        advance(1)
        waitFor(5_000) { page.isRecording }
        assertTrue(page.isRecording)
        assertRecordingTo(page.mediaRecorder, page.videoFile)
        // Six seconds clear the five-second minimum; one more after stop lets the finish run
        // before navigation is polled.
        advance(6)
        page.binding.ivStopVideo.performClick()
        advance(1)
        waitFor(5_000) { activity.navController.currentDestination?.id != R.id.homeFragment }
        assertEquals(R.id.previewVideoBeforeSave, activity.navController.currentDestination?.id)
        assertEquals(page.videoFile.absolutePath, currentArgs().getString("path"))
        assertTrue(currentArgs().getString("path")!!.endsWith(".mp4"))
        // The shader flag and the filter name tell the preview which page made the video.
        assertEquals(true, currentArgs().getBoolean("shader"))
        assertEquals("Toon", currentArgs().getString("filter"))
    }

    @Test(timeout = 60_000)
    fun deformRecordingFinishesAtFifteenSecondsAndOpensTheVideoScreen() {
        val page = page<BasicDeformFragment>(openHome(9)) // "Buzz"
        page.binding.captureModeVideoBtn.performClick()
        page.binding.ivCaptureView.performClick()
        advance(1)
        waitFor(5_000) { page.isRecording }
        assertTrue(page.isRecording)
        assertRecordingTo(page.mediaRecorder, page.videoFile)
        // No stop is pressed: eleven seconds after the click the recording still runs, and six
        // more pass the fifteen-second limit at which the page stops by itself.
        advance(10)
        assertTrue(page.isRecording)
        advance(6)
        waitFor(5_000) { activity.navController.currentDestination?.id != R.id.homeFragment }
        assertEquals(R.id.previewVideoBeforeSave, activity.navController.currentDestination?.id)
        assertEquals(page.videoFile.absolutePath, currentArgs().getString("path"))
        // The deform flag and the filter name Buzz tell the preview where the video came from.
        assertEquals(true, currentArgs().getBoolean("deform"))
        assertEquals("Buzz", currentArgs().getString("filter"))
    }

    @Test(timeout = 60_000)
    fun waterfallControlsChangeTheCameraState() {
        val page = page<WaterfallFragment>(openHome(2))
        waitFor(5_000) { page.previewWidth > 0 }
        // Timer 3 s.
        page.binding.ivTimer.performClick()
        page.timeOptionLayoutBinding.threeOrAutoButton.performClick()
        idle()
        assertEquals(3, viewModel().timerLiveData.value)
        // Flash on.
        page.binding.ivFlash.performClick()
        page.flashLayoutBinding.offOrOnButton.performClick()
        idle()
        assertEquals("FLASH_ON", viewModel().flashMode.value)
        // Speed 1.5x.
        page.binding.ivMode.performClick()
        (page.speedLayoutBinding.d as SeekBar).progress = 2
        // Progress 2 gives currentIndex 3, progress plus one as on the shaders page.
        assertEquals(3, viewModel().currentIndex)
        // Video, then photo.
        page.binding.captureModeVideoBtn.performClick()
        assertEquals(CaptureMode.VIDEO, viewModel().captureMode)
        page.binding.captureModeImageBtn.performClick()
        assertEquals(CaptureMode.PHOTO, viewModel().captureMode)
        // Switch camera: the filters are cleared, the slices dropped and the camera bound again.
        deliver(2) { Color.RED }
        // Two red frames fill frameBuffer, so the switch's emptying of it can be seen.
        assertTrue(page.frameBuffer.isNotEmpty())
        page.binding.btnSwitchCamera.performClick()
        idle()
        // After the switch the filter is back to FILTERS_LIST[0] and frameBuffer is empty; one
        // more accepted frame shows the camera is bound again.
        assertEquals(SingleFilter.FILTERS_LIST[0], viewModel().filterLiveData.value)
        assertTrue(page.frameBuffer.isEmpty())
        assertEquals(1, deliver(1) { Color.BLUE })
        // Back leaves the camera host.
        page.binding.ivBack.performClick()
        idle()
        assertTrue(activity.navController.currentDestination?.id != R.id.homeFragment)
    }

    @Test(timeout = 60_000)
    fun waterfallLibraryAndFiltersButtonsOpenTheirScreens() {
        // A var, because the page is looked up again after returning from the saved files screen.
        var page = page<WaterfallFragment>(openHome(2))
        page.binding.recentImage.performClick()
        idle()
        assertEquals(R.id.saveFileFragment, activity.navController.currentDestination?.id)
        activity.navController.popBackStack()
        idle()
        // A second of clock passes the click guard before the filters button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Host and page are fetched again after popBackStack, as the earlier fragments may have
        // been replaced.
        page = page(nav.childFragmentManager.primaryNavigationFragment as SwipeCameraFilters)
        page.binding.filterImage.performClick()
        idle()
        assertEquals(R.id.filterFragment, activity.navController.currentDestination?.id)
    }

    @Test(timeout = 60_000)
    fun shaderControlsChangeTheCameraState() {
        val page = page<ShadersFragment>(openHome(12)) // "Sphere"
        page.binding.ivTimer.performClick()
        page.timeOptionLayoutBinding.thirdOption.performClick()
        idle()
        assertEquals(5, viewModel().timerLiveData.value)
        page.binding.ivFlash.performClick()
        page.flashLayoutBinding.thirdOption.performClick()
        idle()
        assertEquals("FLASH_ALWAYS_ON", viewModel().flashMode.value)
        page.binding.captureModeVideoBtn.performClick()
        assertEquals(CaptureMode.VIDEO, viewModel().captureMode)
        page.binding.captureModeImageBtn.performClick()
        assertEquals(CaptureMode.PHOTO, viewModel().captureMode)
        // Switch camera: the state is reset and the camera bound again.
        page.binding.btnSwitchCamera.performClick()
        // One second of clock lets the switch finish before timer 0 and FLASH_OFF are checked.
        advance(1)
        assertEquals(0, viewModel().timerLiveData.value)
        assertEquals("FLASH_OFF", viewModel().flashMode.value)
        assertEquals(1, deliver(1) { Color.CYAN })
        // Library: the saved files screen (action "camera").
        page.binding.recentImage.performClick()
        idle()
        assertEquals(R.id.saveFileFragment, activity.navController.currentDestination?.id)
    }

    @Test(timeout = 60_000)
    fun deformControlsChangeTheCameraState() {
        val page = page<BasicDeformFragment>(openHome(7)) // "Swirl"
        // Flash with the back camera: on.
        page.binding.ivFlash.performClick()
        idle()
        assertEquals("FLASH_ON", viewModel().flashMode.value)
        // Timer: its options show.
        page.binding.ivTimer.performClick()
        idle()
        assertEquals(View.VISIBLE, page.binding.viewStubTimer.visibility)
        page.binding.captureModeVideoBtn.performClick()
        assertEquals(CaptureMode.VIDEO, viewModel().captureMode)
        // The deform page marks photo mode IMAGE.
        page.binding.captureModeImageBtn.performClick()
        assertEquals(CaptureMode.IMAGE, viewModel().captureMode)
        // Back leaves the camera host.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.navController.currentDestination?.id != R.id.homeFragment)
    }

    /** The recorder was prepared with [file] as its output and is recording. */
    private fun assertRecordingTo(recorder: MediaRecorder?, file: File) {
        // Checks that a recorder exists, that its output is the given file, and that Robolectric's
        // shadow reports STATE_RECORDING.
        assertNotNull(recorder)
        // setOutputFile(File) (API 26+) keeps the file in MediaRecorder's own field.
        val output = MediaRecorder::class.java.getDeclaredField("mFile").apply { isAccessible = true }.get(recorder)
        assertEquals(file, output)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder!!).state)
    }
}
