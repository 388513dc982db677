package com.example.timewarpscan.ui.mivaza

import bindings.SwipeDialogBinding
import bindings.SwipeFiltersBinding
import app.main.CameraViewModel
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.SingleFilter
import com.example.timewarpscan.ui.mivaza.models.FilterAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shared.SharedViewModel
import swipe.BaseFilterFragment
import mivaza.FilterPagerAdapter
import mivaza.FilterCollectCoroutine
import databinding.HomeDialogBinding
import androidx.viewpager2.widget.ViewPager2

@SuppressLint("ClickableViewAccessibility")
class SwipeCameraFilters : BaseFilterFragment() {
    /**
     * Inflated once per fragment instance, so every onCreateView returns this same root view.
     */
    val binding by lazy {
        SwipeFiltersBinding.inflate(
            layoutInflater
        )
    }

    val auxBinding by lazy {
        SwipeDialogBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Not cancelable by back or outside touch; here it is only dismissed in onDestroyView.
     */
    val dialog by lazy {
        AlertDialog.Builder(requireContext())
            .setView(auxBinding.root)
            .setCancelable(false)
            .create()
    }
    /**
     * Both view models are activity-scoped and shared with other fragments of the same activity.
     */
    internal val filterViewModel: CameraViewModel by activityViewModels()
    internal val cameraViewModel: SharedViewModel by activityViewModels()
    var active = true


    lateinit var filterAdapter: FilterPagerAdapter

    val pagerAdapter: FilterPagerAdapter get() = filterAdapter

    /** The home dialog's views as its native-ad code reads them. */
    val homeDialogBinding: HomeDialogBinding by lazy { HomeDialogBinding.bind(auxBinding.root) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Keeps the display awake; the flag is set on the whole activity window, not just this
        // view.
        activity?.window?.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        return binding.root
    }


    override fun onDestroyView() {
        // Reading isShowing forces the lazy dialog, and so auxBinding, to be created if it never
        // was.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Assumes the host is MainActivity; any other host throws ClassCastException.
        activity?.let { (it as MainActivity).onMivaZaResumed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered before the pager gets its adapter, so the deform page sees the flag set when it
        // is made the visible page.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                isPageSelected = position == 2
            }
        })
        viewLifecycleOwner.lifecycleScope.launch {
            FilterCollectCoroutine(this@SwipeCameraFilters)
        }
    }

    /**
     * Applies a filter action by updating the filter, the current effect, the pager position and [autoRotateEnabled].
     *
     * @param action An instance of [FilterAction] containing:
     *   - [FilterAction.filterIndex] The index of the filter in [SingleFilter.FILTERS_LIST].
     *   - [FilterAction.updateWaterfallType] The optional current effect.
     *   - [FilterAction.setCurrentItem] The optional pager position.
     *   - [FilterAction.myFragState] The optional new value of [autoRotateEnabled].
     */
    internal fun applyFilterAction(action: FilterAction) {
        // filterIndex must be within FILTERS_LIST, or this throws before any other field is
        // applied.
        filterViewModel.setFilter(SingleFilter.FILTERS_LIST[action.filterIndex])

        // Update the current effect if provided
        action.updateWaterfallType?.apply {
            filterViewModel.currentEffect = action.updateWaterfallType
        }


        // Update the pager position if provided
        action.setCurrentItem?.apply {
            // Passing false jumps straight to the page without the smooth-scroll animation.
            binding.pager.setCurrentItem(action.setCurrentItem, false)
        }
        // Update the shared flag if provided
        action.myFragState?.apply {
            autoRotateEnabled = action.myFragState
        }

    }

    /**
     * Held in the companion, so the flag is shared by all instances and outlives the fragment.
     */
    companion object {
        var autoRotateEnabled: Boolean = false

        /** True when the deform page (page 2) has just been selected in the pager. */
        var isPageSelected: Boolean = false
    }
}
