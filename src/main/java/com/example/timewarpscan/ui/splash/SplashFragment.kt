package com.example.timewarpscan.ui.splash

import ads.nativead.AdConfig2 as AdConfig
import analytics.Analytics
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlayer
import androidx.navigation.Navigation
import app.premium.BackPressedCallback
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import config.RemoteConfig
import ads.interstitial.ConsentManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AdLogger
import adflags.AdFlags
import app.video2.DebugUtils
import ui.dialogs.ClickHandler
import views.ViewUtils
import view.WindowDecor

@AndroidEntryPoint

class SplashFragment : Fragment() {
	val binding by lazy { FragmentSplashBinding.inflate(layoutInflater) }
	private val adProvider by lazy { ConsentManager }
	private val windowDecor: WindowDecor? by lazy {
		activity?.window?.let { WindowDecor(it, it.decorView) }
	}
	val handler by lazy { Handler(Looper.getMainLooper()) }
	private var adLoaderStatus: ExoPlayer? = null
	lateinit var runnable: Runnable
	private var adLoaded = false
	private var adReady = false
	var isAnyAdReady = false
	var isAnyAdLoaded = false
	val isReady: Boolean
		get() = isAnyAdReady
	val isAdLoaded: Boolean
		get() = isAnyAdLoaded
	private lateinit var adConfig: AdConfig
	/**
	 * Each tick adds 1 and waits 50 ms, so 180 ticks take about 9 s and 90 take about 4.5 s.
	 */
	var maxProgress = 180
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.myButtonForNext.setOnClickListener {
			ClickHandler(5, this, view).onClick(it)
		}


			AdFlags.premiumState.observe(viewLifecycleOwner) {
				if (it == true) {
					ViewUtils.hide(binding.nativeAdContainer)
					ViewUtils.hide(binding.tvCanContainAd)
				}
			}

		viewLifecycleOwner.lifecycleScope.launch {
			startProgressUpdates()
		}
	}


	/** The "next" step of the splash: the same as its next button. */
	fun navigateNext() {
		ClickHandler(5, this, requireView()).onClick(binding.myButtonForNext)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
			super.onCreate(savedInstanceState)
			try {
				Analytics.logScreen(this, "splash_fragment_on_create")
			} catch (e: Throwable) {
				DebugUtils.logDebug(e.localizedMessage)
			}
		}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
			val onBackPressedCallback = BackPressedCallback(true)
			(activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
			try {

				activity?.let {
					// The native ad is requested only when the consent callback reports that
					// loading may proceed.
					adProvider.requestConsent(it) { proceed ->
						if (proceed) {
							loadNativeAd()
						}
					}
				}
			} catch (e: Throwable) {
				DebugUtils.logDebug(e.localizedMessage)
			}

		windowDecor?.let {
			ViewUtils.configureBuffersForward(it)
		}



		return binding.root
	}

	override fun onResume() {
			super.onResume()
			if (AdFlags.isPremium) {
				ViewUtils.hide(binding.nativeAdContainer)
			}
		}

	private fun updateLoadingState() {


			try {
				ViewUtils.hide(binding.progressBar)
				ViewUtils.hide(binding.tvDownProgressBar)
				ViewUtils.show(binding.myButtonForNext)
				if (!AdFlags.isPremium && Analytics.isDebugDevice(this)) {
					ViewUtils.show(binding.tvCanContainAd)
				}
				if (!AdFlags.isPremium) {
					activity?.let { mainActivity ->
						val adManager = (mainActivity as MainActivity).adManager
						val adData = adManager.loadedAd
						// adReady is set only by the load callback in loadNativeAd, after adConfig
						// was assigned, so this check guards the lateinit read.
						if (adData != null && adReady && !AdFlags.isPremium) {
							adManager.populateAd(adData, adConfig, false)
						} else {
							binding.nativeAdContainer.visibility = View.GONE
						}
					}
				}
			} catch (e: Exception) {
				DebugUtils.logDebug(e)
			}

		}

	private fun loadNativeAd() {
			// A null premium state counts as not confirmed free, so the ad stays hidden until it
			// is known to be false.
			if (!RemoteConfig.splashNativeEnabled || AdFlags.premiumState.value != false) {
				ViewUtils.hide(binding.nativeAdContainer)
				AdLogger.log("native ad on splash disabled")
				return
			}

			activity?.let { ctx ->
				if (ctx is MainActivity) {
					val container = binding.nativeAdContainer.adParentWithPlaceHolder
					val adView = binding.nativeAdContainer.adFrame
					val ctaCornerRadius = RemoteConfig.splashNativeCtaRadius
					adConfig = AdConfig(
						container,
						adView,
						Analytics.parseAdStyle(RemoteConfig.splashNativeStyle),
						RemoteConfig.splashNativeAdType,
						ContextCompat.getColor(ctx, R.color.ad_headline_color),
						ContextCompat.getColor(ctx, R.color.ad_body_color),
						ContextCompat.getColor(ctx, R.color.ad_body_color),
						// Out-of-range values fall back to the default
						if (ctaCornerRadius > 0f && ctaCornerRadius < 1f) ctaCornerRadius else 0.2f,
						Analytics.parseColorOrNull(RemoteConfig.splashNativeCtaBg) ?: Color.parseColor("#26FF00"),
					)

					activity?.let { currentActivity ->
						try {
							val manager = (currentActivity as MainActivity).adManager
							// An ad already held by the manager is reused, and no second load
							// starts.
							if (manager.loadedAd == null) {
								manager.loadAd2(adConfig, false) { loaded ->
									adReady = loaded
								}
							}
						} catch (th: Throwable) {
							DebugUtils.logDebug(th.localizedMessage)
						}
					}
				}
			}
		}

	private fun startProgressUpdates() {
			try {
				// This emits once, so the flag is checked a single time and not tracked
				// afterwards.
				flow { emit(AdFlags.isPremium) }
					.flowOn(Dispatchers.IO)
					.onEach { isPremium ->
						if (isPremium) ViewUtils.hide(binding.nativeAdContainer)
					}
					.conflate()
					.launchIn(
						viewLifecycleOwner.lifecycleScope
					)
			} catch (e: Throwable) {
				DebugUtils.logDebug(e.localizedMessage)
			}

			try {
				val delayMs = 1L
				maxProgress = when {
					// Non-premium debug devices get 180 ticks; everyone else gets 90.
					!AdFlags.isPremium && Analytics.isDebugDevice(this) -> 180
					else -> {
						90
					}
				}
				binding.progressBar.max = maxProgress
				// The runnable reposts itself until progress reaches max, then calls
				// updateLoadingState exactly once.
				runnable = Runnable {
					val progressBar = binding.progressBar
					if (progressBar.progress < maxProgress) {
						progressBar.progress = progressBar.progress + 1
						handler.postDelayed(runnable, 50L)
					} else {
						updateLoadingState()
					}
				}
				// The first tick runs after 1 ms; later ticks run every 50 ms.
				handler.postDelayed(runnable, delayMs)
			} catch (e: Throwable) {
				DebugUtils.logDebug(e.localizedMessage)
			}
		}

	override fun onDestroyView() {
			try {
				adLoaderStatus?.stop()
				adLoaderStatus?.release()
				adLoaderStatus = null
				// Stops the tick loop so updateLoadingState never touches a destroyed view. If
				// runnable was never assigned, reading it throws, and that is caught below.
				handler.removeCallbacks(runnable)
			} catch (e: Throwable) {
				DebugUtils.logDebug(e.localizedMessage)
			}
			super.onDestroyView()
		}


}
