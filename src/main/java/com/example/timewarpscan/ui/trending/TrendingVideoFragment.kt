/*
 * Shows trending videos in a two-column grid that is refilled from the shared view model's
 * metaData flow, with back and premium buttons. View creation marks trending as opened on
 * MainActivity, shows the bottom nav, hooks system back to home navigation and configures the
 * window decor. The view setup then makes sure the preferences and delegate exist, wires clicks
 * and swaps the list for a placeholder when offline. Each resume shows the nav again and hides the
 * premium button for premium users.
 */
package com.example.timewarpscan.ui.trending

import billing.PremiumManager
import bindings.TrendingBinding
import data.AdapterDelegate
import data.SharedPref
import decor.WindowDecor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import extensions.configure
import extensions.gone
import extensions.visible
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import shared.SharedViewModel
import utils.isOnline
import utils.logEvent
import videos.TrendingVideoAdapter

@AndroidEntryPoint
class TrendingVideoFragment : Fragment() {

    val binding by lazy { TrendingBinding.inflate(layoutInflater) }

    private val windowDecor by lazy { activity?.window?.let { WindowDecor(it, it.decorView) } }

    @Inject
    internal lateinit var sp: SharedPref

    @Inject
    internal lateinit var adapterDelegate: AdapterDelegate

    private val trendingViewModel: SharedViewModel by activityViewModels()

    val adapter by lazy { TrendingVideoAdapter(requireContext()) }
    /**
     * Enabled from the start, so while the view is started, system back goes to home instead of
     * popping the back stack.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigate(R.id.action_trending_to_home_fragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Set on every view creation, including when the fragment returns from the back stack.
        MainActivity.isTrendingOpened = true

        // The cast requires MainActivity as host; any other activity throws ClassCastException.
        activity?.let {
            (it as MainActivity).binding.bottomNavGroup.visible()
            // Tied to the view lifecycle, so the callback is removed when the view is destroyed
            // and added again with the next view.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        }
        logEvent(this@TrendingVideoFragment, "trending_fragment_on_create")
        windowDecor?.configure()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        logEvent(this, "fragment_trending_on_resume")

        // Runs on every resume, so a user who turned premium elsewhere finds the button hidden on
        // return; nothing here shows it again.
        activity?.let {
            (it as MainActivity).binding.bottomNavGroup.visible()
            // Comparing with true makes a null value count as not premium.
            if (PremiumManager.isPremium.value == true) {
                binding.btnPremium.gone()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing injects these fields (the fragment is not built by Hilt), so they are made here.
        if (!::sp.isInitialized) sp = SharedPref(view.context)
        if (!::adapterDelegate.isInitialized) adapterDelegate = AdapterDelegate()
        sp.refresh()

        binding.btnBack.setOnClickListener { findNavController().navigate(R.id.action_trending_to_home_fragment) }
        binding.btnPremium.setOnClickListener { findNavController().navigate(R.id.premiumFragment) }

        val layoutManager = GridLayoutManager(
            binding.root.context,
            2 // number of columns
        )
        binding.trendingVideosRv.layoutManager = layoutManager
        binding.trendingVideosRv.adapter = adapter
        // Each clicked item applies itself to the host activity.
        adapter.setOnItemClickListener { item ->
            item.applyTo(requireActivity())
        }
        // Checked once per view creation: offline hides the ad container, list and shows the
        // placeholder; online leaves the ad container as it was.
        if (!isOnline(this)) {
            binding.nativeAdContainer.gone()
            binding.placeholder.visible()
            binding.trendingVideosRv.gone()
        } else {
            binding.placeholder.gone()
            binding.trendingVideosRv.visible()
        }

        // Scoped to the view, so collection stops when the view is destroyed; collectLatest drops
        // an unfinished submission when a newer list arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            trendingViewModel.metaData.collectLatest {
                adapter.submitList(it)
            }
        }

    }
}
