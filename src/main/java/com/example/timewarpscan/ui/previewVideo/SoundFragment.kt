/*
 * Lets the user pick a sound for a video and then either return to the editor or go back. In
 * onViewCreated it reads "videoPath" and "fromEdit" from the arguments, stores the video's length
 * in the shared companion field, and links a two-page pager and a radio group so that each follows
 * the other. Search text goes to the activity-scoped SoundViewModel, which holds the current song.
 * The collectors, which take this fragment, read that song to drive playback and the Done button.
 * The system back button, through backPressedCallback, goes to onConfirmClicked. The binding only
 * exists between onCreateView and onDestroyView.
 */
package com.example.timewarpscan.ui.previewVideo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.example.timewarpscan.R
import android.content.Context
import app.preview.video.SoundClickListener
import app.preview.video.SoundListCollector
import app.preview.video.SoundStateCollector
import app.startup.FragmentComponent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.SoundFragmentBinding
import extensions.hideKeyboard
import extensions.longDuration
import extensions.navigateUpWithResume
import extensions.navigateWithResume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.preview.video.ShowCursorClickListener
import preview.SoundPagerAdapter
import app.preview.video.SoundViewModel
import app.video2.VideoPlayer
import java.io.File
import javax.inject.Inject

/**
 * A simple [Fragment] subclass for song selection.
 */
@AndroidEntryPoint
class SoundFragment : Fragment() {

    private var _binding: SoundFragmentBinding? = null
    /**
     * Throws if read outside the view's lifetime, so only view-lifecycle callbacks and coroutines
     * may use it.
     */
    val binding get() = _binding!!
    /**
     * Activity scope lets the chosen song survive moving between this screen and
     * VideoEditorFragment, which reads the same view model.
     */
    val viewModel: SoundViewModel by activityViewModels()

    private var adapter: SoundPagerAdapter? = null

    @Inject
    lateinit var mediaHelper: VideoPlayer

    // The shared sound player under the name the selection collector (CollectorAdapter) uses.
    val player: VideoPlayer get() = mediaHelper

    /**
     * Set in onViewCreated, so openCropScreen or anything else that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoPath: String
    var fromEdit = false

    /**
     * Created on first use and enabled from the start, so back always runs onConfirmClicked while
     * it is registered.
     */
    private val backPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onConfirmClicked()
            }
        }
    }

    companion object {
        /**
         * One value for all instances, overwritten each time a view is created, so it always holds
         * the length of the most recently opened video.
         */
        var duration: Long = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // @AndroidEntryPoint's field injection, done by hand: the app's shared sound player.
        if (!::mediaHelper.isInitialized) {
            mediaHelper = (FragmentComponentManager(this).generatedComponent() as FragmentComponent)
                .appComponent.videoPlayerProvider.get() as VideoPlayer
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SoundFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Clears the query so the next visit starts unfiltered.
        viewModel.postSearch(null)
        viewModel.loadingLive.removeObservers(viewLifecycleOwner)
        adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        mediaHelper.pause()
    }

    override fun onResume() {
        super.onResume()

        // A null song, a song with no file or a file deleted since it was chosen all fail this
        // check and drop the selection.
        if (viewModel.currentSong.value?.file?.exists() == true) {
            mediaHelper.resume()
        } else {
            mediaHelper.stop()
            viewModel.selectSong(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoPath = arguments?.getString("videoPath").orEmpty()
        fromEdit = arguments?.getBoolean("fromEdit") ?: false
        val videoFile = File(videoPath)
        duration = longDuration(view.context, videoFile)

        // With no activity there is no adapter and the pager stays empty.
        activity?.let {
            adapter = SoundPagerAdapter(videoPath, it)
            binding.pager.adapter = adapter
        }
        binding.searchSound.setOnClickListener(ShowCursorClickListener())
        binding.group.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.songs) {
                binding.pager.setCurrentItem(0, true)
            } else {
                // Passes itemCount, one past the last index, and ViewPager2 clamps it to the last
                // page; with two pages, 2 becomes page 1. A null adapter gives 0.
                binding.pager.apply { setCurrentItem(adapter?.itemCount ?: 0, true) }
            }
        }

        // Done checks that the chosen song's file is still there, then opens the editor with it.
        binding.selectSong.setOnClickListener(SoundClickListener(this, 0))
        binding.backButton.setOnClickListener { findNavController().navigateUp() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.currentSong.collect {
                binding.selectSong.isVisible = it != null
            }
        }
        // A selected song plays from its start (a cleared one stops).
        viewLifecycleOwner.lifecycleScope.launch {
            collectSoundFlows()
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 checks songs and any other page checks nasheed, which keeps the radio
                // group in step with swipes.
                binding.group.check(if (position == 0) R.id.songs else R.id.nasheed)
            }
        })

        // Each edit pushes the whole text as the query, so filtering needs no submit.
        binding.searchSound.doAfterTextChanged { viewModel.postSearch(it?.toString()) }
        // The search key only hides the keyboard and consumes the action; other actions fall
        // through to default handling.
        binding.searchSound.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                textView.hideKeyboard()
                true
            } else {
                false
            }
        }
        // Tied to the view's lifecycle, so the callback is removed when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * Plays the selected song from its start and shows Done; a cleared selection stops it and
     * hides Done (SoundStateCollector). The search box is enabled only when there are songs
     * (SoundListCollector). Suspends until cancelled.
     */
    suspend fun collectSoundFlows() = coroutineScope {
        launch { SoundListCollector(this@SoundFragment).collect() }
        SoundStateCollector(this@SoundFragment).collect(this)
    }

    fun openCropScreen() {
        // Opens the preview with cropping turned off, for the same video path.
        findNavController().navigateWithResume(
            R.id.soundFragment, R.id.action_previewSound_to_previewVideo,
            bundleOf("path" to videoPath, "canCrop" to false)
        )
    }

    /**
     * Branches are tried in order. Coming from the editor with a song goes forward. No search
     * results leaves the screen. Otherwise the press only clears the search. For example, with a
     * query that has matches, the first press empties the box and later presses go back only once
     * searchSongs is null or empty.
     */
    fun onConfirmClicked() {
        when {
            fromEdit && viewModel.currentSong.value != null -> openCropScreen()
            viewModel.searchSongs.value.isNullOrEmpty() -> {
                viewModel.postSearch(null)
                findNavController().navigateUpWithResume(R.id.soundFragment, true)
            }
            else -> {
                // Setting empty text also fires doAfterTextChanged, which posts an empty query
                // before the null below.
                binding.searchSound.setText("")
                viewModel.postSearch(null)
                binding.root.hideKeyboard()
            }
        }
    }
}
