/*
 * Shows saved images and videos one page at a time in a horizontally snapping RecyclerView, and
 * lets the user share, delete or leave the file on screen. On view creation, a coroutine refills
 * fileDataList from ImageViewerAction, the list is narrowed by the "checkType" argument, and the
 * file list goes to ImageViewerAdapter before scrolling to the "index" argument. Share, delete and
 * confirmAction all read the current page from layoutManager and index fileDataList with it, so
 * list order must match what the adapter shows. From API 30 on, deletion goes through the
 * MediaStore system dialog and closes the viewer on success; below that, files are deleted
 * directly and the list is resubmitted.
 */
package com.example.timewarpscan.ui.imageView

import adapter.ImageViewerAdapter
import adflags.AdFlags
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.lifecycle.ViewModelProvider
import app.imageview.ImageViewerAction
import app.imageview.reloadFiles
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.savedImages.data.FileData
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImageViewerBinding
import extensions.getIdsFromMediaStore
import extensions.isImage
import extensions.isVideo
import extensions.logEvent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.video2.ApplicationScope
import utils.DebouncedClickListener
import app.video2.DebugUtils
import savedimages.SaveFileViewModel
import views.showView

@AndroidEntryPoint
class ImageViewerFragment : Fragment() {
    /**
     * Inflated once per fragment instance, so onCreateView returns the same root each time it
     * runs.
     */
    val binding by lazy { FragmentImageViewerBinding.inflate(layoutInflater) }
    val viewModel: SaveFileViewModel by viewModels()
    /**
     * Set only in onCreateView when an activity is attached; onViewCreated calls refresh on it, so
     * that order is required.
     */
    private lateinit var sp: ApplicationScope
    /**
     * Single source for the pages: the filter, share, delete, confirmAction and helpers using
     * files all read or change this list.
     */
    private val fileDataList by lazy { mutableListOf<FileData>() }
    private var videoView: VideoView? = null
    lateinit var recyclerAdapter: ImageViewerAdapter
    lateinit var layoutManager: LinearLayoutManager

    /** The viewer's files (the list the pages show), under the name the helpers use. */
    val files: MutableList<FileData> get() = fileDataList

    /** The inline player of the last video page bound. */
    var currentVideoView: VideoView?
        get() = videoView
        set(value) {
            videoView = value
        }

    /** The repository-backed view model comes from the activity's (Hilt) factory. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
    /**
     * Registered as a field initializer because activity-result launchers must exist before the
     * fragment is created; RESULT_OK means the user confirmed the system delete dialog.
     */
    private val deleteLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            parentFragmentManager.popBackStack()
        }
    }
    /**
     * Whatever VideoView the adapter passes to this lambda is kept in videoView, which onStart
     * restarts.
     */
    private val adapterConfig by lazy {
        { view: VideoView -> videoView = view }
    }

    /** Shares the file on screen through the system chooser. */
    private fun shareCurrentFile() {
        runCatching {
            logEvent(this, "file_share_clk")
            // With PagerSnapHelper one page fills the screen, so the last visible position is the
            // page on screen; it is -1 when none is shown, and the index then throws inside
            // runCatching.
            val position = layoutManager.findLastVisibleItemPosition()
            // A one-element list, so only the current file is shared.
            sp.shareFiles(arrayListOf(fileDataList[position]))
        }.onFailure { e ->
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    private fun deleteCurrentFile() {
        runCatching {
            val position = layoutManager.findLastVisibleItemPosition()
            val file = fileDataList[position].file
            // API 30 and up must ask MediaStore for user consent instead of deleting the file path
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestDeleteFiles(binding.root.context, listOf(file))
            } else {
                // Below API 30 the file is deleted from disk and then leaves the in-memory list.
                // map builds a new list for the adapter each time.
                CoroutineScope(Dispatchers.Main).launch {
                    // If the disk delete fails, the list and pages are left unchanged.
                    if (!file.delete()) return@launch
                    // File equality compares paths, so every entry for that path is removed.
                    fileDataList.removeAll { it.file == file }
                    recyclerAdapter.submitList(fileDataList.map { it.file })
                }
            }
        }.onFailure { e ->
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    /**
     * The delete confirmed in the viewer's own dialog (ClickHandler kind 1): the file on screen is
     * deleted and the list read again.
     */
    fun confirmAction() {
        val position = layoutManager.findLastVisibleItemPosition()
        val file = fileDataList[position].file
        lifecycleScope.launch { reloadFiles(file, this@ImageViewerFragment) }
    }

    private fun requestDeleteFiles(context: Context, files: List<File>) {
        // A file that is neither image nor video yields no URI and is not part of the request.
        val imageFiles = files.filter { it.isImage }
        // Media ids are looked up per collection, so images and videos are queried separately.
        val imageIds = imageFiles.getIdsFromMediaStore(context, "image")

        val videoFiles = files.filter { it.isVideo }
        val videoIds = videoFiles.getIdsFromMediaStore(context, "video")

        runCatching {
            val uriList = mutableListOf<Uri>()
            imageIds.forEach { id ->
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                uriList.add(uri)
            }
            videoIds.forEach { id ->
                val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                uriList.add(uri)
            }
            // createDeleteRequest needs API 30, which the SDK check in deleteCurrentFile
            // guarantees. Nothing is deleted until the user confirms the system dialog.
            val intentSender = MediaStore.createDeleteRequest(context.contentResolver, uriList).intentSender
            // On RESULT_OK, deleteLauncher pops the viewer off the back stack.
            deleteLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
        }.onFailure { e ->
            DebugUtils.logDebug(e.localizedMessage)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        try {
            val activity = activity
            if (activity != null) {
                // Bound to the view lifecycle, so the back handler is removed with the view.
                activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
                sp = ApplicationScope(activity)
            }
        } catch (e: IllegalStateException) {
            // If registration throws, sp is never assigned and the sp.refresh call in
            // onViewCreated fails.
            DebugUtils.logException(e)
        }

        logEvent(this, "img_view_fragment_oncreate")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sp.refresh()
        lifecycleScope.launch {
            fileDataList.clear()
            // The action's result is cast unchecked; a list holding other types would only fail
            // when an element is read as FileData.
            @Suppress("UNCHECKED_CAST")
            fileDataList.addAll(ImageViewerAction(this@ImageViewerFragment, 1).invoke() as List<FileData>)
        }

        // Filters whatever fileDataList holds at this moment.
        applyCheckTypeFilter()

        // Share Button
        binding.ivShare.setOnClickListener(DebouncedClickListener(1200L) { shareCurrentFile() })
        binding.ivDelete.setOnClickListener(DebouncedClickListener(1200L) { deleteCurrentFile() })

        // Pops the activity's fragment manager, while the back callback pops
        // parentFragmentManager.
        binding.ivBack.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }

        // ---------------- Adapter + RecyclerView Setup ----------------
        runCatching {
            recyclerAdapter = ImageViewerAdapter(adapterConfig)
            binding.recyclerView.adapter = recyclerAdapter
            // attachToRecyclerView throws if an OnFlingListener is already set, so any existing
            // one is cleared first.
            binding.recyclerView.onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
            // A fresh list is passed so the adapter sees a new instance to diff against.
            recyclerAdapter.submitList(fileDataList.map { it.file }.toList())

            // Without arguments the viewer opens on the first page.
            binding.recyclerView.scrollToPosition(arguments?.getInt("index") ?: 0)
            // This is assigned last, so if an earlier step throws it stays uninitialized.
            // shareCurrentFile and deleteCurrentFile then fail inside their runCatching.
            layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        }.onFailure { e -> DebugUtils.logDebug(e.localizedMessage) }
    }

    private val backPressedCallback : OnBackPressedCallback by lazy {
        // Enabled from creation, so system back always pops this fragment.
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.popBackStack()
            }
        }
    }


    private fun applyCheckTypeFilter() {
        runCatching {
            // fallback id used when the fragment has no arguments
            val checkTypeId = arguments?.getInt("checkType") ?: R.id.allFilter
            when (checkTypeId) {
                R.id.idImageCheck -> {
                    val tempList = mutableListOf<FileData>()
                    // Copied first because the list is cleared before the filtered items are added
                    // back.
                    tempList.addAll(fileDataList)
                    fileDataList.clear()
                    fileDataList.addAll(tempList.filter { it.file.isImage })
                }
                R.id.idVideoCheck -> {
                    val tempList = mutableListOf<FileData>()
                    tempList.addAll(fileDataList)
                    fileDataList.clear()
                    fileDataList.addAll(tempList.filter { it.file.isVideo })
                }
            }
        }.onFailure { e ->
            DebugUtils.logDebug(e.localizedMessage)
        }
    }


    override fun onResume() {
        super.onResume()
        // The observer body is empty; it is tied to the view lifecycle and removed when the view
        // is destroyed.
        AdFlags.enabled.observe(viewLifecycleOwner) { }
    }

    // Lifecycle
    override fun onStart() {
        super.onStart()
        // Only a player the adapter has already handed over is restarted, from the beginning.
        videoView?.let { video ->
            // the adapter has to be set up before the video restarts
            recyclerAdapter.run {
                video.seekTo(0)
                video.start()
            }
        }
    }

    override fun onDestroyView() {
        val activity = activity
        if (activity != null) {
            (activity as MainActivity).binding.bottomNavGroup.showView()
        }
        super.onDestroyView()
    }
}
