/*
 * Shows the feed's videos one per screen in a snapping RecyclerView, opening at the position
 * passed in the arguments, and lets the user take an item's effect and song to the camera.
 * onCreateView hooks up back handling and decides whether the native ad container shows.
 * onViewCreated then starts connectivity-driven ad loading, shows the hint dialog, wires the close
 * button and builds the adapter. The adapter is paused and resumed with the fragment, and
 * onDestroyView tears it down in a fixed order. The ViewModels are scoped to the activity and so
 * shared with other screens, while the companion values are shared by every instance for the life
 * of the process.
 */
package com.example.timewarpscan.ui.feeds

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.PagerSnapHelper
import binding.SingleVideoPlayerBinding
import app.main.CameraViewModel
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.filters.SingleFilter
import config.AdConfig2 as AdConfig
import feed.FeedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import paging.PagingCallback
import playback.PlaybackControls
import player.BaseFeedFragment
import adflags.AdFlags
import scroll.PagingScrollListener
import app.video2.ApplicationScope
import utils.ConnectivityObserver
import app.video2.DebugUtils
import videofeed.SessionUpdate
import app.anim.AppUtils
import app.navigation.MultiActionHandler
import ads.interstitial.InterstitialAdManager
import config.AdConfig2
import viewmodel.SharedVideoViewModel
import javax.inject.Inject

/**
 * Passes itself as PlaybackControls to the adapter, the paging callback and the scroll listener.
 */
class SingleVideoPlayerFragment : BaseFeedFragment(), PlaybackControls {
    /**
     * The feed position to open, read from the "index" argument. It falls back to 0 when there are
     * no arguments or no such key.
     */
    private var index = 0
    /**
     * Null before setupRecyclerView runs and again after onDestroyView, so the lifecycle calls
     * that use ?. do nothing at those times.
     */
    private var adapter: SessionUpdate? = null

    @Inject
    lateinit var connectivityObserver: ConnectivityObserver

    @Inject
    lateinit var sp: ApplicationScope

    private val feedViewModel by activityViewModels<FeedViewModel>()

    private val playerViewModel by activityViewModels<CameraViewModel>()

    private val sharedVideoViewModel by activityViewModels<SharedVideoViewModel>()

    /**
     * Starts false, and its observers are removed when the view is destroyed.
     */
    val isPlayingLiveData = MutableLiveData(false)

    /**
     * Pops the parent back stack, and the action button calls it directly too, so both exits
     * behave the same.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentFragmentManager.popBackStack()
        }
    }
    /**
     * The binding is inflated once for each fragment object, not for each view, so a recreated
     * view gets back the same root.
     */
    private val bindingLazy = lazy { SingleVideoPlayerBinding.inflate(layoutInflater) }

    val binding: SingleVideoPlayerBinding
        get() = bindingLazy.value

    private fun showPlaybackDialog() {
        // Inflated with no parent, so the dialog supplies the layout params.
        val customLayoutID = layoutInflater.inflate(R.layout.dialou_sliding_hint, null, false)
            ?: throw NullPointerException("rootView")

        val view = customLayoutID as ConstraintLayout

        val builder = AlertDialog.Builder(binding.root.context)
        val dialog = builder.create()

        dialog.setCancelable(false)

        dialog.setView(view)

        // Both width and height are 60% of the screen height. For example, a 2000 px tall screen
        // gives a 1200 by 1200 px window.
        dialog.window?.setLayout((resources.displayMetrics.heightPixels * 0.6).toInt(), (resources.displayMetrics.heightPixels * 0.6).toInt())

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // Runs in lifecycleScope, so the one-second wait is cancelled together with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            dialog.show()
            delay(1000)
            dialog.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Tied to viewLifecycleOwner, so the callback is unregistered when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

        // The ad area stays visible only for non-premium users who pass the analytics eligibility
        // check while native ads are enabled; in every other case it is hidden.
        if (!AdFlags.isPremium && Analytics.isEligible(this) && AdConfig.nativeAdEnabled) {
            // The headline exists only once an ad layout is in the container.
            val textView = binding.nativeAdContainer.findViewById<TextView>(R.id.ad_headline)?.apply {
                AppUtils.showView(this)
            }
            if (textView != null) {
            val params = textView.layoutParams
            // Sets the headline's height to the largest_icon_size dimension, converted to pixels.
            params.height = textView.context.resources.getDimensionPixelSize(R.dimen.largest_icon_size)
            textView.layoutParams = params
            }
        } else {
            AppUtils.hideView(binding.nativeAdContainer)
        }

        return binding.root
    }

    private fun setupRecyclerView() {
        try {
            arguments?.getString("url", "")

            index = arguments?.getInt("index", 0) ?: 0

            val recyclerView = binding.recyclerView

            activity?.let {
                adapter = SessionUpdate(
                    it, viewLifecycleOwner, this, feedViewModel.items, PagingCallback(1, this@SingleVideoPlayerFragment, it)
                )

                // "Try" sets the item's effect (the filter of that name) on the camera and its song for the recording, then
                // opens the camera once the interstitial is done with (MultiActionHandler kind 7).
                adapter?.onTryClick = { filterName, song ->
                    playerViewModel.currentEffect = filterName
                    SingleFilter.FILTERS_LIST.find { filter -> getString(filter.name) == filterName }
                        ?.let { filter -> playerViewModel.setFilter(filter) }
                    sharedVideoViewModel.selectedSong = song
                    adapter?.pause()
                    InterstitialAdManager.showAndLoadInterstitial(it, AdConfig2.interstitialId, true) { status ->
                        MultiActionHandler(7, it, this@SingleVideoPlayerFragment).invoke(status)
                    }
                }
                adapter?.index = index

                val snapHelper = PagerSnapHelper()

                // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set,
                // so any existing one is cleared first.
                recyclerView.onFlingListener = null
                snapHelper.attachToRecyclerView(recyclerView)

                recyclerView.addOnScrollListener(
                    PagingScrollListener(snapHelper, this)
                )

                recyclerView.adapter = adapter

                // Opens the page at the requested position; for example, index 3 shows the fourth
                // item.
                recyclerView.scrollToPosition(index)

            }
        } catch (e: Throwable) {
            // A failure only gets logged, and the screen is then left with no adapter.
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    override fun onDestroyView() {
        try {
            // The teardown runs in order: pause, stop, detach the item views, release, mark as
            // released and drop the reference.
            adapter?.pause()
            adapter?.stop()
            binding.recyclerView.removeAllViews()
            adapter?.release()
            adapter?.isReleased = true
            adapter = null
            isPlayingLiveData.removeObservers(viewLifecycleOwner)
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
        (activity as? MainActivity)?.adManager?.loadingState?.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onPause() {
        adapter?.pause()

        super.onPause()
    }

    override fun onResume() {
        // Hides the activity's bottom bars while the player is showing.
        activity?.let { (it as MainActivity).hideBottomBars() }
        super.onResume()
        // Playback resumes only after super.onResume has run.
        adapter?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing injects these fields (the fragment is not built by Hilt), so they are made here.
        if (!::sp.isInitialized) sp = ApplicationScope(view.context)
        if (!::connectivityObserver.isInitialized) connectivityObserver = ConnectivityObserver(view.context)
        sp.refresh()
        // Every connectivity change is passed to MainActivity.loadAdResult along with this
        // screen's native ad container.
        connectivityObserver.observe().asLiveData().observe(viewLifecycleOwner) { isConnected ->
            (activity as? MainActivity?)?.loadAdResult(isConnected, nativeAdContainer = binding.nativeAdContainer)
        }

        try {
            // The hint dialog is shown only once per process.
            if (isFirstLoad) {
                showPlaybackDialog()
                isFirstLoad = false
            }
            binding.actionButton.setOnClickListener {
                onBackPressedCallback.handleOnBackPressed()
            }
            setupRecyclerView()
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    companion object {
        var isFirstLoad = true
        val loadingState = MutableLiveData(false)

        /** Index of the feed page that is playing. */
        val playingIndex = MutableLiveData(0)
    }
}
