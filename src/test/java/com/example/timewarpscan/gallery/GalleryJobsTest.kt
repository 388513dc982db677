/*
 * Runs the gallery, viewer, trending grid and feed screens under Robolectric, starting from the
 * real MainActivity each time. Each test writes small files into the public "My Warps" folders,
 * starts the activity and opens a screen through its NavController. It then clicks views and moves
 * the main looper's clock forward with idle() so that posted and delayed work runs. screen() finds
 * the fragment on show, and cell() lays out the nested lists by hand so that their holders exist.
 * setUp resets the static selection, filter, first-load and review-factory state, and tearDown
 * removes the folders, so no test sees another's files.
 */
package com.example.timewarpscan.gallery

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.gallery.DateGroupViewHolder
import app.gallery.FileAdapter
import app.gallery.FileViewHolder
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.trending.TrendingVideoFragment
import com.google.android.play.core.review.testing.FakeReviewManager
import feed.FeedViewModel
import androidx.lifecycle.ViewModelProvider
import app.main.CameraViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import savedimages.RequestReviewAction
import android.app.Activity
import android.app.PendingIntent
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

/**
 * The media provider as the delete jobs need it: each saved file has a MediaStore id, and a delete
 * request answers with a PendingIntent for the system's confirmation (which the test then answers).
 */
class FakeMediaProvider : ContentProvider() {
    /**
     * Maps a file's absolute path to its MediaStore id; tests fill it after setupContentProvider
     * and before start(), so the screens find the ids when they look them up.
     */
    val ids = HashMap<String, Long>()
    override fun onCreate() = true
    /**
     * Takes the first selection argument as the path. A known path gives one row holding its id;
     * an unknown path, or null arguments (looked up under a null key), gives an empty cursor.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns._ID)).apply { ids[selectionArgs?.firstOrNull()]?.let { addRow(arrayOf<Any>(it)) } }
    /**
     * Answers every call, whatever the method, with the same PendingIntent under "result". The
     * screens then launch it as an IntentSender request, which Robolectric records instead of
     * running.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle =
        Bundle().apply { putParcelable("result", PendingIntent.getActivity(context, 0, Intent("test.DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    /**
     * Nothing is removed here: the files go only when the test deletes them before it reports the
     * confirmation result.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}

/** Jobs of the saved files, viewer, trending grid and feed, from the program's start. */
@RunWith(RobolectricTestRunner::class)
class GalleryJobsTest {
    /**
     * These are getters, not stored values, so each read resolves the public directory again for
     * the running test.
     */
    private val pictures get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "My Warps")
    private val movies get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "My Warps")
    /**
     * Set to true only when the code under test calls RequestReviewAction.reviewManagerFactory.
     */
    private var reviewAsked = false

    @Before
    fun setUp() {
        // These fields are static, so values left by an earlier test in the same process would
        // otherwise leak into this one.
        FileAdapter.selectedItems.clear()
        SaveFileFragment.selectedFilter = 0
        SingleVideoPlayerFragment.isFirstLoad = true
        RequestReviewAction.reviewManagerFactory = { reviewAsked = true; FakeReviewManager(it) }
        // Granting both the legacy storage permissions and the READ_MEDIA ones lets the screens
        // load files on any SDK level without stopping at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"
        )
    }

    @After
    fun tearDown() {
        // emptyFolderShowsThePlaceholderAndTryTheCamera relies on both folders being absent or
        // empty.
        pictures.deleteRecursively()
        movies.deleteRecursively()
    }

    /**
     * Advances the paused main looper's clock by the given time, running every task posted or
     * delayed up to that point.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Writes a 32-byte file so that it is not empty. The timestamp is set back by whole days, then
     * by one more second for each character of the name.
     */
    private fun saved(dir: File, name: String, daysAgo: Int): File {
        dir.mkdirs()
        return File(dir, name).apply {
            writeBytes(ByteArray(32) { 1 })
            // Example: daysAgo 2 and "c.png" give now − 172,800,000 − 5,000 ms. Names of equal
            // length on the same day get the same time.
            setLastModified(System.currentTimeMillis() - daysAgo * 86_400_000L - 1_000L * name.length)
        }
    }

    /**
     * setup() takes the activity through create, start and resume and makes it visible. The extra
     * 2 s lets work posted during startup finish before any navigation.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(2) }

    @Suppress("UNCHECKED_CAST")
    private fun <T> MainActivity.screen(): T {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment as T
    }

    private fun MainActivity.openSaved(): SaveFileFragment {
        // The navigate call alone does not finish the fragment transaction or the file load;
        // idle(2) lets both complete before the fragment is read.
        navController.navigate(R.id.saveFileFragment)
        idle(2)
        return screen()
    }

    /**
     * row is the adapter position of a date group in the outer list; index is a file's position
     * within that group's inner grid.
     */
    private fun SaveFileFragment.cell(row: Int, index: Int): FileViewHolder {
        // Robolectric does not lay views out, so without this explicit measure and layout no view
        // holders are bound and findViewHolderForAdapterPosition returns null.
        binding.recyclerView.measure(0, 0); binding.recyclerView.layout(0, 0, 1080, 1920)
        val rowHolder = binding.recyclerView.findViewHolderForAdapterPosition(row) as DateGroupViewHolder
        // The row holder's view d is the inner grid of that day's files. It needs its own layout
        // pass before its cells exist.
        val grid = rowHolder.binding.d as RecyclerView
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1000)
        return grid.findViewHolderForAdapterPosition(index) as FileViewHolder
    }

    @Test
    fun savedFilesAreGroupedByDayFilteredAndAskForAReview() {
        // Two files from today and one from two days ago should give two date groups.
        saved(pictures, "a.jpg", 0); saved(movies, "b.mp4", 0); saved(pictures, "c.png", 2)
        val fragment = start().openSaved()
        val groups = fragment.adapter.currentList
        assertEquals(2, groups.size)
        // The newest group comes first, and its date label uses the dd-MM-yyyy pattern in the
        // default locale.
        assertEquals(SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date()), groups[0].date)
        assertEquals(2, groups[0].files.size)
        // radioButton1 keeps only the images, in the order shown, and radioButton2 keeps only the
        // video.
        fragment.binding.radioButton1.performClick(); idle()
        assertEquals(listOf("a.jpg", "c.png"), fragment.adapter.getAllFiles().map { it.file.name })
        fragment.binding.radioButton2.performClick(); idle()
        assertEquals(listOf("b.mp4"), fragment.adapter.getAllFiles().map { it.file.name })
        // The review request has not run after the earlier idles; four more seconds on the clock
        // let it reach the factory set in setUp.
        idle(4)
        assertTrue(reviewAsked)
    }

    @Test
    fun emptyFolderShowsThePlaceholderAndTryTheCamera() {
        val activity = start()
        val fragment = activity.openSaved()
        // With no saved files the placeholder is shown, and its button leads to the camera
        // destination.
        assertEquals(View.VISIBLE, fragment.binding.placeholder.visibility)
        fragment.binding.tryCameraBtn.performClick(); idle()
        assertEquals(R.id.cameraFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun selectionCountsSelectAllAndBackLeavesSelectionFirst() {
        saved(pictures, "a.jpg", 0); saved(pictures, "b.jpg", 0); saved(movies, "c.mp4", 1)
        val activity = start()
        val fragment = activity.openSaved()
        // A long click starts selection mode with that one file; a plain click after that adds a
        // file instead of opening it.
        fragment.cell(0, 0).binding.image.performLongClick(); idle()
        assertEquals(1, FileAdapter.selectedCount.value)
        fragment.cell(0, 1).binding.image.performClick(); idle()
        assertEquals(2, FileAdapter.selectedCount.value)
        // Select all counts files across every date group, so the count reaches 3 even though
        // c.mp4 is in the second group.
        fragment.binding.selectAllButton.performClick(); idle()
        assertEquals(3, FileAdapter.selectedCount.value)
        // The first back press only clears the selection; the saved-files screen stays the current
        // destination.
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertEquals(0, FileAdapter.selectedCount.value)
        assertEquals(R.id.saveFileFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun shareSendsTheSelectedFiles() {
        saved(pictures, "a.jpg", 0); saved(movies, "b.mp4", 0)
        val activity = start()
        val fragment = activity.openSaved()
        fragment.cell(0, 0).binding.image.performLongClick(); idle()
        fragment.binding.selectAllButton.performClick(); idle()
        fragment.binding.ivShare.performClick(); idle()
        // The share button starts a chooser that wraps one ACTION_SEND_MULTIPLE intent carrying a
        // URI for each selected file.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        assertEquals(2, send.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun deleteAsksTheSystemAndReloadsWhenItIsDone() {
        val files = listOf(saved(pictures, "a.jpg", 0), saved(movies, "b.mp4", 0))
        // The provider is registered under the MediaStore authority, so the screen's id lookups
        // and its delete call reach FakeMediaProvider; the ids become 1 and 2.
        val media = Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        files.forEachIndexed { i, f -> media.ids[f.absolutePath] = i + 1L }
        val activity = start()
        val fragment = activity.openSaved()
        fragment.cell(0, 0).binding.image.performLongClick(); idle()
        fragment.binding.selectAllButton.performClick(); idle()
        fragment.binding.ivDelete.performClick(); idle()
        // A non-null request shows that the delete went through the system confirmation rather
        // than deleting the files directly.
        val request = shadowOf(activity).lastIntentSenderRequest
        assertTrue(request != null)
        // The system deletes the files and reports RESULT_OK.
        files.forEach { it.delete() }
        // The files must be gone before RESULT_OK is dispatched, because the screen reloads the
        // folders on that result. With the files still present, the list would not become empty.
        activity.activityResultRegistry.dispatchResult(request!!.requestCode, Activity.RESULT_OK, null); idle()
        // After the reload the selection is cleared, no groups are left, and the list gives way to
        // the placeholder.
        assertEquals(0, FileAdapter.selectedCount.value)
        assertTrue(fragment.groupList.isEmpty())
        assertEquals(View.GONE, fragment.binding.recyclerView.visibility)
        assertEquals(View.VISIBLE, fragment.binding.placeholder.visibility)
    }

    @Test
    fun viewerSharesAndDeletesTheFileOnScreen() {
        val files = listOf(saved(pictures, "a.jpg", 0), saved(pictures, "b.jpg", 0))
        val media = Robolectric.setupContentProvider(FakeMediaProvider::class.java, MediaStore.AUTHORITY)
        files.forEachIndexed { i, f -> media.ids[f.absolutePath] = i + 1L }
        val activity = start()
        val fragment = activity.openSaved()
        // A plain click with no selection active opens the image viewer on the tapped file.
        fragment.cell(0, 0).binding.image.performClick(); idle(2)
        val viewer: ImageViewerFragment = activity.screen()
        viewer.binding.ivShare.performClick(); idle()
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Sharing from the viewer sends only the file on screen, so a single ACTION_SEND is
        // wrapped in the chooser.
        assertEquals(Intent.ACTION_SEND, send.action)
        viewer.binding.ivDelete.performClick(); idle()
        val request = shadowOf(activity).lastIntentSenderRequest
        assertTrue(request != null)
        // Once the deletion is confirmed, the viewer returns to the saved-files screen.
        activity.activityResultRegistry.dispatchResult(request!!.requestCode, Activity.RESULT_OK, null); idle()
        assertEquals(R.id.saveFileFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun tappedFileOpensTheViewerAtItsIndexAndBackReturns() {
        saved(pictures, "a.jpg", 0); saved(pictures, "b.jpg", 0); saved(movies, "c.mp4", 0)
        val activity = start()
        val fragment = activity.openSaved()
        val tapped = fragment.cell(0, 1)
        // The name is read from the adapter's flat file list at index 1 so it can be matched
        // against the viewer page.
        val name = fragment.adapter.getAllFiles()[1].file.name
        tapped.binding.image.performClick(); idle(2)
        val viewer: ImageViewerFragment = activity.screen()
        // The viewer receives every saved file, not just the tapped one, and its list is
        // positioned on the tapped file.
        assertEquals(3, viewer.files.size)
        assertEquals(name, viewer.files[viewer.layoutManager.findLastVisibleItemPosition()].file.name)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        // The bottom navigation group is visible again after leaving the viewer.
        assertEquals(View.VISIBLE, activity.binding.bottomNavGroup.visibility)
    }

    @Test
    fun trendingGridOpensTheFeedAtTheTappedEntryAndTryOpensTheCamera() {
        val activity = start()
        activity.navController.navigate(R.id.trendingVideoFragment); idle(2)
        val grid: TrendingVideoFragment = activity.screen()
        // With the default videosJson the grid holds 10 entries.
        assertEquals(10, grid.adapter.currentList.size)
        grid.binding.trendingVideosRv.measure(0, 0); grid.binding.trendingVideosRv.layout(0, 0, 1080, 1920)
        grid.binding.trendingVideosRv.findViewHolderForAdapterPosition(3)!!.itemView.performClick(); idle(2)
        assertEquals(R.id.singleVideoPlayerFragment, activity.navController.currentDestination?.id)
        // FeedViewModel is scoped to the activity, so the feed shares the grid's full list of 10
        // and gets the tapped position as its "index" argument.
        assertEquals(10, ViewModelProvider(activity)[FeedViewModel::class.java].items.size)
        val feed: SingleVideoPlayerFragment = activity.screen()
        assertEquals(3, feed.requireArguments().getInt("index"))
        idle(2)
        val page = feed.binding.recyclerView.findViewHolderForAdapterPosition(3) as app.video.TrendingViewHolder
        assertEquals("#warp #trending", page.binding.hashtagText.text.toString())
        page.binding.tryBtn.performClick(); idle(2)
        // Try sets the camera effect to the entry's filter on the activity's CameraViewModel, then
        // leaves the feed for either the camera or the home destination.
        assertEquals("Waterfall", ViewModelProvider(activity)[CameraViewModel::class.java].currentEffect)
        assertTrue(activity.navController.currentDestination?.id in listOf(R.id.cameraFragment, R.id.homeFragment))
        // Back on the feed its view is made again on the kept list, which gets the new adapter.
        activity.navController.popBackStack(); idle(2)
        // The adapter found after popping back must not be one that was already released when the
        // feed's view was destroyed.
        assertTrue(!(feed.binding.recyclerView.adapter as app.video.TrendingAdapter).isReleased)
    }

    @Test
    fun feedPlaysAndPausesShowsTheHintAndGoesBack() {
        val activity = start()
        activity.navController.navigate(R.id.trendingVideoFragment); idle(2)
        val grid: TrendingVideoFragment = activity.screen()
        grid.binding.trendingVideosRv.measure(0, 0); grid.binding.trendingVideosRv.layout(0, 0, 1080, 1920)
        grid.binding.trendingVideosRv.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        // Tapping an entry for the first time shows a dialog before the feed appears; two more
        // seconds pass before the feed is read.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() != null)
        idle(2)
        val feed: SingleVideoPlayerFragment = activity.screen()
        val adapter = feed.binding.recyclerView.adapter as app.video.TrendingAdapter
        val page = feed.binding.recyclerView.findViewHolderForAdapterPosition(0) as app.video.TrendingViewHolder
        // The player for page 0 is taken from the adapter's players and starts with playWhenReady
        // set.
        val player = adapter.players.get(0)
        assertTrue(player.playWhenReady)
        // The play button pauses the player and stays visible; a tap on the page resumes it and
        // hides the button.
        page.binding.btnPlay.performClick(); idle()
        assertTrue(!player.playWhenReady)
        assertEquals(View.VISIBLE, page.binding.btnPlay.visibility)
        page.binding.root.performClick(); idle()
        assertTrue(player.playWhenReady)
        assertEquals(View.GONE, page.binding.btnPlay.visibility)
        // The action button pops the feed and returns to the trending grid.
        feed.binding.actionButton.performClick(); idle()
        assertEquals(R.id.trendingVideoFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun trendingPremiumOpensPremiumAndBackGoesHome() {
        val activity = start()
        activity.navController.navigate(R.id.trendingVideoFragment); idle(2)
        var grid: TrendingVideoFragment = activity.screen()
        grid.binding.btnPremium.performClick(); idle()
        assertEquals(R.id.premiumFragment, activity.navController.currentDestination?.id)
        activity.navController.navigate(R.id.trendingVideoFragment); idle(2)
        grid = activity.screen()
        // The grid is looked up again because navigating to it created a new instance; its back
        // button leads to home.
        grid.binding.btnBack.performClick(); idle()
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun trendingOpenedOfflineShowsTheListOnceBackOnline() {
        val activity = start()
        val connectivity = activity.getSystemService(android.net.ConnectivityManager::class.java)!!
        val network = shadowOf(connectivity)
        // The online network info is saved before it is cleared, so the same object can be
        // restored later.
        val online = connectivity.activeNetworkInfo
        network.setActiveNetworkInfo(null)
        activity.navController.navigate(R.id.trendingVideoFragment); idle(2)
        val grid: TrendingVideoFragment = activity.screen()
        assertEquals(View.VISIBLE, grid.binding.placeholder.visibility)
        // Premium is opened while the device is offline, and the network is restored before
        // returning.
        grid.binding.btnPremium.performClick(); idle()
        network.setActiveNetworkInfo(online)
        // The same grid instance is checked after popping back; it must now show the list and hide
        // the placeholder, so the list is loaded once the network is back.
        activity.navController.popBackStack(); idle(2)
        assertEquals(View.VISIBLE, grid.binding.trendingVideosRv.visibility)
        assertEquals(View.GONE, grid.binding.placeholder.visibility)
    }

    @Test
    fun tryOpensTheCameraOnTheItemsEffectWithItsSong() {
        val activity = start()
        val defaultList = app.video2.DebugUtils.videosJson
        // videosJson is static, so the finally block restores it even when an assertion fails, and
        // later tests see the default list.
        try {
        app.video2.DebugUtils.videosJson = "{\"videos\": [{\"warp_file\": \"clips/a.mp4\", \"filter\": {\"name\": \"Waterfall 2\"}}, " +
            "{\"warp_file\": \"clips/b.mp4\", \"hashtags\": [{\"tag\": \"fun\"}], \"filter\": {\"name\": \"Swirl\"}, " +
            "\"song\": {\"audio_file\": \"https://cdn.example/s.mp3\", \"title\": \"S\"}}]}"
        // item 1 is Swirl (deform page 2), item 0 is Waterfall 2 (waterfall page 1)
        for ((item, effect, page) in listOf(Triple(1, "Swirl", 2), Triple(0, "Waterfall 2", 1))) {
            // Each pass opens a fresh grid, which holds the two entries from the JSON above.
            activity.navController.navigate(R.id.trendingVideoFragment); idle(2)
            val grid: TrendingVideoFragment = activity.screen()
            assertEquals(2, grid.adapter.currentList.size)
            grid.binding.trendingVideosRv.measure(0, 0); grid.binding.trendingVideosRv.layout(0, 0, 1080, 1920)
            grid.binding.trendingVideosRv.findViewHolderForAdapterPosition(item)!!.itemView.performClick(); idle(3)
            val feed: SingleVideoPlayerFragment = activity.screen()
            val holder = feed.binding.recyclerView.findViewHolderForAdapterPosition(item) as app.video.TrendingViewHolder
            // Only item 1 has hashtags, so only its hashtag text is checked.
            if (item == 1) assertEquals("#fun", holder.binding.hashtagText.text.toString())
            holder.binding.tryBtn.performClick(); idle(2)
            val camera: SwipeCameraFilters = activity.screen()
            val viewModel = ViewModelProvider(activity)[CameraViewModel::class.java]
            assertEquals(effect, viewModel.currentEffect)
            // The filter LiveData holds a string resource id, and the resolved string must equal
            // the effect name.
            assertEquals(effect, activity.getString(viewModel.filterLiveData.value!!.name))
            assertEquals(page, camera.binding.viewPager.currentItem)
            // Only item 1 has a song, so the shared selected song is expected to be null after
            // trying item 0.
            assertEquals(if (item == 1) "https://cdn.example/s.mp3" else null,
                ViewModelProvider(activity)[viewmodel.SharedVideoViewModel::class.java].selectedSong?.audio_file)
        }
        } finally {
            // The default list is restored here whether the loop passed or failed.
            app.video2.DebugUtils.videosJson = defaultList
        }
    }
}
