package com.example.timewarpscan.ui.previewVideo

import ui.dialogs.NativeAdCallback
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.P_2
import androidx.fragment.app.activityViewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import bindings.DialogBinding
import bindings.PreviewVideoBinding
import cache.MediaCache
import app.main.CameraViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.core.MainActivity
import com.google.android.gms.ads.nativead.NativeAd
import components.GeneratedComponent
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
import factories.ViewModelFactories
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
import managers.FragmentComponentManager
import managers.HostActivity
import media.ConcatenatingSource
import media.MediaSourceBase
import media.ProgressiveSource
import nativead.AdStyle
import ads.nativead.NativeAdLoader
import player.PlayerHolder
import app.preview.video.AttachPlayerViewBlock
import app.preview.video.BooleanNoOpLambda
import preview.BuildMediaSourcesBlock
import app.preview.video.DiscardVideoAction
import app.preview.video.PlayerStateListener
import app.preview.video.PreviewVideoAction
import preview.ReleaseCacheBlock
import app.preview.video.SetupButtonsCoroutine
import util.Coroutines
import viewmodel.SharedVideoViewModel
import views.hideView
import views.showView

class PreviewVideoBeforeSave : Fragment(), GeneratedComponent {
    var componentContext: HostActivity? = null
    var contextReady: Boolean = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var player: PlayerHolder? = null
    var cache: MediaCache? = null
    var preferences: ApplicationScope? = null
    val componentLock = Any()
    var injected = false
    /**
     * Built on first access and kept for this fragment instance; onDestroyView does not reset it,
     * so a recreated view reuses the same binding.
     */
    val binding: PreviewVideoBinding by lazy(PreviewVideoAction(this, 0))
    val nativeAdViewModel: SharedVideoViewModel by activityViewModels()
    val previewViewModel: CameraViewModel by activityViewModels()
    var videoPath = ""
    var argsValue = ""

    val backPressedCallback = P_2(4, this)

    companion object {
        const val defaultFlag = 0
    }

    suspend fun observeCameraState(): Nothing =
        previewViewModel.uiState.collect(CollectorDispatch(this, 2))

    fun saveVideo() {
        try {
            val context = context
            if (context != null) {
                val file = File(videoPath)
                copyToSdCardAndRefresh(context as ContextWrapper, file, BooleanNoOpLambda.INSTANCE)
            }
            // Navigation runs even when there is no context; only the copy to the SD card is
            // skipped. A throw from either step is logged and not rethrown.
            navigateSafe(c_2.u(this), 2131362804, 2131361908, null, 12)
        } catch (e: Throwable) {
            DebugUtils.log(e.localizedMessage)
        }
    }

    suspend fun loadVideo() {
        try {
            // The linearLayout3 section is shown only when there is no secondary video.
            if (nativeAdViewModel.secondaryVideo == null) {
                val linearLayout3 = binding.linearLayout3
                showView(linearLayout3)
            }
            // These holders are filled inside the IO block and read only after withContext
            // returns.
            val firstRef = Ref.ObjectRef<Any?>()
            val secondRef = Ref.ObjectRef<Any?>()
            val mainSource = Ref.ObjectRef<MediaSourceBase?>()
            val extraSource = Ref.ObjectRef<MediaSourceBase?>()
            val thirdRef = Ref.ObjectRef<Any?>()
            // Media sources are built off the main thread
            withContext(
                Dispatchers.IO,
                BuildMediaSourcesBlock(this, thirdRef, firstRef, secondRef, extraSource, mainSource, null)
            )
            val currentPlayer = player
            if (currentPlayer != null) {
                // The current media is stopped before a new source or playlist replaces it.
                currentPlayer.stop()
                // With a secondary video, both sources play as one concatenated playlist, and both
                // must have been built by the IO block or the !! throws. Without one, only the
                // main source is set, and it is prepared here.
                if (nativeAdViewModel.secondaryVideo != null) {
                    val sources = arrayOf(
                        mainSource.element!! as MediaSourceBase,
                        extraSource.element!! as MediaSourceBase
                    )
                    currentPlayer.setPlaylistSource(ConcatenatingSource(true, true, sources))
                } else {
                    val source = mainSource.element as ProgressiveSource?
                    if (source != null) {
                        currentPlayer.setMediaSource(source)
                    }
                    currentPlayer.prepare()
                }
                currentPlayer.addListener(PlayerStateListener(this, currentPlayer))
            }
            // The player view is attached on the main thread, whatever thread resumed after the IO
            // work.
            withContext(Dispatchers.Main, AttachPlayerViewBlock(this, null))
        } catch (e: Throwable) {
            DebugUtils.log(e.localizedMessage)
        }
    }

    fun loadThumbnail(view: ImageView, file: File) {
        try {
            Glide.with(view).load(file.path).into(view)
        } catch (e: Throwable) {
            DebugUtils.log(e.localizedMessage)
        }
    }

    fun showDiscardDialog(context: HostActivity) {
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

    override fun generatedComponent(): Any? {
        // Same double-checked locking: one FragmentComponentManager per fragment, even under
        // concurrent calls.
        if (componentManager == null) synchronized(componentLock) {
            if (componentManager == null)
                componentManager = FragmentComponentManager(this)
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? =
        if (super.getContext() == null && !contextReady) null
        else injectContext().let { componentContext }

    override fun getDefaultViewModelProviderFactory() =
        ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory())

    fun injectContext() {
        if (componentContext == null) {
            componentContext = HostActivity(super.getContext(), this)
            contextReady = c_2.z(super.getContext())
        }
    }

    fun injectDependencies() {
        // Both onAttach overloads call this; the flag keeps the provider lookups to one run per
        // fragment instance.
        if (!injected) {
            injected = true
            val component = (generatedComponent() as FragmentComponent).appComponent
            preferences = component.applicationScopeProvider.get() as ApplicationScope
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
        // The back callback is tied to the view lifecycle, so it is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
        val context = context
        if (context != null) {
            if (shouldShowAds(context)) {
                if (AdConfig2.nativePreviewEnabled) {
                    val activity1: FragmentActivity? = activity
                    if (activity1 != null && activity1 is MainActivity) {
                        val adParentWithPlaceHolder = binding.nativeAdContainer.adParentWithPlaceHolder
                        val adFrame = binding.nativeAdContainer.adFrame
                        val adUnitId = AdConfig2.nativeAdUnitId
                        val layoutType = nativeAdLayoutOf(AdConfig2.nativeAdLayout)
                        val color = ContextCompat.getColor(activity1, 2131100556)
                        val color1 = ContextCompat.getColor(activity1, 2131100555)
                        val color2 = ContextCompat.getColor(activity1, 2131100555)
                        // The configured accent color is used when it parses, otherwise the
                        // resource color.
                        val textColor: Int? = if (parseColorOrNull(AdConfig2.nativeAccentColor) != null)
                            parseColorOrNull(AdConfig2.nativeAccentColor)
                        else ContextCompat.getColor(activity1, 2131099802)
                        // NaN fails both comparisons below, so it also gives 0.2. For example, 0.5
                        // is kept while 0, 1.0 or -3 become 0.2.
                        val alpha = AdConfig2.nativeAlpha
                        // Values outside (0, 1) fall back to 0.2
                        val ratio = if (!(alpha > 0f) || !(alpha < 1f)) 0.2f else alpha
                        val style = AdStyle(
                            adParentWithPlaceHolder, adFrame, layoutType, adUnitId,
                            color, color1, color2, ratio, textColor
                        )
                        val loader: NativeAdLoader = activity1.nativeAdLoader()
                        val nativeAd: NativeAd? = loader.nativeAd
                        // A native ad already held by the loader is shown directly; otherwise a
                        // new one is requested with the same style.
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
                // When ads shouldn't show for this context, the ad container is hidden and no ad
                // is requested.
                val nativeAdContainer: NativeAdView = binding.nativeAdContainer
                hideView(nativeAdContainer)
            }
        }
        logEvent(this, "captured_video_preview")
        return binding.root
    }

    override fun onDestroyView() {
        // The player is released and cleared when the view goes away. The cache is released on a
        // separate IO scope, so that work is not cancelled with the view's lifecycle scope.
        player?.release()
        player = null
        if (cache != null)
            CoroutineScope(Dispatchers.IO).launch(block = ReleaseCacheBlock(this, null))

        logEvent(this, "back_from_captured_video")
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(HostActivity(inflater, this))
    }

    override fun onPause() {
        try {
            val p = player
            // Pauses only when playing, through setPlayWhenReady(false), so the player is kept for
            // onResume; a throw here still lets super.onPause run.
            if (p?.isPlaying == true) player?.setPlayWhenReady(false)
        } catch (e: Throwable) {
            DebugUtils.log(e.localizedMessage)
        }
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-empty "args" wins over "path". If both are missing, videoPath stays an empty
        // string.
        argsValue = arguments?.getString("args") ?: ""
        videoPath = if (argsValue.isEmpty())
            arguments?.getString("path") ?: ""
        else argsValue

        DebugUtils.log(argsValue)
        DebugUtils.log(videoPath)
        viewLifecycleOwner.lifecycleScope.launch(
            context = EmptyCoroutineContext,
            start = CoroutineStart.DEFAULT,
            block = SetupButtonsCoroutine(this, null)
        )
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Passes on first attach; on later attaches the wrapped context must still resolve to this
        // activity.
        componentContext.let { state ->
            Coroutines.check(
                state == null || FragmentComponentManager.findActivity(state) === activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
            )
        }
        injectContext()
        injectDependencies()
    }

}
