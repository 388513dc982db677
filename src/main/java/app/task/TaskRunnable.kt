/*
 * Runs one of many small actions on a target object, picking the action from an integer code fixed
 * at construction. run() casts target to the type that code expects, so each code must be paired
 * with a matching target or the cast throws ClassCastException. Most codes make a single call,
 * while a few hold more steps: camera binding, splash progress that reposts itself, one-time
 * result delivery and surface teardown. Codes not listed fall through to the last branch.
 */
package app.task

import actions.DispatchAction
import adflags.AdFlags
import analyzer.CameraRecordController
import analyzer.UnitAction
import app.paging.DispatchLambda
import dispatch.AsyncDispatcher
import executor.TaskExecutor
import inputs.DropdownController
import inputs.ToggleHost
import app.video2.DebugUtils
import playback.PlaybackController
import player.PlayerSession
import player.StateAction
import render.GlRenderer
import render.ViewHolderBinder
import results.CancelHandle
import results.PendingResult
import serial.SerialExecutor
import shared.Outlines
import sheet.SheetAction
import streams.StreamUtils
import surface.VideoSurface
import updates.StateUpdater
import app.anim.AppUtils
import video.VideoExporter
import views.ViewUtils
import com.example.timewarpscan.ui.camera.CameraFragment
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.language.LanguageFragment
import com.example.timewarpscan.ui.shader.ShadersFragment
import com.example.timewarpscan.ui.splash.SplashFragment
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.exoplayer2.ui.b_2
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import android.os.HandlerThread
import java.io.File
import java.io.InputStream

/**
 * Runnable that performs one of several actions on [target], chosen by [type].
 */
class TaskRunnable<T>(val target: T, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            1 -> StreamUtils.closeQuietly(target as InputStream)
            2 -> (target as TaskExecutor).flush()

            3 -> AppLovinFullscreenActivity.a(target as AppLovinFullscreenActivity)
            4 -> b_2.b(target as b_2)
            5 -> MessagingServiceImpl.c(target as AppLovinCommunicatorMessage)
            6 -> MaxNativeAdView.c(target as MaxNativeAdView)
            7 -> MaxAdPlacer.c(target as MaxAdPlacer)
            8 -> ViewUtils.hide((target as CameraFragment).binding.timerView)
            9 -> {
                // Camera binding runs inside a try, so a failed future get(), a null future from
                // the non-null assertion, or a failed activity cast is logged instead of thrown.
                val controller = target as CameraRecordController
                val fragment = controller.fragment
                try {
                    val activity = fragment.activity
                    // A null activity means the fragment is not attached, and then nothing is
                    // done.
                    if (activity != null) {
                        val mainActivity = activity as MainActivity
                        // get() blocks the calling thread until the provider future completes.
                        controller.cameraProvider = controller.cameraProviderFuture!!.get()
                        if (AppUtils.hasCameraPermission(mainActivity)) {
                            controller.bindCamera(
                                controller.cameraProvider,
                                fragment.viewModel.cameraSelector,
                                UnitAction.DEFAULT
                            )
                        } else {
                            // Without camera permission, the camera is released and the use-case
                            // list is replaced by a new empty list instead of binding.
                            controller.releaseCamera()
                            controller.useCases = ArrayList()
                        }
                    }
                } catch (e: Throwable) {
                    DebugUtils.log(e.localizedMessage)
                }
            }

            10 -> (target as LanguageFragment).pendingInjection = false
            // The output file goes in AppUtils.videoDir(), with a name built from "video", the
            // current time in milliseconds and ".mp4".
            11 -> VideoExporter.export(
                File(AppUtils.videoDir(), Outlines.concatWithLong("video", System.currentTimeMillis(), ".mp4")),
                DispatchLambda(target as ShadersFragment, 5)
            )

            12 -> {
                // Advances the splash progress and reschedules itself until it is complete.
                val fragment = target as SplashFragment
                // Each run adds one to the progress. With the 100 ms repost, a maxProgress of 50
                // keeps the splash up for at least about 5 seconds unless it becomes ready
                // earlier.
                fragment.binding.progressBar.progress = fragment.binding.progressBar.progress + 1
                // The loop continues only while progress is below maxProgress and adsDisabled is
                // not true; a null value counts as not disabled. Otherwise it goes straight to the
                // final navigation branch.
                if (fragment.binding.progressBar.progress < fragment.maxProgress && AdFlags.adsDisabled.value != true) {
                    // Once ready and the ad is loaded, the bar jumps to maxProgress and navigation
                    // happens early.
                    if (fragment.isReady && fragment.isAdLoaded) {
                        fragment.binding.progressBar.progress = fragment.maxProgress
                        // A null context means the fragment is detached, so navigation is skipped.
                        if (fragment.context != null) {
                            fragment.navigateNext()
                        }
                    } else {
                        fragment.handler.postDelayed(fragment.runnable, 100L)
                    }
                } else if (fragment.context != null) {
                    fragment.navigateNext()
                }
            }

            13 -> {
                val dispatcher = target as AsyncDispatcher
                // The follow-up action, code 11, is queued on the dispatcher's executor, which
                // must be a SerialExecutor or the cast fails.
                val action = DispatchAction(dispatcher, 11)
                (dispatcher.executor as SerialExecutor).execute(action)
            }

            14 -> {
                Outlines.check(target)
                throw NullPointerException()
            }

            15 -> {
                val session = target as PlayerSession
                // One event time is shared by the sent event and its StateAction, and the event is
                // sent before the listeners are released.
                val eventTime = session.currentEventTime()
                session.sendEvent(eventTime, 1028, StateAction(eventTime, 1))
                session.listeners.release()
            }

            16 -> {
                val result = target as PendingResult
                // The delivered flag makes a repeated run do nothing. A null callback is skipped,
                // but the result is still removed from its owner and marked delivered.
                if (!result.delivered) {
                    result.callback?.onResult(result.value)
                    result.owner.pendingResults.remove(result)
                    result.delivered = true
                }
            }

            17 -> (target as CancelHandle).deliverSuccess(null)
            18 -> (target as StateUpdater).update()
            19 -> (target as HandlerThread).quit()
            20 -> (target as PlaybackController).clearList()
            21 -> (target as ViewHolderBinder).releaseRecycler(false)
            22 -> (target as GlRenderer).release()
            23 -> {
                val videoSurface = target as VideoSurface
                val surface = videoSurface.surface
                // Players are detached from the surface only when one exists, before it is
                // released.
                if (surface != null) {
                    for (listener in videoSurface.listeners) {
                        listener.player.setVideoSurface(null)
                    }
                }
                videoSurface.surfaceTexture?.release()
                surface?.release()
                // Nulling both fields after release means a second run finds nothing to release or
                // detach.
                videoSurface.surfaceTexture = null
                videoSurface.surface = null
            }

            24 -> (target as CarouselLayoutManager).requestLayout()
            26 -> {
                val action = target as SheetAction
                // posted is cleared at the start of each run.
                action.posted = false
                val behavior = action.behavior as SideSheetBehavior<*>
                val dragHelper = action.dragHelper
                // While the drag helper still reports settling, settleTo is called again with the
                // same target. After settling ends and the behavior state is 2, the state is set
                // directly.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    action.settleTo(action.targetState)
                } else if (behavior.state == 2) {
                    behavior.setState(action.targetState)
                }
            }

            27 -> (target as ToggleHost).announceChild(true)
            28 -> {
                val controller = target as DropdownController
                // The popup state is read once, then used both for the icon and as the stored
                // previous state.
                val popupShowing = controller.autoCompleteView.isPopupShowing
                controller.updateIcon(popupShowing)
                controller.wasPopupShowing = popupShowing
            }

            else -> (target as TextInputLayout).requestLayout()
        }
    }
}
