package mivaza

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import analyzer.SwipeGestureListener
import com.example.timewarpscan.ui.camera.CameraFragment
import com.example.timewarpscan.ui.filters.SingleFilter
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import com.example.timewarpscan.ui.mivaza.models.FilterAction
import com.example.timewarpscan.ui.shader.BasicDeformFragment
import com.example.timewarpscan.ui.shader.ShadersFragment
import com.example.timewarpscan.ui.waterfall.WaterfallFragment

/**
 * Touch overlay of the camera host: a swipe to the left shows the next effect of the filter list, a
 * swipe to the right the previous one (wrapping round); the pager moves to that effect's page.
 */
class FilterTouchListener(
    private val fragment: SwipeCameraFilters,
    context: Context,
) : View.OnTouchListener {

    private val detector = GestureDetector(context, SwipeGestureListener(this))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)

    fun onSwipeLeft() = step(1)

    fun onSwipeRight() = step(-1)

    private fun step(delta: Int) {
        // Not while a page is capturing: its result belongs to the effect it started with.
        if (fragment.activity == null || fragment.childFragmentManager.fragments.any { it.isResumed && isCapturing(it) }) return
        val list = SingleFilter.FILTERS_LIST
        val current = list.indexOf(fragment.filterViewModel.filterLiveData.value).coerceAtLeast(0)
        val next = (current + delta + list.size) % list.size
        val name = fragment.getString(list[next].name)
        val page = FilterPagerAdapter.pageOf(name)
        fragment.applyFilterAction(
            FilterAction(
                filterIndex = next,
                updateWaterfallType = if (page == 1) name else null,
                setCurrentItem = page,
                myFragState = page == 2
            )
        )
    }

    /** The page on screen (the only resumed one) is scanning, counting down to a scan or recording. */
    private fun isCapturing(page: Fragment): Boolean = when (page) {
        is CameraFragment -> page.captureController.isProcessing || page.captureController.isCapturing
        is WaterfallFragment -> page.recordingVideo
        is BasicDeformFragment -> page.isRecording
        is ShadersFragment -> page.isRecording
        else -> false
    }
}
