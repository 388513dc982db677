/*
 * Adapts one owner object to many single-method callback interfaces. Each override casts owner to
 * the type it expects, then forwards the call, sets a field on the owner, or computes a value from
 * it. Only invoke and attachCompleter read kind, which picks the branch that runs; the other
 * methods ignore it. An instance is usable only through methods whose cast its owner fits, and
 * calling any other method fails at that cast. commitContent is not tied to any listed interface;
 * it delivers IME content to a View owner.
 */
package app.color

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import ads.nativead.NativeAdLoader
import app.arch.MapFunction
import app.cameraimpl.SettableResult
import app.cameraimpl.SurfaceOutput
import app.cancel.OnCancelListener
import app.capture.RepeatingRequestWaiter
import app.codec.CodecInfo
import app.codec.CodecUtil
import app.codec.ScoreProvider
import app.collect.ListBuilder
import app.concurrent.FutureResult
import androidx.core.view.ContentInfoCompat.Builder as ClipBuilder
import androidx.core.view.ContentInfoCompat.Builder as ClipBuilderApi31
import androidx.core.view.ContentInfoCompat.Builder as ClipBuilderLegacy
import app.core.MediaEvent
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.flac.StreamInfo
import app.flac.TimestampConverter
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import app.futureutil.FutureChains
import app.ime.InputContent
import app.media.Format
import app.media.MetadataInfo
import app.media.PlaybackParams
import app.media.PlayerListener
import app.media.PlayerState
import app.media.VideoSize
import app.mediautil.Consumer
import app.mediautil.ListenerEvent
import com.example.timewarpscan.R
import com.google.android.exoplayer2.util.Util
import androidx.navigation.NavDestination.Companion as DisplayNames
import app.navbar.OnItemSelectedListener
import androidx.navigation.ActivityNavigator.Destination as Action
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.player.ComponentListener
import app.tasks.TaskRunnable
import app.text.CueGroup
import com.applovin.impl.ql
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

class DelegatingCallback(
    val owner: Any?,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>, MapFunction, OnCancelListener, ListenerEvent, ScoreProvider, TimestampConverter, Consumer, OnItemSelectedListener,
    ConsentInformation.OnConsentInfoUpdateFailureListener, NativeAd.OnNativeAdLoadedListener {
    /**
     * Returns true only when ViewCompat.performReceiveContent returns null, meaning the view took
     * all of the content. A failed permission request, or content handed back as left over, gives
     * false.
     */
    fun commitContent(
        inputContent: InputContent,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val view = owner as View
        val sdkInt = Build.VERSION.SDK_INT
        // The caller's Bundle is never changed. When the content-info entry must be added, it goes
        // into a new Bundle (a copy of opts if present); otherwise opts passes through as is.
        var extras = opts
        // Bit 1 asks for a read grant on the content URI
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContent.content.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = inputContent.content.link() as Parcelable?
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val clipData =
            ClipData(
                inputContent.content.description,
                ClipData.Item(inputContent.content.uri())
            )
        // ClipBuilderApi31 and ClipBuilderLegacy are aliases of the same
        // ContentInfoCompat.Builder, so both branches build the same type with the same source
        // value 2.
        val builder: ClipBuilder = if (sdkInt >= 31) {
            ClipBuilderApi31(clipData, 2)
        } else {
            ClipBuilderLegacy(clipData, 2)
        }
        builder.setLinkUri(inputContent.content.extras())
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    override fun accept(value: Any?) {
        (owner as ListBuilder).add(value as MediaEvent)
    }

    override fun apply(value: Any?): Any? {
        return com.applovin.impl.sdk.ad.b_2.M(owner as MapFunction, value as ql)
    }

    /**
     * Maps a time in microseconds to a sample index: timeUs * sampleRate / 1,000,000, clamped to
     * 0..totalSamples - 1. At 44100 Hz, 500000 us gives 22050; with 10000 total samples that
     * clamps to 9999, and a negative time gives 0.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        val info = owner as StreamInfo
        return Util.constrainValue(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L)
    }

    /**
     * Scores 1 for a codec whose MIME type equals the format's sample MIME type, or CodecUtil's
     * alternative MIME type for it, and that supportsFormat accepts with false as the second
     * argument. Every other codec scores 0.
     */
    override fun getScore(value: Any?): Int {
        val format = owner as Format
        val candidate = value as CodecInfo
        return if ((candidate.mimeType.equals(format.sampleMimeType) || candidate.mimeType.equals(CodecUtil.alternativeMimeType(format))) && candidate.supportsFormat(format, false)) 1 else 0
    }

    override fun onCancel() {
        (owner as androidx.fragment.app.C0_2).a()
    }

    /**
     * Navigates to the menu item's ID with single-top and restore-state options. Returns true only
     * when navigate does not throw and the new current destination is non-null and passes the
     * helper check with the item ID.
     */
    override fun onItemSelected(item: MenuItem): Boolean {
        val controller = owner as NavController
        // Both non-null assertions throw, before any navigation, when there is no current
        // destination or it has no parent graph.
        val parent = controller.currentDestination!!.parent!!
        val itemId = item.itemId
        var selected = true
        val enterAnim: Int
        val exitAnim: Int
        val popEnterAnim: Int
        val popExitAnim: Int
        // Animator resources for activity destinations, anim resources otherwise
        if (parent.findNode(itemId, true) is Action) {
            enterAnim = 2130772014
            exitAnim = 2130772015
            popEnterAnim = 2130772016
            popExitAnim = 2130772017
        } else {
            enterAnim = R.animator.nav_default_enter_anim
            exitAnim = R.animator.nav_default_exit_anim
            popEnterAnim = R.animator.nav_default_pop_enter_anim
            popExitAnim = R.animator.nav_default_pop_exit_anim
        }
        // Only bits 0x30000 of the item order are tested. Order 0 or 0x5 leaves them clear, so the
        // stack pops up to the graph's start destination with its state saved. Order 0x10000 sets
        // one, giving popUpToId -1 and saveState false.
        val orderId = item.order and 0x30000
        var handled = false
        val popUpToId: Int
        val saveState: Boolean
        if (orderId == 0) {
            popUpToId = controller.graph.findStartDestination().id
            saveState = true
        } else {
            popUpToId = -1
            saveState = false
        }
        val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true).setPopUpTo(popUpToId, false, saveState)
            .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build()
        try {
            controller.navigate(item.itemId, null, options, null)
            val destination = controller.currentDestination
            if (destination == null || !com.bumptech.glide.d_2.m0(destination, item.itemId)) {
                selected = false
            }
            handled = selected
        } catch (e: IllegalArgumentException) {
            // Reached when navigate throws IllegalArgumentException because the item ID cannot be
            // reached from the current destination; the error is only logged and handled stays
            // false.
            Log.i(
                "NavigationUI",
                StringBuilder(
                    "Ignoring onNavDestinationSelected for MenuItem ").append(
                    DisplayNames.getDisplayName(controller.context, item.itemId)).append(
                    " as it cannot be found from the current destination "
                ).append(controller.currentDestination).toString(),
                e
            )
        }
        return handled
    }

    /**
     * kind selects which PlayerListener callback receives owner's data, and any kind other than 14
     * to 18 treats owner as a VideoSize. Kind 16 reads playerState from the component's player
     * when invoke runs, not when this callback was built.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            14 -> (value as PlayerListener).onPlayerStateChanged(owner as PlayerState)
            15 -> (value as PlayerListener).onCues(owner as CueGroup)
            16 -> (value as PlayerListener).onPlayerStateChanged((owner as ComponentListener).player.playerState)
            17 -> (value as PlayerListener).onPlaybackParamsChanged(owner as PlaybackParams)
            18 -> (value as PlayerListener).onMetadataChanged(owner as MetadataInfo)
            else -> (value as PlayerListener).onVideoSizeChanged(owner as VideoSize)
        }
    }

    /**
     * Resolver for CallbackToFutureAdapter. Each branch hands completer to the owner or passes it
     * on so the future can be completed later, and returns the future's debug tag. Kinds without
     * their own branch, such as 4 or 6, take the else branch and need a SurfaceOutput owner.
     */
    override fun attachCompleter(completer: Completer<Any?>): Any {
        when (kind) {
            0 -> {
                val control = owner as CameraControlImpl
                control.executor.execute(
                    TaskRunnable(
                        2,
                        control,
                        completer
                    )
                )
                return "updateSessionConfigAsync"
            }
            1 -> {
                owner as com.bumptech.glide.c_2
                throw NullPointerException()
            }
            2 -> {
                (owner as ResultWaiter).completer = completer
                return "waitFor3AResult"
            }
            3 -> {
                owner as DeferredRequest
                throw NullPointerException()
            }
            5 -> {
                val waiter = owner as RepeatingRequestWaiter
                waiter.startCompleter = completer
                return "WaitForRepeatingRequestStart[$waiter]"
            }
            7 -> {
                val future = owner as FutureResult
                FutureChains.propagate(false, future, completer, com.bumptech.glide.d_2.Y())
                return "nonCancellationPropagating[$future]"
            }
            8 -> {
                val result = owner as SettableResult
                result.completer = completer
                return "SettableFuture hashCode: " + result.hashCode()
            }
            else -> {
                (owner as SurfaceOutput).closeCompleter = completer
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    /**
     * A failed consent update is still reported as gathering complete, so the owner's flow moves
     * on; the FormError is not read.
     */
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        (owner as OnConsentGatheringCompleteListener).consentGatheringComplete()
    }

    override fun onNativeAdLoaded(d: NativeAd) {
        (owner as NativeAdLoader).loadedAd = d
    }
}
