/*
 * Packs a target, an argument, an extra value and a type code into one Runnable that callers can
 * post to executors and handlers. run switches on type, casts the three fields to what that branch
 * expects, and does that one job. Each constructor call must therefore pair the code with matching
 * objects, or run fails at a cast. The jobs span camera callback and surface setup, emoji font
 * loading, fragment cleanup, playback analytics for a current and a legacy player stack in
 * mirrored branches, ad and timer scheduling, and stream writes. Codes with no branch of their own
 * go to the final else.
 */
package app.color

import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import android.util.Pair
import android.view.Surface
import android.view.View
import ads.nativead.NativeAdLoader
import app.analytics.AnalyticsCollector
import app.analytics.DefaultCollector
import app.analytics.FormatEvent
import app.analytics.QueueTracker
import app.camera.PreviewHolder
import app.cameracore.CaptureCallback
import app.cameracore.ObservedSource
import app.cameraimpl.Key
import app.cameraimpl.SurfaceCallback
import app.cameraimpl.VideoController
import app.camerasession.CameraHelper
import app.camerasession.CameraSessionHolder
import app.collect.ListBuilder
import app.collect.Lists
import app.delay.DelayedTask
import app.drm.DrmEventDispatcher
import app.drm.DrmEventListener
import app.emoji.FontLoaderImpl
import app.emoji.LoadCallback
import app.emoji.FontProviders as Coroutines
import app.holders.PairHolder
import app.legacyanalytics.LegacyAnalyticsCollector
import app.legacyanalytics.LegacyDefaultCollector
import app.legacyanalytics.LegacyFormatEvent
import app.legacyanalytics.LegacyQueueTracker
import app.legacydecoder.LegacyReuseEvaluation
import app.legacydrm.LegacyDrmDispatcher
import app.legacydrm.LegacyDrmListener
import app.legacyholders.LegacyPairHolder
import app.legacyplayer.LegacyComponentListener
import app.legacyplayer.LegacyFormat
import app.legacyplayer.LegacyPlayerCore
import app.legacysource.LegacyPeriodId
import app.legacysource.LegacySourceDispatcher
import app.legacysource.LegacySourceListener
import app.legacyvideo.LegacyVideoDispatcher
import app.legacyvideo.LegacyVideoListener
import app.loading.Callback
import app.logging.Logger
import app.media.Format
import app.player.ComponentListener
import app.player.PlayerCore
import app.player.PlayerHolder
import app.player.PlayerImpl
import app.player.ReuseEvaluation
import app.source.LoadData
import app.source.PeriodId
import app.source.SourceEventDispatcher
import app.source.SourceEventListener
import app.store.Store
import app.stream.StreamHandler
import app.stream.StreamResult
import app.stream.StreamTask
import app.stream.StreamWriter
import app.surface.Preview
import app.tasks.Wrapper
import app.video2.DebugUtils
import app.video.VideoEventDispatcher
import com.applovin.sdk.AppLovinPostbackListener
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class RunnableDispatcher(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            // The set records membership, and the map pairs each callback with its executor.
            // Adding a callback already present leaves the set as is and replaces its executor in
            // the map.
            0 -> (target as CameraControlImpl).let { control ->
                val executor = argument as Executor
                val callback = extra as CaptureCallback
                // Registers the capture callback together with the executor it runs on
                val callbackSet = control.captureCallbacks
                (callbackSet.callbacks as MutableSet<Any?>).add(callback)
                (callbackSet.executors as MutableMap<Any?, Any?>).put(callback, executor)
            }
            1 -> CameraHelper.configure(
                (target as CameraSessionHolder).sessionRef,
                argument as CameraCaptureSession,
                extra as Surface
            )
            // i is called with the previous source only when that source is non-null; f is then
            // always called with the current one, even when it is null.
            3 -> (target as PairHolder).let { holder ->
                val previous = argument as ObservedSource?
                val current = extra as ObservedSource?
                if (previous != null) {
                    (holder.first as androidx.lifecycle.V_2).i(previous)
                }
                (holder.first as androidx.lifecycle.V_2).f(current)
            }
            // The enabled flag is read when the task runs, not when it was built, so the runnable
            // that matches the state at that moment is the one executed.
            4 -> (target as VideoController).let { controller ->
                val whenEnabled = argument as Runnable
                val otherwise = extra as Runnable
                if (controller.enabled) {
                    whenEnabled.run()
                } else {
                    otherwise.run()
                }
            }
            5 -> {
                // Any non-null value throws ClassCastException, so only null reaches the NPE below.
                if ((target as Wrapper).value != null) throw ClassCastException()
                throw NullPointerException()
            }
            6 -> (target as Store).apply(argument as Key, extra as Map.Entry<*, *>)
            // cancelPreviousRequest runs before the new request is looked at. With a release
            // pending, the flag is cleared, the request is told no surface will come, and its
            // completer is set to null, so its future ends without a surface. Otherwise the
            // request, listener and size are stored and wasSurfaceProvided is reset. If
            // tryToComplete cannot finish now, the holder is resized to the request's size (for
            // example 1280x720) so a new surface of that size is created.
            7 -> (target as PreviewHolder).let { holder ->
                val request = argument as Preview
                val listener = extra as SurfaceCallback?
                val callback = holder.surfaceCallback
                callback.cancelPreviousRequest()
                if (callback.pendingRelease) {
                    callback.pendingRelease = false
                    request.willNotProvideSurface()
                    request.completer.set(null)
                } else {
                    callback.surfaceRequest = request
                    callback.surfaceListener = listener
                    val resolution = request.resolution
                    callback.targetSize = resolution
                    callback.wasSurfaceProvided = false
                    if (!callback.tryToComplete()) {
                        Logger.logDebug("SurfaceViewImpl", "Wait for new Surface creation.")
                        callback.owner.surfaceView.holder.setFixedSize(resolution.width, resolution.height)
                    }
                }
            }
            // Any Throwable in the try is reported through callback.fail and shuts the executor
            // down. That includes the RuntimeException for a missing provider and a
            // ClassCastException when provider.ref is not a FontLoaderImpl. On success, the
            // loader's executor is set inside synchronized(loader.lock) before load is called with
            // a LoadCallback built on the same callback and executor.
            8 -> (target as app.emoji.Holder)
                .let { holder ->
                    val callback = argument as Callback
                    val executor = extra as ThreadPoolExecutor
                    try {
                        val provider = Coroutines.provider(holder.context)
                            ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                        val loader = provider.ref as FontLoaderImpl
                        synchronized(loader.lock) { loader.executor = executor }
                        provider.ref.load(LoadCallback(callback, executor))
                    } catch (throwable: Throwable) {
                        callback.fail(throwable)
                        executor.shutdown()
                    }
                }
            // op is removed and handed to k_2.a only if the list still contains it, so running
            // this task again after a removal does nothing.
            9 -> (target as MutableList<Any?>)
                .let { pendingOps ->
                    val op = argument as androidx.fragment.app.C0_2
                    if (pendingOps.contains(op)) { pendingOps.remove(op); androidx.fragment.app.k_2.a(op) }
                }
            10 -> androidx.fragment.app.v0_2.g(extra as Rect, argument as View)
            11 -> (target as androidx.fragment.app.k_2)
                .let { holder ->
                    val container = argument as View
                    val animationInfo = extra as androidx.fragment.app.f_2
                    holder.a.endViewTransition(container)
                    animationInfo.a()
                }
            // Rebuilds the queue tracker from the builder's period IDs. For items [A, B, C] and
            // extra B, the queue becomes a copy of all three, playing is A and reading is B; an
            // empty list leaves both unchanged. extra may be null only when the list is empty,
            // because the non-null assertion throws otherwise. currentPeriodId is searched for
            // only while it is still null, and update then runs with the player's current
            // timeline.
            12 -> (target as PlayerHolder).let { holder ->
                val builder = argument as ListBuilder
                val readingPeriodId = extra as PeriodId?
                val collector = holder.analytics as AnalyticsCollector
                val items = builder.build()
                val impl = collector as DefaultCollector
                val player = impl.player
                val tracker = impl.queueTracker
                tracker.queue = Lists.copyOf(items)
                if (!items.isEmpty()) {
                    tracker.playingPeriodId = items.get(0) as PeriodId
                    tracker.readingPeriodId = readingPeriodId!!
                }
                if (tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = QueueTracker.findCurrentPeriodId(
                        player, tracker.queue, tracker.playingPeriodId, tracker.period
                    )
                }
                tracker.update((player as PlayerImpl).getCurrentTimeline())
            }
            // The pair's first element must be an Int window index, and its second is a period ID
            // that may be null; both go to the collector with the error.
            13 -> (target as PairHolder)
                .let { holder ->
                    val arg = argument as Pair<*, *>
                    val error = extra as Exception
                    val collector = (holder.second as PlayerCore).analyticsCollector
                    val windowIndex = arg.first as Int
                    val periodId = arg.second as PeriodId?
                    (collector as DefaultCollector).onDrmError(windowIndex, periodId, error)
                }
            // The event time is taken from readingEventTime when this task runs, not when the
            // format was posted.
            14 -> (target as PairHolder)
                .let { holder ->
                    val format = argument as Format
                    val evaluation = extra as ReuseEvaluation?
                    val player = (holder.second as ComponentListener).player
                    val collector = player.analyticsCollector as DefaultCollector
                    val eventTime = collector.readingEventTime()
                    collector.sendEvent(eventTime, 1009, FormatEvent(eventTime, format, evaluation, 1))
                }
            // Window index and period ID are read from the dispatcher when the task runs, so the
            // listener gets the dispatcher's values at that moment along with the error.
            15 -> (target as DrmEventDispatcher).let { dispatcher ->
                val listener = argument as DrmEventListener
                val error = extra as Exception
                listener.onDrmError(dispatcher.windowIndex, dispatcher.periodId, error)
            }
            // Same shape as type 15, with load data in place of an error.
            16 -> (target as SourceEventDispatcher).let { dispatcher ->
                val listener = argument as SourceEventListener
                val loadData = extra as LoadData
                listener.onLoadData(dispatcher.windowIndex, dispatcher.periodId, loadData)
            }
            // Goes from the dispatcher's listener to its player's collector. The listener must be
            // a ComponentListener and the collector a DefaultCollector, or the casts throw.
            17 -> (target as VideoEventDispatcher).let { dispatcher ->
                val format = argument as Format
                val evaluation = extra as ReuseEvaluation?
                val listener = dispatcher.listener
                val player = (listener as ComponentListener).player
                val collector = player.analyticsCollector as DefaultCollector
                val eventTime = collector.readingEventTime()
                collector.sendEvent(eventTime, 1017, FormatEvent(eventTime, format, evaluation, 0))
            }
            18 -> com.applovin.impl.sdk.network.b_2.f(
                target as com.applovin.impl.sdk.network.b_2,
                argument as com.applovin.impl.sdk.network.d_2,
                extra as AppLovinPostbackListener
            )
            // While NativeAdLoader.isLoading is set, block is not called; holder.exitRunnable is
            // posted 10 ms later instead. Otherwise block receives hasRetried directly.
            19 -> (target as NativeAdLoader)
                .let { holder ->
                    val block = argument as (Any?) -> Unit
                    val handler = extra as Handler
                    if (NativeAdLoader.isLoading) {
                        handler.postDelayed(holder.exitRunnable, 10L)
                    } else {
                        block(NativeAdLoader.hasRetried)
                    }
                }
            // Each run adds delayMillis to pendingTime, schedules holder.runnable again after that
            // same delay, then shows pendingTime as minutes and seconds. 125000 ms shows 02:05;
            // minutes wrap at 60, so 3660000 ms shows 01:00. A NullPointerException from either
            // callback is only logged, and the next run is already scheduled by then.
            20 -> (target as DelayedTask)
                .let { holder ->
                    val onDisplay = argument as (Any?) -> Unit
                    val onTick = extra as (Any?) -> Unit
                    val duration = holder.delayMillis
                    holder.pendingTime += duration
                    (holder.handlerLazy.value as Handler).postDelayed(holder.runnable, duration)
                    try {
                        onDisplay(
                            String.format(
                                "%02d:%02d",
                                holder.pendingTime / 60000 % 60,
                                holder.pendingTime / 1000 % 60
                            )
                        )
                        onTick(holder.pendingTime)
                    } catch (exception: NullPointerException) {
                        DebugUtils.logDebug(exception)
                    }
                }
            // Legacy twin of type 12 with the same rules: a non-null reading ID is required for a
            // non-empty list, and the current ID is searched for only while it is null.
            21 -> (target as PlayerHolder).let { holder ->
                val builder = argument as ListBuilder
                val readingPeriodId = extra as LegacyPeriodId?
                val collector = holder.analytics as LegacyAnalyticsCollector
                val items = builder.build()
                val impl = collector as LegacyDefaultCollector
                val player = impl.player
                val tracker = impl.queueTracker
                tracker.queue = Lists.copyOf(items)
                if (!items.isEmpty()) {
                    tracker.playingPeriodId = items.get(0) as LegacyPeriodId
                    tracker.readingPeriodId = readingPeriodId!!
                }
                if (tracker.currentPeriodId == null) {
                    tracker.currentPeriodId = LegacyQueueTracker.findCurrentPeriodId(
                        player, tracker.queue, tracker.playingPeriodId, tracker.period
                    )
                }
                tracker.update(player.getCurrentTimeline())
            }
            22 -> (target as LegacyPairHolder)
                .let { holder ->
                    val pair = argument as Pair<*, *>
                    val error = extra as Exception
                    val collector = (holder.second as LegacyPlayerCore).analyticsCollector
                    val index = pair.first as Int
                    (collector as LegacyDefaultCollector).onDrmError(index, pair.second as LegacyPeriodId?, error)
                }
            // Legacy counterpart of type 14. It is sent under the same event id 1009, but with 0
            // as the last FormatEvent argument.
            23 -> (target as LegacyPairHolder)
                .let { holder ->
                    val format = argument as LegacyFormat
                    val evaluation = extra as LegacyReuseEvaluation?
                    val player = (holder.second as LegacyComponentListener).player
                    val collector = player.analyticsCollector as LegacyDefaultCollector
                    val eventTime = collector.readingEventTime()
                    collector.sendEvent(eventTime, 1009, LegacyFormatEvent(eventTime, format, evaluation, 0))
                }
            24 -> (target as LegacyDrmDispatcher).let { dispatcher ->
                val listener = argument as LegacyDrmListener
                val error = extra as Exception
                listener.onDrmError(dispatcher.windowIndex, dispatcher.periodId, error)
            }
            25 -> (target as LegacySourceDispatcher).let { dispatcher ->
                val listener = argument as LegacySourceListener
                val loadData = extra as LoadData
                listener.onLoadData(dispatcher.windowIndex, dispatcher.periodId, loadData)
            }
            // The id becomes handler.currentId first. Metadata, when present, is put into the
            // cache under result.index() and marks the controller dirty. refresh runs whether or
            // not there was metadata.
            27 -> (target as StreamTask)
                .let { task ->
                    val id = argument as String
                    val result = extra as StreamResult
                    val handler = task.session.handler as StreamHandler
                    handler.currentId = id
                    val metadata = result.metadata()
                    val controller = handler.controller
                    if (metadata != null) {
                        val state = controller.state
                        val index = result.index()
                        val cache = state.cache
                        cache.entries.put(index, metadata)
                        controller.dirty = true
                    }
                    controller.refresh()
                }
            // The whole buffer goes to the writer's output in one write; any exception is caught
            // and not rethrown, so the task ends normally.
            28 -> (target as StreamWriter)
                .let { writer ->
                    val buffer = argument as ByteArray
                    try {
                        writer.output.write(buffer)
                    } catch (exception: Exception) {
                        if (!writer.connection.closed) {
                            writer.connection.logger
                        }
                    }
                }
            else -> (target as LegacyVideoDispatcher).let { dispatcher ->
                val format = argument as LegacyFormat
                val evaluation = extra as LegacyReuseEvaluation?
                val listener = dispatcher.listener as LegacyVideoListener
                val player = (listener as LegacyComponentListener).player
                val collector = player.analyticsCollector as LegacyDefaultCollector
                val eventTime = collector.readingEventTime()
                collector.sendEvent(eventTime, 1017, LegacyFormatEvent(eventTime, format, evaluation, 1))
            }
        }
    }
}
