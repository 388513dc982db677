/*
 * Shows a bottom sheet that plays a video file, draws its waveform and lets the user pick a start
 * point; the sheet closes on its button. Hilt supplies the player through a fragment component
 * built lazily on attach, and getContext and the layout inflater are wrapped with that component.
 * When the view is created the video starts at 0, and coroutines report progress, collect preview
 * and player state and load the waveform; waveform moves go to SeekBarProgressListener. On destroy
 * both scopes are cancelled and the player released, and pause and resume follow the fragment's
 * lifecycle.
 */
package app.preview.video

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.base.BottomSheetBase
import app.layout.BaseBannerLoader
import app.startup.FragmentComponent
import app.utils.getFileUri
import app.video2.VideoPlayer
import app.video2.logDebug
import com.example.timewarpscan.R
import com.example.timewarpscan.utils.customs.waveseekbar.WaveformSeekBar
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class VideoPreviewFragment : BottomSheetBase(), GeneratedComponentManager<Any> {
    private var componentContext: ContextWrapper? = null
    private var contextInjected = false
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    lateinit var mediaPlayerHelper: VideoPlayer
    var videoFile: File? = null
    var durationMs: Long = 0L
    // The video's length (ms): the window the song is cut to.
    var videoDuration: Long
        get() = durationMs
        set(value) {
            durationMs = value
        }
    // Width (px) the window and playhead positions are scaled to: the waveform's, else the screen's.
    val lazyService: Lazy<Float> = lazy {
        binding?.waveform?.width?.takeIf { it > 0 }?.toFloat() ?: resources.displayMetrics.widthPixels.toFloat()
    }
    var binding: BaseBannerLoader? = null
    private val componentManagerLock = Any()
    private var injected = false
    val viewModel: SoundViewModel by activityViewModels()
    /**
     * Cancelled and replaced with a new Main scope by syncSeekBar on each seek; onDestroyView
     * cancels whichever scope is current.
     */
    var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    private var viewScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Double-checked locking: the lock is taken only while no manager exists, and the second check
     * stops two threads from each creating one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Builds the Hilt context wrapper once; super.getContext() must be non-null here, else the !!
     * throws.
     */
    private fun ensureComponent() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext()!!, this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns null only while the fragment has no context and the fix flag is unset; otherwise the
     * wrapper is built if needed and returned.
     */
    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextInjected) {
            null
        } else {
            ensureComponent()
            componentContext
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        inject()
    }

    /**
     * The flag keeps injection to one run even though both onAttach overloads call this.
     */
    private fun inject() {
        if (!injected) {
            injected = true
            mediaPlayerHelper = (generatedComponent() as FragmentComponent)
                .appComponent.videoPlayerProvider.get() as VideoPlayer
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each view below is looked up in turn; missingId is set before each lookup so the
        // exception names the first one not found.
        val inflate = layoutInflater.inflate(R.layout.ad_native_card, container, false)
        var missingId = R.id.rvSounds
        val playhead = ViewBindings.findChildViewById<ImageFilterView>(inflate, R.id.rvSounds)
        if (playhead != null) {
            missingId = R.id.btnClear
            val btnClear = ViewBindings.findChildViewById<ImageView>(inflate, R.id.btnClear)
            if (btnClear != null) {
                missingId = R.id.floatingActionButton
                val button =
                    ViewBindings.findChildViewById<AppCompatButton>(inflate, R.id.floatingActionButton)
                if (button != null) {
                    missingId = R.id.scrollBar
                    val scrollBar = ViewBindings.findChildViewById<WaveformSeekBar>(inflate, R.id.scrollBar)
                    if (scrollBar != null) {
                        missingId = R.id.startText
                        val startText = ViewBindings.findChildViewById<TextView>(inflate, R.id.startText)
                        if (startText != null) {
                            missingId = R.id.timeText
                            val timeText = ViewBindings.findChildViewById<TextView>(inflate, R.id.timeText)
                            if (timeText != null) {
                                // The root is cast without a check, so the layout's root must be a
                                // ConstraintLayout.
                                val root = inflate as ConstraintLayout
                                val loader = BaseBannerLoader().apply {
                                    this@apply.root = root
                                    this@apply.playhead = playhead
                                    this@apply.imageView = btnClear
                                    this@apply.button = button
                                    this@apply.waveform = scrollBar
                                    this@apply.startText = startText
                                    this@apply.timeText = timeText
                                }
                                binding = loader
                                return loader.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, e.g. a missing btnClear reports the resource
        // name of R.id.btnClear.
        throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(missingId)))
    }

    /**
     * Coroutines are cancelled before the player is released so the progress loops stop before the
     * player goes away.
     */
    override fun onDestroyView() {
        scope.cancel()
        viewScope.cancel()
        mediaPlayerHelper.release()
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?):
            LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onPause() {
        super.onPause()
        // Pauses with the fragment and resumes in onResume, so sound stops while the sheet is not
        // in the foreground.
        mediaPlayerHelper.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayerHelper.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Playback starts at 0 only when a file was set and a Uri could be made for it; otherwise
        // nothing plays.
        videoFile?.let { file ->
            val uri = getFileUri(binding!!.root.context, file)
            if (uri != null) {
                mediaPlayerHelper.play(uri, 0)
            }
        }
        // Runs on scope, so the first seek's cancel in syncSeekBar ends this progress coroutine
        // too.
        scope.launch {
            updatePlaybackProgress(this@VideoPreviewFragment)
        }
        // These coroutines run on viewScope, not on scope, so cancelling scope does not
        // stop them; viewScope is cancelled with the view.
        viewScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        viewScope.launch {
            collectPreviewState(this@VideoPreviewFragment)
        }
        viewScope.launch {
            collectPlayerState(this@VideoPreviewFragment)
        }
        // An Exception or UnsatisfiedLinkError here is only logged; if it comes from
        // setOnProgressChanged, the sheet stays open with no seek listener.
        try {
            viewScope.launch {
                loadWaveform(this@VideoPreviewFragment)
            }
            binding!!.waveform.setOnProgressChanged(SeekBarProgressListener(this@VideoPreviewFragment))
        } catch (e: Exception) {
            e.logDebug()
        } catch (e: UnsatisfiedLinkError) {
            e.logDebug()
        }
        // Done: the chosen start is already kept (SoundViewModel.soundOffset), so the sheet closes.
        binding!!.button.setOnClickListener {
            dismiss()
        }
    }

    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = componentContext
        // Precondition: a second attach must be to the same activity, else checkState throws
        // IllegalStateException with this message.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments "
                    + "should not be retained."
        )
        ensureComponent()
        inject()
    }
}
