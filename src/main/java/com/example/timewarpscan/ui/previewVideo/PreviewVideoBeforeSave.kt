/*
 * Previews a recorded video before it is saved. onViewCreated takes the path from the "args" or
 * "path" argument and starts SetupButtonsCoroutine in the view lifecycle scope. loadVideo builds
 * ExoPlayer media sources on the IO dispatcher, sets them on the player and attaches the player
 * view on Main, with the thumbnail visible until playback. onCreateView registers the back-press
 * callback and shows, loads or hides a native ad in the binding's container. The redo, save, back
 * and music actions, plus building the binding, go through PreviewVideoAction with different
 * codes; onDestroyView releases the player and the download cache.
 */
package com.example.timewarpscan.ui.previewVideo

import com.example.timewarpscan.R
import ui.dialogs.NativeAdCallback
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import bindings.DialogBinding
import bindings.PreviewVideoBinding
import com.google.android.exoplayer2.upstream.cache.SimpleCache as MediaCache
import app.main.CameraViewModel
import com.example.timewarpscan.utils.FFMpegMode
import com.bumptech.glide.Glide
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.flags.FragmentGetContextFix
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.ads.nativead.NativeAd
import dagger.hilt.internal.GeneratedComponentManager
import config.AdConfig2
import app.video2.ApplicationScope
import app.video2.DebugUtils
import app.startup.FragmentComponent
import extensions.copyToSdCardAndRefresh
import extensions.logEvent
import extensions.nativeAdLayoutOf
import extensions.navigateSafe
import extensions.parseColorOrNull
import extensions.setSafeClickListener
import extensions.shouldShowAds
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paging.CollectorDispatch
import logging.AdLogger
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import ads.nativead.AdConfig2 as AdStyle
import ads.nativead.NativeAdLoader
import com.google.android.exoplayer2.ExoPlayer
import app.preview.video.AttachPlayerViewBlock
import app.preview.video.BooleanNoOpLambda
import preview.BuildMediaSourcesBlock
import app.preview.video.DiscardVideoAction
import app.preview.video.PlayerStateListener
import app.preview.video.PreviewVideoAction
import preview.ReleaseCacheBlock
import app.preview.video.SetupButtonsCoroutine
import dagger.hilt.internal.Preconditions
import viewmodel.SharedVideoViewModel
import views.hideView
import views.showView

/**
 * Provides its own Hilt component through generatedComponent, created on first use in the same way
 * as in LocalFragment.
 */
class PreviewVideoBeforeSave : Fragment(), GeneratedComponentManager<Any> {
    var componentContext: ContextWrapper? = null
    var contextReady: Boolean = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Assigned outside the methods here; loadVideo and onPause act on it only when it is non-null,
     * and onDestroyView releases and clears it.
     */
    var player: ExoPlayer? = null
    /**
     * When non-null at onDestroyView, ReleaseCacheBlock runs on a new IO scope, so the release is
     * not cancelled along with the view.
     */
    var downloadCache: MediaCache? = null
    /**
     * Filled by injectDependencies from the app component's sp provider; reading sp before attach
     * throws.
     */
    var preferences: ApplicationScope? = null
    val componentLock = Any()
    var injected = false
    /**
     * Built on first access by PreviewVideoAction code 0, which is the read in onCreateView; being
     * lazy, the same instance is kept for the fragment's lifetime.
     */
    val binding: PreviewVideoBinding by lazy { PreviewVideoAction(this, 0)() as PreviewVideoBinding }
    val nativeAdViewModel: SharedVideoViewModel by activityViewModels()
    /**
     * Kept as the Lazy so observeCameraState can read .value; cameraViewModel returns the same
     * instance.
     */
    val previewViewModel: Lazy<CameraViewModel> = activityViewModels()
    val cameraViewModel: CameraViewModel get() = previewViewModel.value
    val sp: ApplicationScope get() = preferences!!
    /**
     * Set in onViewCreated from the fragment arguments.
     */
    var videoPath = ""
    var argsValue = ""

    /**
     * Enabled from the start; onCreateView adds it with viewLifecycleOwner, so back presses reach
     * handleBackPressed only while the view exists.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = handleBackPressed()
    }

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Never returns normally: it collects opMode until the calling coroutine is cancelled and
     * hands each value to CollectorDispatch code 2.
     */
    suspend fun observeCameraState(): Nothing =
        previewViewModel.value.opMode.collect(CollectorDispatch(this, 2))

    /**
     * Copies the file only when a context is available, but navigates to the camera either way; an
     * exception from either step is logged and swallowed.
     */
    fun saveVideo() {
        try {
            val context = context
            if (context != null) {
                val file = File(videoPath)
                copyToSdCardAndRefresh(context as ContextWrapper, file, BooleanNoOpLambda.ZERO_CASE)
            }
            navigateSafe(NavHostFragment.findNavController(this), R.id.previewVideoBeforeSave, R.id.action_previewVideoBeforeSave_to_cameraFragment, null, 12)
        } catch (e: Throwable) {
            DebugUtils.log(e.localizedMessage)
        }
    }

    suspend fun loadVideo() {
        try {
            // The layout is shown only when there is no secondary video.
            if (nativeAdViewModel.secondaryVideo == null) {
                val linearLayout3 = binding.linearLayout3
                showView(linearLayout3)
            }
            // Ref holders let BuildMediaSourcesBlock store its results so they can be read after
            // withContext returns.
            val firstRef = Ref.ObjectRef<Any?>()
            val secondRef = Ref.ObjectRef<Any?>()
            val mainSource = Ref.ObjectRef<MediaSource?>()
            val extraSource = Ref.ObjectRef<MediaSource?>()
            val thirdRef = Ref.ObjectRef<Any?>()
            // Media sources are built off the main thread
            withContext(
                Dispatchers.IO,
                BuildMediaSourcesBlock(this, thirdRef, firstRef, secondRef, extraSource, mainSource, null)
            )
            // With a null player the sources are built but not used, while the view attach and
            // thumbnail load still run.
            val currentPlayer = player
            if (currentPlayer != null) {
                currentPlayer.stop()
                // With a secondary video, both sources play as one concatenated playlist, and both
                // must have been built by the IO block or the !! throws. Without one, only the
                // main source is set. Either way the player is prepared here.
                if (nativeAdViewModel.secondaryVideo != null) {
                    val sources = arrayOf(
                        mainSource.element!! as MediaSource,
                        extraSource.element!! as MediaSource
                    )
                    // MergingMediaSource plays its sources at the same time and merges their
                    // tracks; the two true flags adjust period time offsets and clip the durations
                    // to the shortest source.
                    currentPlayer.setMediaSource(MergingMediaSource(true, true, *sources))
                    currentPlayer.prepare()
                } else {
                    // With a null main source, setMediaSource is skipped and prepare runs on
                    // whatever media the player already has.
                    val source = mainSource.element as ProgressiveMediaSource?
                    if (source != null) {
                        currentPlayer.setMediaSource(source)
                    }
                    currentPlayer.prepare()
                }
                // Each loadVideo call that reaches this line adds another listener.
                currentPlayer.addListener(PlayerStateListener(this, currentPlayer))
            }
            // Attaching the player view touches views, so it switches to Main.
            withContext(Dispatchers.Main, AttachPlayerViewBlock(this, null))
            // The recording's thumbnail shows until playback starts (PlayerStateListener hides it).
            loadThumbnail(binding.videoThumbnail, File(videoPath))
        } catch (e: Throwable) {
            DebugUtils.log(e.localizedMessage)
        }
    }

    fun loadThumbnail(view: ImageView, file: File) {
        try {
            // Glide.with(view) ties the request to the view's lifecycle; load failures here are
            // logged, not thrown.
            Glide.with(view).load(file.path).into(view)
        } catch (e: Throwable) {
            DebugUtils.log(e.localizedMessage)
        }
    }

    /**
     * Both buttons get DiscardVideoAction with the same dialog, code 0 for discard and 1 for
     * cancel; the transparent window background lets the inflated layout supply its own.
     */
    fun showDiscardDialog(context: Context) {
        val dialogBinding = DialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(context).setView(dialogBinding.root).create()
        val discardBtn = dialogBinding.discardBtn
        setSafeClickListener(discardBtn, DiscardVideoAction(this, dialog, 0))
        val cancelButton = dialogBinding.cancelButton
        setSafeClickListener(cancelButton, DiscardVideoAction(this, dialog, 1))
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.show()
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null)
                componentManager = FragmentComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Returns null only while the host context is null and contextReady is false; otherwise it
     * builds the wrapper if needed and returns it.
     */
    override fun getContext(): Context? =
        if (super.getContext() == null && !contextReady) null
        else injectContext().let { componentContext }

    /**
     * Routes view models owned by this fragment through Hilt's fragment factory, wrapping the
     * default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun injectContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext()!!, this)
            // Stores FragmentGetContextFix's flag for the host context, which getContext reads
            // once the raw context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Runs once per instance even though both onAttach overloads call it; preferences comes from
     * the sp provider.
     */
    fun injectDependencies() {
        if (!injected) {
            injected = true
            val component = (generatedComponent() as FragmentComponent).appComponent
            preferences = component.spProvider.get() as ApplicationScope
            component.videoPlayerProvider.get()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        injectContext()
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Added against viewLifecycleOwner, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        val context = context
        if (context != null) {
            // The ad appears only when ads are allowed, the preview flag is on and the host is
            // MainActivity. When ads aren't allowed the container is hidden; when the flag is off
            // the container is left as it is and a log line is written.
            if (shouldShowAds(context)) {
                if (AdConfig2.nativePreviewEnabled) {
                    val activity1: FragmentActivity? = activity
                    if (activity1 != null && activity1 is MainActivity) {
                        val adParentWithPlaceHolder = binding.nativeAdContainer.adParentWithPlaceHolder
                        val adFrame = binding.nativeAdContainer.adFrame
                        val adUnitId = AdConfig2.nativeAdUnitId
                        val layoutType = nativeAdLayoutOf(AdConfig2.nativeAdLayout)
                        val color = ContextCompat.getColor(activity1, R.color.onboarding_bg)
                        val color1 = ContextCompat.getColor(activity1, R.color.onboarding_ad_text)
                        val color2 = ContextCompat.getColor(activity1, R.color.onboarding_ad_text)
                        // Uses the configured accent color when it parses, otherwise the green
                        // fallback color.
                        val textColor: Int? = if (parseColorOrNull(AdConfig2.nativeAccentColor) != null)
                            parseColorOrNull(AdConfig2.nativeAccentColor)
                        else ContextCompat.getColor(activity1, R.color.cta_fill_green)
                        val alpha = AdConfig2.nativeAlpha
                        // Values outside (0, 1) fall back to 0.2
                        val ratio = if (!(alpha > 0f) || !(alpha < 1f)) 0.2f else alpha
                        val style = AdStyle(
                            adParentWithPlaceHolder, adFrame, layoutType, adUnitId,
                            color, color1, color2, ratio, textColor
                        )
                        val loader: NativeAdLoader = activity1.nativeAdLoader()
                        val nativeAd: NativeAd? = loader.nativeAd
                        // An ad the loader already holds is shown at once; otherwise a load
                        // starts, and NativeAdCallback receives the loader and style.
                        if (nativeAd != null) {
                            loader.showAd(nativeAd, style, false)
                        } else {
                            loader.loadAd(style, false, NativeAdCallback(loader, style, 6))
                        }
                    }
                } else {
                    AdLogger.log("native ad on preview video disabled")
                }
            } else {
                val nativeAdContainer: NativeAdView = binding.nativeAdContainer
                hideView(nativeAdContainer)
            }
        }
        logEvent(this, "captured_video_preview")
        return binding.root
    }

    override fun onDestroyView() {
        // The player is released before the view goes, and the field is cleared so onPause and
        // loadVideo skip it afterwards.
        player?.release()
        player = null
        if (downloadCache != null)
            CoroutineScope(Dispatchers.IO).launch(block = ReleaseCacheBlock(this, null))

        logEvent(this, "back_from_captured_video")
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onPause() {
        try {
            val p = player
            // Pauses only while playing, by clearing playWhenReady, so the player stays prepared
            // and can resume.
            if (p?.isPlaying == true) player?.setPlayWhenReady(false)
        } catch (e: Throwable) {
            DebugUtils.log(e.localizedMessage)
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-empty "args" takes priority over "path"; if both are missing, videoPath is empty.
        argsValue = arguments?.getString("args") ?: ""
        videoPath = if (argsValue.isEmpty())
            arguments?.getString("path") ?: ""
        else argsValue

        DebugUtils.log(argsValue)
        DebugUtils.log(videoPath)
        // A finished export of an earlier visit is not shown again.
        if (cameraViewModel.opMode.value != FFMpegMode.LOADING) cameraViewModel.repository.updateCurrentOpState()
        // SetupButtonsCoroutine is cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(
            context = EmptyCoroutineContext,
            start = CoroutineStart.DEFAULT,
            block = SetupButtonsCoroutine(this, null)
        )
    }

    /**
     * The precondition throws if the fragment is reattached to a different activity than its
     * wrapped context's; injection then runs as in the Context overload.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        componentContext.let { state ->
            Preconditions.checkState(
                state == null || FragmentComponentManager.findActivity(state) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
            )
        }
        injectContext()
        injectDependencies()
    }

    // Steps the button set-up (SetupButtonsCoroutine) runs: load the player, then the click
    // actions of PreviewVideoAction, then the export state.
    suspend fun prepareAndSave() = loadVideo()

    /**
     * Each action method builds PreviewVideoAction with its own code and invokes it at once: 1
     * redo, 2 save, 3 back, 4 music.
     */
    fun showRedoBottomSheet() {
        PreviewVideoAction(this, 1).invoke()
    }

    fun showSaveBottomSheet() {
        PreviewVideoAction(this, 2).invoke()
    }

    fun handleBackPressed() {
        PreviewVideoAction(this, 3).invoke()
    }

    fun showMusicBottomSheet() {
        PreviewVideoAction(this, 4).invoke()
    }

    /**
     * Delegates to observeCameraState, so it never returns normally either.
     */
    suspend fun collectState(): Nothing = observeCameraState()

    /**
     * API 33 and above requests READ_MEDIA_AUDIO; older versions request READ_EXTERNAL_STORAGE.
     */
    val audioPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.READ_MEDIA_AUDIO)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    // A grant opens the sound screen, as a tap would have with the permission already held.
    val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results -> if (results.isNotEmpty() && results.values.all { it }) showMusicBottomSheet() }

    /**
     * False with no context; true only when every permission in audioPermissions is granted.
     */
    fun arePermissionsGrantedForAudio(): Boolean {
        val context = context ?: return false
        return audioPermissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The launcher is registered as a property initializer, which is before the fragment is
     * created, as registerForActivityResult requires.
     */
    fun requestAudioPermissions() {
        audioPermissionLauncher.launch(audioPermissions)
    }
}
