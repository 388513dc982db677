/*
 * Packs many unrelated callbacks into one Function1, where kind, fixed at construction, picks the
 * branch and decides how target and payload are cast. The branches cover navigation options,
 * queueing paging requests, copying a coroutine result into a future completer, applying remote
 * config values, in-app updates, video playback setup in a list cell, bottom bar and ad
 * visibility, filter navigation, and releasing a handler callback, mutex or lock. Kinds 4 and 11
 * go through onResult and kinds 7 and 10 through onStatus, and both of those branch on kind again.
 * The caller must supply target and payload of the types each branch casts to. Every kind returns
 * Unit except kind 1, which returns whether a request was newly queued.
 */
package app.navigation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import config.AdConfig2
import android.os.Handler
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.AnimBuilder as OptionsHolder
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder as OptionsData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import android.content.IntentSender
import android.net.Uri
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.main.CameraViewModel
import app.paging.LoadType
import app.paging.PageEntry
import app.paging.PagingResult
import app.paging.PagingState
import app.video.TrendingAdapter
import app.video.TrendingViewHolder
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.models.TrendingVideoData
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.feeds.SingleVideoPlayerFragment
import com.example.timewarpscan.ui.filters.FilterFragment
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.mivaza.SwipeCameraFilters
import java.util.concurrent.CancellationException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Single callback class whose behaviour is selected by [kind]. */
class MultiActionHandler(private val kind: Int, private val target: Any?, private val payload: Any?) :
    kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Branches without their own return fall through to the Unit at the end. Any value not listed,
     * including 2, reaches the final else branch.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val options = p1 as NavOptionsBuilder
                val holder = OptionsHolder()
                // Both start at -1, so if OptionsConfig.defaults sets nothing, the real builder
                // also gets -1 for enter and exit. Pop animations are always -1.
                holder.enter = -1
                holder.exit = -1
                OptionsConfig.defaults.invoke(holder)
                options.anim {
                    enter = holder.enter
                    exit = holder.exit
                    popEnter = -1
                    popExit = -1
                }
                val dest = target as NavDestination
                // Pop behaviour is only changed when the target is a whole graph, not a single
                // destination.
                if (dest is NavGraph) {
                    val controller = payload as NavController
                    // Walks from dest upward through OptionsConfig.parentOf until it yields null,
                    // giving dest followed by its ancestors.
                    val hierarchy = generateSequence<NavDestination>(dest, OptionsConfig.parentOf)
                    // Changing graphs: pop up to the start destination of the current graph
                    if (hierarchy.none { it == controller.currentDestination?.parent }) {
                        // saveState is taken from a scratch PopUpToBuilder after
                        // OptionsConfig.popUpDefaults runs on it. If the current destination or
                        // its parent is null, no element of the hierarchy matches, so the pop is
                        // applied.
                        val data = OptionsData()
                        OptionsConfig.popUpDefaults.invoke(data)
                        // findStartDestination follows nested start graphs down to a real
                        // destination, so the pop target is a leaf id, not a graph id.
                        options.popUpTo(controller.graph.findStartDestination().id) { saveState = data.saveState }
                    }
                }
                return Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val p = p1 as PagingResult<Any>
                // Queues a paging load for target's load type and returns true only when a
                // brand-new request is appended.
                val loadType = target as LoadType
                @Suppress("UNCHECKED_CAST")
                val pagingState = payload as PagingState<Any>
                // A request already pending for this type just takes the newer paging state. No
                // second entry is added and the result stays false.
                val existing = p.pendingRequests.find { e -> e.loadType == loadType }
                var added = false
                if (existing != null) {
                    existing.pagingState = pagingState
                } else {
                    // blockStates is indexed by the load type's ordinal. State 3 on a non-refresh
                    // type appends the request but still returns false. State 1, or any refresh,
                    // goes on to the error check. Any other state queues nothing and returns
                    // false.
                    val blockState = p.blockStates[loadType.ordinal]
                    if (blockState == 3 && loadType != LoadType.REFRESH) {
                        p.pendingRequests.addLast(PageEntry<Any>(loadType, pagingState))
                    } else if (blockState == 1 || loadType == LoadType.REFRESH) {
                        if (loadType == LoadType.REFRESH) {
                            // A refresh clears slot 0 of loadErrors before the check below.
                            p.loadErrors[0] = null
                        }
                        // A stored error for this type blocks queueing. For example, a non-refresh
                        // type in state 1 with a recorded error returns false.
                        if (p.loadErrors[loadType.ordinal] == null) {
                            p.pendingRequests.addLast(PageEntry<Any>(loadType, pagingState))
                            added = true
                        }
                    }
                }
                return added
            }

            3 -> {
                // Copies a Deferred's outcome into a future completer. No throwable means the
                // value is read with getCompleted. A cancellation becomes a cancelled future, and
                // any other throwable becomes the future's exception. The cancellation test has to
                // come before the generic case.
                val throwable = p1 as Throwable?
                if (throwable == null) {
                    (target as CallbackToFutureAdapter.Completer<Any?>).set((payload as Deferred<*>).getCompleted())
                } else if (throwable is CancellationException) {
                    val holder = target as CallbackToFutureAdapter.Completer<Any?>
                    holder.setCancelled()
                } else {
                    (target as CallbackToFutureAdapter.Completer<Any?>).setException(throwable)
                }
                return Unit
            }

            4 -> {
                // Runs the remote config step in onResult. That branch never reads the Boolean.
                val inner = p1 as Boolean?
                onResult(inner)
                return Unit
            }

            5 -> {
                val available = p1 as Boolean
                val app = target as MyApplication
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (Boolean) -> Any?
                try {
                    // The callback receives the availability flag only when o6.c_2.A0 returns true
                    // for the application. Any throwable from that check or from the callback is
                    // logged by its message and swallowed.
                    if (o6.c_2.A0(app)) {
                        callback.invoke(available)
                    }
                } catch (ex: Throwable) {
                    DebugUtils.logDebug(ex.localizedMessage)
                }
            }

            6 -> {
                val updateInfo = p1 as AppUpdateInfo
                // Starts an immediate in-app update only when an update is available and the
                // immediate type is allowed. The result comes back to the activity under request
                // code 1000. A null activity skips the flow without any message.
                if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    try {
                        val flow = target as AppUpdateManager
                        val act = payload as MainActivity?
                        val updateOptions = AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                        if (act != null) {
                            flow.startUpdateFlowForResult(updateInfo, act, updateOptions, 1000)
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        // Failure is only printed; no retry happens here.
                        e.printStackTrace()
                    }
                }
            }

            7 -> {
                // The string is not used there. onStatus picks the navigation away from the video
                // player.
                onStatus(p1 as String)
            }

            8 -> {
                // A null value fails the !! check and, like every other error in this branch, only
                // reaches the log. False does nothing.
                val ready = p1 as Boolean?
                val adapter = target as TrendingAdapter
                val holder = payload as RecyclerView.ViewHolder
                try {
                    if (ready!!) {
                        val trendingHolder = holder as TrendingViewHolder
                        // This position indexes videos, urls, playerViews and players, so all four
                        // lists must line up by position. A position of -1 throws and is caught
                        // below.
                        val position = trendingHolder.adapterPosition
                        trendingHolder.bind(
                            position,
                            "https://storage.example/" + (adapter.videos[position] as TrendingVideoData).warp_file
                        )
                        val url = adapter.urls[position] as String?
                        val context = trendingHolder.itemView.context
                        val dataSourceFactory = DefaultDataSource.Factory(context)
                        val extractorsFactory = DefaultExtractorsFactory()
                        val loadErrorPolicy = DefaultLoadErrorHandlingPolicy()
                        // A null url leaves the media item without a local configuration, so the
                        // check below throws and ends in the catch.
                        val uri =
                            if (url == null) null else Uri.parse(url)
                        val mediaItem = MediaItem.Builder().setUri(uri).build()
                        mediaItem.localConfiguration!!
                        // Builds a progressive source that checks whether to keep loading every
                        // 1048576 bytes (1 MiB) and uses the default policy for load errors.
                        val mediaSource =
                            ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                                .setLoadErrorHandlingPolicy(loadErrorPolicy)
                                .setContinueLoadingCheckIntervalBytes(1048576)
                                .createMediaSource(mediaItem)

                        val playerView = adapter.playerViews[position] as StyledPlayerView
                        val player = adapter.players[position] as ExoPlayer

                        // Replaces any earlier sources before preparing. Playback starts at once
                        // unless the adapter is paused.
                        player.setMediaSources(listOf(mediaSource))
                        player.prepare()
                        player.setPlayWhenReady(!adapter.paused)
                        playerView.setPlayer(player)
                        // 0 tells the player view never to show its buffering indicator.
                        playerView.setShowBuffering(0)

                        // The view is attached only after the player is set and prepared. The
                        // adapter's index is then published as the playing index.
                        trendingHolder.playerContainer.addView(playerView)
                        SingleVideoPlayerFragment.playingIndex.postValue(adapter.index)
                    }
                } catch (e: Throwable) {
                    DebugUtils.logDebug(e.localizedMessage)
                }
                return Unit
            }

            9 -> {
                val r = p1 as Boolean
                // False hides the bottom bars. True calls checkAdVisibility when the fragment's
                // preferences are not premium, and hides the bars for premium ones.
                if (!r) {
                    with(target as androidx.fragment.app.FragmentActivity) {
                        (this as MainActivity).hideBottomBars()
                    }
                } else {
                    with((payload as FilterFragment).preferences) {
                        if (!isPremium()) {
                            with(target as androidx.fragment.app.FragmentActivity) {
                                (this as MainActivity).checkAdVisibility()
                            }
                        } else {
                            with(target as androidx.fragment.app.FragmentActivity) {
                                (this as MainActivity).hideBottomBars()
                            }
                        }
                    }
                }
                return Unit
            }

            10 -> {
                // onStatus's else branch chooses the navigation from the filter name held in
                // target.
                onStatus(p1 as String)
            }

            11 -> {
                // Reaches onResult's else branch, where a null Boolean throws at r!! because
                // nothing there catches it.
                onResult((p1 as Boolean?))
            }

            // Cancels only the runnable given as payload, and only on the target handler.
            12 -> {
                (target as Handler).removeCallbacks(payload as Runnable)
            }

            // Releases the mutex with payload as owner. kotlinx Mutex throws IllegalStateException
            // if it is not locked or is held by a different owner.
            13 -> {
                (target as Mutex).unlock(payload)
            }

            else -> {
                // Runs call.h() while holding the monitor of target, so it is serialized with
                // other code that synchronizes on the same object.
                val lock = target as z9.i_2
                val call = payload as Y0.D_2
                synchronized(lock) {
                    call.h()
                }
            }
        }
        return Unit
    }

    private fun onResult(r: Boolean?) {
        when (kind) {
            4 -> {
                // Copies remote config values into AdConfig2 and DebugUtils, then notifies the
                // payload callback.
                Log.d("REMOTE_TAG", "Remote Fetched")
                val remoteConfig = target as FirebaseRemoteConfig
                remoteConfig.getLong("show_pref_Screen")
                remoteConfig.getLong("show_lang_screen")
                remoteConfig.getLong("image_preview_bottom_layout_type")
                remoteConfig.getLong("saved_images_bottom_layout_type")
                remoteConfig.getLong("settings_bottom_layout_type")
                remoteConfig.getLong("feedback_bottom_layout_type")
                AdConfig2.exitDialogLayoutType = remoteConfig.getLong("exit_dialog_layout_type").toInt()
                // The capping delay has a floor of 30: a remote 10 becomes 30, while 45 stays 45.
                AdConfig2.cappingDelayValue =
                    if (remoteConfig.getLong("capping_delay_value").toInt() >= 30) remoteConfig.getLong(
                        "capping_delay_value"
                    ).toInt() else 30
                AdConfig2.showAppOpenAd = remoteConfig.getBoolean("show_app_open_ad")
                remoteConfig.getBoolean("show_native_on_settings")
                remoteConfig.getBoolean("show_native_on_image_preview")
                AdConfig2.showNativeOnImagePreviewNew = remoteConfig.getBoolean("show_native_on_image_preview_new")
                remoteConfig.getBoolean("show_native_on_language")
                AdConfig2.showNativeOnLanguageVc22 = remoteConfig.getBoolean("show_native_on_language_vc22")
                AdConfig2.showNativeOnSavedImages = remoteConfig.getBoolean("show_native_on_saved_images")
                AdConfig2.showNativeOnFeedback = remoteConfig.getBoolean("show_native_on_feedback")
                AdConfig2.interstitialRemoteStrategy = remoteConfig.getBoolean("interstitial_remote_strategy")
                AdConfig2.showAppOpenAd = remoteConfig.getBoolean("show_app_open_ad")
                AdConfig2.nativeRemoteStrategy = remoteConfig.getBoolean("native_remote_strategy")

                // "cta_radius" from the active values, falling back to the defaults, else 0.0.
                val radius: Double = remoteConfig.getDouble("cta_radius")
                // Narrowed from Double to Float for storage in AdConfig2.
                AdConfig2.ctaRadius = radius.toFloat()
                AdConfig2.ctaColor = remoteConfig.getString("cta_color")
                AdConfig2.ctaColorForLangVc22 = remoteConfig.getString("cta_color_for_lang_vc_22")
                AdConfig2.ctaColorForNewOnboarding = remoteConfig.getString("cta_color_for_new_onboarding")
                remoteConfig.getBoolean("show_border_on_native_vc22")
                // The videos list is stored as the raw string. Nothing here parses it.
                DebugUtils.videosJson = remoteConfig.getString("videos_list")
                AdConfig2.showNativeOnExit = remoteConfig.getBoolean("show_native_on_exit")
                AdConfig2.featureScreenState = remoteConfig.getLong("feature_screen_state").toInt()
                AdConfig2.splashNativeLayoutTypeForNew = remoteConfig.getLong("splash_native_layout_type_for_new").toInt()
                remoteConfig.getLong("language_native_pos")
                AdConfig2.languageBottomLayoutTypeForNew = remoteConfig.getLong("language_bottom_layout_type_for_new").toInt()
                remoteConfig.getLong("language_top_layout_type")
                AdConfig2.homePremiumDialogLayoutType = remoteConfig.getLong("home_premium_dialog_layout_type").toInt()
                remoteConfig.getLong("trending_layout_type")
                AdConfig2.nativeSingleVideoPlayerAdLayoutType = remoteConfig.getLong("native_single_video_player_ad_layout_type").toInt()
                AdConfig2.showHomePremiumDialog = remoteConfig.getLong("show_home_premium_dialog").toInt()
                remoteConfig.getLong("show_premium_on_navigate")
                remoteConfig.getBoolean("show_native_on_trending")
                remoteConfig.getBoolean("show_native_on_trending_scrollable")
                AdConfig2.showNativeOnVideoPreview = remoteConfig.getBoolean("show_native_on_video_preview")
                AdConfig2.bannerShowStrategy = remoteConfig.getBoolean("banner_show_strategy")
                AdConfig2.showNativeOnSplash = remoteConfig.getBoolean("show_native_on_splash")
                AdConfig2.showNativeOnPopupScreen = remoteConfig.getBoolean("show_native_on_popup_screen")
                AdConfig2.showNativeSingleVideoPlayer = remoteConfig.getBoolean("show_native_single_video_player")
                AdConfig2.appOpenCapping = remoteConfig.getLong("app_open_capping").toInt()
                remoteConfig.getLong("show_lang_screen_new")
                AdConfig2.videoPreviewNativeAdLayoutType = remoteConfig.getLong("video_preview_native_ad_layout_type").toInt()
                remoteConfig.getBoolean("show_native_in_list")
                remoteConfig.getLong("show_native_in_list_strategy")
                AdConfig2.newOnboardingAdType = remoteConfig.getLong("new_onboarding_ad_type").toInt()
                AdConfig2.showNativeOnNewOnboarding = remoteConfig.getBoolean("show_native_on_new_onboarding")
                AdConfig2.collapsibleBanner = remoteConfig.getBoolean("collapsible_banner")
                remoteConfig.getBoolean("change_app_flow")

                AdConfig2.interstitial1Id = remoteConfig.getString("interstitial1_id")
                AdConfig2.splashInterstitialId = remoteConfig.getString("splash_interstitial_id")
                remoteConfig.getString("on_boarding_interstitial_id")
                AdConfig2.nativeAppId = remoteConfig.getString("native_app_id")
                AdConfig2.nativeExitId = remoteConfig.getString("native_exit_id")
                remoteConfig.getString("native_home_id")
                AdConfig2.onboardingNativeId = remoteConfig.getString("onboarding_native_id")
                AdConfig2.newOnboardingNativeId = remoteConfig.getString("new_onboarding_native_id")
                AdConfig2.nativeSplashId = remoteConfig.getString("native_splash_id")
                AdConfig2.appOpenId = remoteConfig.getString("app_open_id")
                AdConfig2.bannerId = remoteConfig.getString("banner_id")
                AdConfig2.rvNativeAd = remoteConfig.getString("rv_native_ad")

                // The callback runs only after every value above has been stored, and it always
                // receives true.
                @Suppress("UNCHECKED_CAST")
                val p1: (result: Boolean) -> Any? = payload as (result: Boolean) -> Any?

                p1.invoke(true)
            }

            else -> {
                if (!r!!) {
                    with(target as androidx.fragment.app.FragmentActivity) {
                        (this as MainActivity).hideBottomBars()
                    }
                } else {
                    val fragment = payload as SaveFileFragment
                    // checkAdVisibility needs more than one file in the adapter. With 0 or 1 files
                    // nothing happens, and with 2 it is called.
                    if (fragment.filesAdapter().currentList.size > 1) {
                        with(target as androidx.fragment.app.FragmentActivity) {
                            (this as MainActivity).checkAdVisibility()
                        }
                    }
                }
            }
        }
    }

    private fun onStatus(p: String) {
        when (kind) {
            7 -> {
                val activity = target as FragmentActivity
                // Uses the home action when o6.c_2.K returns true for the activity, otherwise the
                // camera action. Both leave singleVideoPlayerFragment with no arguments bundle.
                if (o6.c_2.K(activity as MainActivity)) {
                    o6.c_2.H0(
                        NavHostFragment.findNavController(payload as SingleVideoPlayerFragment), R.id.singleVideoPlayerFragment, R.id.action_singleVideoPlayerFragment_to_homeFragment,
                        null, 12
                    )
                } else {
                    o6.c_2.H0(
                        NavHostFragment.findNavController(payload as SingleVideoPlayerFragment), R.id.singleVideoPlayerFragment, R.id.action_singleVideoPlayerFragment_to_cameraFragment,
                        null, 12
                    )
                }
            }

            else -> {
                // The comparison is case-sensitive, so only the exact "on_impression" status is
                // ignored and every other status navigates.
                val isImpression = p.equals("on_impression", false)
                if (!isImpression) {
                    // Every filter navigates from filterFragment to homeFragment with its name
                    // under "filter". The groups differ only in side effects. The two Waterfall
                    // names are also stored as the camera view model's current effect. The first
                    // list turns auto-rotate on, the second leaves it unchanged, and any other
                    // name turns it off.
                    when (target as String) {
                        "Waterfall" -> {
                            ((payload as FilterFragment).filterViewModel as CameraViewModel).currentEffect =
                                "Waterfall"
                            SwipeCameraFilters.autoRotateEnabled = false
                            o6.c_2.H0(
                                NavHostFragment.findNavController(payload), R.id.filterFragment, R.id.action_filterFragment_to_homeFragment,
                                bundleOf(Pair("filter", "Waterfall")), 8
                            )
                        }

                        "Waterfall 2" -> {
                            ((payload as FilterFragment).filterViewModel as CameraViewModel).currentEffect =
                                "Waterfall 2"
                            SwipeCameraFilters.autoRotateEnabled = false
                            o6.c_2.H0(
                                NavHostFragment.findNavController(payload), R.id.filterFragment, R.id.action_filterFragment_to_homeFragment,
                                bundleOf(Pair("filter", "Waterfall 2")),
                                8
                            )
                        }

                        in arrayOf("Deform", "X-Ray", "Split Reflection", "Swirl", "Crack", "Buzz", "Mirror", "Wavy"
                        ) -> {
                            SwipeCameraFilters.autoRotateEnabled = true
                            o6.c_2.H0(
                                NavHostFragment.findNavController(payload as FilterFragment), R.id.filterFragment, R.id.action_filterFragment_to_homeFragment,
                                bundleOf(Pair("filter", target as String)), 8)
                        }

                        in arrayOf("Sphere", "Blur", "Sketch", "Toon", "Smooth Toon", "Bulge", "Sphere Refraction"
                        ) -> {
                            o6.c_2.H0(
                                NavHostFragment.findNavController(payload as FilterFragment), R.id.filterFragment, R.id.action_filterFragment_to_homeFragment,
                                bundleOf(Pair("filter", target as String)), 8)
                        }

                        else -> {
                            SwipeCameraFilters.autoRotateEnabled = false
                            o6.c_2.H0(
                                NavHostFragment.findNavController(payload as FilterFragment), R.id.filterFragment, R.id.action_filterFragment_to_homeFragment,
                                bundleOf(Pair("filter", target as String)), 8)
                        }
                    }
                }
            }
        }
    }

}
