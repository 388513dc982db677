/*
 * Editor for a recorded video. It shows the video's thumbnail and lets the user choose a sound,
 * save, or discard the file and return to the camera. It shares the activity-scoped SoundViewModel
 * with the sound screen and mirrors its current song into selectedSound. Player set-up, sound
 * state and export state are each run by a collector that takes this fragment and reads the
 * aliased properties. The pendingDialog flag, set by the audio card, makes the next onResume open
 * the sound screen once. onDestroyView stops the sound player, releases the ExoPlayer and resets
 * the progress.
 */
package com.example.timewarpscan.ui.previewVideo

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.main.CameraViewModel
import com.example.timewarpscan.utils.FFMpegMode
import com.bumptech.glide.Glide
import com.bumptech.glide.d_2
import com.example.timewarpscan.R
import com.example.timewarpscan.models.SoundModel
import app.preview.video.FFMpegModeCollector
import app.preview.video.SoundStateCollector
import app.preview.video.VideoFragment2
import app.startup.FragmentComponent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import ui.dialogs.ClickHandler
import extensions.clicks
import extensions.delete
import extensions.navigateWithResume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.google.android.exoplayer2.ExoPlayer
import app.preview.video.SoundViewModel
import app.video2.ApplicationScope
import app.video2.VideoPlayer
import utils.logDebug
import bindings.DialogBinding
import viewbindings.VideoEditorBinding
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class VideoEditorFragment : Fragment() {

    val viewModel: SoundViewModel by activityViewModels()
    /**
     * Kept as the Lazy itself, not a delegate, so cameraViewModelLazy can hand the same holder on;
     * reads go through value.
     */
    val editorViewModel: Lazy<CameraViewModel> = activityViewModels()

    lateinit var videoPath: String
    /**
     * Released and set to null in onDestroyView, so later reads see null.
     */
    var player: ExoPlayer? = null
    var selectedSound: SoundModel? = null

    @Inject
    lateinit var mediaPlayerHelper: VideoPlayer

    @Inject
    lateinit var playerHelper: ApplicationScope

    /**
     * Consumed by onResume, which resets it before navigating so the jump happens once;
     * onDestroyView also clears it.
     */
    var pendingDialog = false

    /**
     * Inflated once per fragment instance on first access, so onCreateView returns the same root
     * for every view created.
     */
    val binding by lazy { VideoEditorBinding.inflate(layoutInflater) }

    // Names the editor's helpers (app/preview/video, ui.dialogs.ClickHandler) use for the same state.
    val soundViewModel: SoundViewModel get() = viewModel
    fun soundViewModel(): SoundViewModel = viewModel
    val sp: ApplicationScope get() = playerHelper
    val cameraViewModelLazy: Lazy<CameraViewModel> get() = editorViewModel
    val exoPlayer: ExoPlayer? get() = player
    fun soundPlayer(): VideoPlayer = mediaPlayerHelper

    /**
     * Back never leaves directly; it asks whether to discard the video and does nothing without a
     * context.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            context?.let { showDiscardDialog(it) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // @AndroidEntryPoint's field injection, done by hand: the app's shared sound player and
        // preferences.
        if (!::mediaPlayerHelper.isInitialized) {
            val component = (FragmentComponentManager(this).generatedComponent() as FragmentComponent).appComponent
            mediaPlayerHelper = component.videoPlayerProvider.get() as VideoPlayer
            playerHelper = component.spProvider.get() as ApplicationScope
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        activity?.let { d_2.f0(it) }
        pendingDialog = false
        // Resets progress to 0 so a later editor session starts from the beginning.
        viewModel.progress.update { 0L }
        mediaPlayerHelper.stop()
        player?.release()
        player = null
        super.onDestroyView()
    }

    /**
     * A throw from either step skips what follows it and is only logged, so a failed delete also
     * skips the jump to the camera.
     */
    fun deleteVideoFile() {
        runCatching {
            context?.delete(File(videoPath)) {}
            findNavController().navigate(R.id.cameraFragment)
        }.onFailure {
            logDebug(it.localizedMessage)
        }
    }

    override fun onPause() {
        mediaPlayerHelper.pause()
        super.onPause()
    }

    override fun onResume() {
        if (pendingDialog) {
            pendingDialog = false
            findNavController().navigateWithResume(R.id.videoEditorFragment, R.id.action_videoEditor_to_sound)
        }

        // Sound resumes only while the video player is playing, so paused video stays silent.
        if (player?.isPlaying == true) {
            mediaPlayerHelper.resume()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoPath = arguments?.getString("path").orEmpty()
        // A finished export of an earlier visit is not shown again.
        if (editorViewModel.value.opMode.value != FFMpegMode.LOADING) editorViewModel.value.repository.updateCurrentOpState()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        viewLifecycleOwner.lifecycleScope.launch {
            // Caches the song for synchronous reads by the click handlers.
            viewModel.currentSong.collect {
                selectedSound = it
            }
        }

        binding.menu.setOnClickListener {
            findNavController().navigateWithResume(
                R.id.videoEditorFragment, R.id.action_videoEditor_to_sound,
                bundleOf("videoPath" to videoPath, "fromEdit" to true)
            )
        }
        // Save adds the chosen song from its start offset (FFmpeg), or keeps the video as it is.
        binding.save.setOnClickListener(ClickHandler(3, this, null))
        // Sets the flag before going back so that, if this instance resumes, it goes straight to
        // the sound screen.
        binding.audioCard.clicks {
            pendingDialog = true
            findNavController().navigateUp()
        }
        binding.music.setOnClickListener { context?.let { showDiscardDialog(it) } }
        binding.picker.setOnClickListener { findNavController().navigateUp() }

        // Runs on the main thread, which Glide's into requires.
        CoroutineScope(Dispatchers.Main).launch {
            loadThumbnail(binding.thumbnail, File(videoPath))
        }

        // The player set-up (which opens the sound-start sheet when a song is chosen), the chosen
        // sound and the export state.
        viewLifecycleOwner.lifecycleScope.launch { VideoFragment2(this@VideoEditorFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { SoundStateCollector(this@VideoEditorFragment).run() }
        viewLifecycleOwner.lifecycleScope.launch { FFMpegModeCollector(this@VideoEditorFragment).run() }
    }

    fun showDiscardDialog(context: Context) {
        val dialogBinding = DialogBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(context).setView(dialogBinding.root).create()
        // Dismisses before deleting so the dialog is gone before navigation replaces the screen.
        dialogBinding.discardBtn.clicks {
            dialog.dismiss()
            deleteVideoFile()
        }
        dialogBinding.cancelButton.clicks { dialog.dismiss() }
        // Transparent window background lets the custom layout's own shape show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    fun loadThumbnail(view: ImageView, file: File) {
        kotlin.runCatching {
            // Loads by path, and any exception is logged, not thrown, leaving the view as it was.
            Glide.with(view).load(file.path).into(view)
        }.onFailure {
            logDebug(it.localizedMessage)
        }
    }
}
