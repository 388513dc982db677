/*
 * Lists the camera filters from SingleFilter.FILTERS_LIST in a RecyclerView and shows or hides a
 * premium icon based on the premium flag and connectivity. onCreateView inflates the binding and
 * logs a landing event. onViewCreated fills in the services, registers back handling and attaches
 * the adapter. Each onResume subscribes to connectivity again after dropping the previous
 * subscription, and onDestroyView clears the binding and adapter, so any late callbacks that reach
 * them through ?. do nothing.
 */
package com.example.timewarpscan.ui.filters

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.main.CameraViewModel
import dagger.hilt.android.AndroidEntryPoint
import feed.FeedViewModel
import filters.FiltersAdapter
import kotlinx.coroutines.launch
import adflags.AdFlags
import app.video2.ApplicationScope
import utils.ConnectivityObserver
import viewbinding.VideoViewBinding
import app.anim.AppUtils
import javax.inject.Inject

@AndroidEntryPoint
class FilterFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: VideoViewBinding? = null
    private var filtersAdapter: FiltersAdapter? = null
    /**
     * Holds the last connectivity LiveData so the next onResume can detach it.
     */
    private var connectivityLiveData: LiveData<*>? = null

    @Inject
    lateinit var connectivityObserver: ConnectivityObserver

    @Inject
    lateinit var preferences: ApplicationScope

    val filterViewModel by activityViewModels<CameraViewModel>()

    internal val feedViewModel by activityViewModels<FeedViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoViewBinding.inflate(inflater, container, false)

        // Logged every time the view is created, not just once per fragment object.
        Analytics.logEvent(this, "filter_fragment_landed")

        return binding!!.root
    }

    override fun onDestroyView() {
        filtersAdapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hilt does not inject here: the two services are taken from the application.
        if (!::connectivityObserver.isInitialized) connectivityObserver = ConnectivityObserver(view.context.applicationContext)
        // Set only when the application is MyApplication; otherwise the field stays uninitialized.
        if (!::preferences.isInitialized) {
            (view.context.applicationContext as? com.example.timewarpscan.myapp.MyApplication)?.let { preferences = it.applicationScope.value }
        }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        })

        // binding?. covers the case where the view is already gone by the time the coroutine runs.
        lifecycleScope.launch {
            filtersAdapter = FiltersAdapter(SingleFilter.FILTERS_LIST)
            binding?.filterRecycler?.adapter = filtersAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        // Premium users lose the icon at once, before connectivity has reported anything.
        if (AdFlags.isPremium) {
            AppUtils.hideView(binding!!.premiumIcon)
        }
        activity?.let {
            val liveData = connectivityObserver.observe().asLiveData()
            // Every resume creates a new LiveData, so the old one is detached here to stop
            // observers from piling up over pause/resume cycles.
            connectivityLiveData?.removeObservers(viewLifecycleOwner)
            connectivityLiveData = liveData
            liveData.observe(viewLifecycleOwner) { isConnected ->
                if (AdFlags.isPremium || !isConnected) {
                    binding?.premiumIcon?.let { icon -> AppUtils.hideView(icon) }
                } else {
                    binding?.premiumIcon?.let { icon -> AppUtils.showView(icon) }
                }
            }

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
