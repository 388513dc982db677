/*
 * Shows the saved photos and videos as day groups in a list, with a radio group that filters them
 * by kind, a multi-select with share and delete icons, and a native ad slot. Every emission of the
 * activity-scoped files flow replaces groupList. applyFilter then turns groupList into the groups
 * for the checked filter, hands them to the adapter and sets the placeholder and ad visibility.
 * Selection lives in FileAdapter's static selectedItems and selectedCount, and the selectedCount
 * observer shows or hides the action icons. A confirmed system delete request clears the selection
 * and reloads the list. The companion's selectedFilter outlives the view, so the filter saved by
 * openFile is checked again on return.
 */
package com.example.timewarpscan.ui.savedImages

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import adflags.AdFlags
import app.main.CameraViewModel
import com.example.timewarpscan.R
import com.example.timewarpscan.advertisement.ads.nativeAd.NativeAdView
import com.example.timewarpscan.ui.savedImages.data.BaseData
import com.example.timewarpscan.ui.savedImages.data.FileData
import com.google.android.gms.ads.nativead.NativeAd
import common.getMediaIds
import common.isImage
import common.isVideo
import common.logScreen
import common.trackClick
import databinding.FragmentSaveFileBinding
import extensions.gone
import extensions.visible
import app.gallery.DateGroupAdapter
import app.gallery.FileAdapter
import kotlinx.coroutines.launch
import savedimages.BaseFragment
import savedimages.LifecycleFilesCollector
import savedimages.SaveFileAction
import savedimages.SaveFileBackCallback
import savedimages.SaveFileViewModel
import app.video2.ApplicationScope
import utils.ConnectivityObserver
import utils.DebouncedClickListener
import app.video2.DebugUtils
import window.WindowHelper
import java.io.File

@SuppressLint("NotifyDataSetChanged")
class SaveFileFragment : BaseFragment() {

    /**
     * Nullable, because it is only created in onViewCreated; the share click reaches it with a
     * safe call.
     */
    var storageHelper: ApplicationScope? = null
    /**
     * The isInitialized check in onViewCreated keeps one observer per fragment instance across
     * view recreations.
     */
    lateinit var connectivityObserver: ConnectivityObserver
    var isInitialized = false
    /**
     * Inflated lazily once per fragment instance, so a recreated view gets the same binding and
     * view tree back from onCreateView.
     */
    val binding by lazy { FragmentSaveFileBinding.inflate(layoutInflater) }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires.
     * Only RESULT_OK clears the selection and reloads; a cancelled request leaves the selection as
     * it was.
     */
    val deleteLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                clearSelection()
                reloadFiles()
            }
        }

    /**
     * Built on first use, and every tapped file goes to openFile.
     */
    val adapter: DateGroupAdapter by lazy {
        DateGroupAdapter(requireActivity()) { fileData ->
            openFile(fileData)
        }
    }

    /**
     * Opens the viewer on the tapped file: the viewer pages through the files of the checked kind
     * (photos, videos or all), starting at this file's place among the files shown here.
     */
    fun openFile(fileData: FileData) {
        val checkedId = binding.filterGroup.checkedRadioButtonId
        // Kept in the companion so onViewCreated checks this filter again when the user comes back
        // from the viewer.
        selectedFilter = checkedId
        nativeAd = null
        // Finds the file by equality in the adapter's flattened list. With groups [a, b] and [c],
        // tapping c gives 2; a file that is not found gives -1.
        val index = adapter.getAllFiles().map { it.file }.indexOf(fileData.file)
        // Photos maps to idImageCheck and videos to idVideoCheck. Any other id, including -1 when
        // nothing is checked, maps to allFilter.
        val checkType = when (checkedId) {
            R.id.photosFilter -> R.id.idImageCheck
            R.id.videosFilter -> R.id.idVideoCheck
            else -> R.id.allFilter
        }
        NavHostFragment.findNavController(this).navigate(
            R.id.action_saveFileFragment_to_photoPreviewFragment,
            bundleOf("index" to index, "checkType" to checkType)
        )
    }

    val viewModel: SaveFileViewModel by viewModels()
    /**
     * Shared with the activity, so the files flow collected below belongs to the activity's scope,
     * not this fragment's.
     */
    val filesViewModel: CameraViewModel by activityViewModels()
    /**
     * Unfiltered day groups that applyFilter reads from; reloadFiles and the files collector each
     * replace its whole content.
     */
    val groupList = mutableListOf<BaseData>()
    /**
     * Lazy, because findNavController needs the fragment to be attached before it is called.
     */
    val backCallback by lazy {
        SaveFileBackCallback(viewModel, this, NavHostFragment.findNavController(this))
    }

    /**
     * Splits the files into images and videos, looks up their MediaStore ids and turns each id
     * into a content URI on the external volume. It then asks the system once to delete them all,
     * and deleteLauncher receives the answer.
     */
    fun requestDelete(context: Context, files: List<File>) {
        // A file that is neither an image nor a video gets no URI, so it is not part of the
        // request.
        val images = files.filterTo(ArrayList()) { it.isImage() }
        val imageIds = getMediaIds(images, context, "image")
        val videos = files.filterTo(ArrayList()) { it.isVideo() }
        val videoIds = getMediaIds(videos, context, "video")
        try {
            val uris = ArrayList<Uri>()
            for (id in imageIds) {
                val uri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.getContentUri("external"),
                    id.toLong()
                )
                uris.add(uri)
            }
            for (id in videoIds) {
                val uri = ContentUris.withAppendedId(
                    MediaStore.Video.Media.getContentUri("external"),
                    id.toLong()
                )
                uris.add(uri)
            }
            // Any Throwable raised while building or launching the request is only logged, and the
            // selection stays unchanged.
            val pendingIntent: PendingIntent =
                MediaStore.createDeleteRequest(context.contentResolver, uris)
            val intentSender: IntentSender = pendingIntent.intentSender
            deleteLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
        } catch (e: Throwable) {
            DebugUtils.log(e.localizedMessage)
        }
    }

    /**
     * The selection is static in FileAdapter, so it must be cleared here by hand. The icons are
     * hidden directly rather than left to the selectedCount observer.
     */
    fun clearSelection() {
        FileAdapter.selectedItems.clear()
        FileAdapter.selectedCount.value = 0
        adapter.notifyDataSetChanged()
        binding.ivShare.gone()
        binding.ivDelete.gone()
    }

    /** Reads the saved files again (after a delete) and shows them under the checked filter. */
    fun reloadFiles() {
        groupList.clear()
        // Reads the repository straight away instead of waiting for the files flow to emit again.
        groupList.addAll(viewModel.appRepo.listForBase())
        applyFilter(binding.filterGroup.checkedRadioButtonId)
    }

    /**
     * Each branch picks its groups, shows the list or the placeholder, scrolls to the top and
     * decides on the ad. An id that matches no branch, such as -1 after clearCheck, changes
     * nothing.
     */
    fun applyFilter(checkedId: Int) {
        val groups = groupList
        when (checkedId) {
            R.id.allFilter -> {
                logScreen(this, "all_media_preview")
                if (groups.isEmpty()) {
                    binding.recyclerView.gone()
                    binding.placeholder.visible()
                } else {
                    binding.recyclerView.visible()
                    binding.placeholder.gone()
                    adapter.updateData(groups)
                    val allFiles = groups.flatMap { it.files }.map { it.file }
                    // The ad shows only with at least 3 files and no premium: 2 files hide it, and
                    // so does 5 files for a premium user.
                    if (allFiles.size < 3) {
                        binding.nativeAdContainer.gone()
                    } else if (!AdFlags.isPremium) {
                        binding.nativeAdContainer.visible()
                    } else {
                        binding.nativeAdContainer.gone()
                    }
                }
                binding.recyclerView.scrollToPosition(0)
            }

            R.id.photosFilter -> {
                logScreen(this, "photos_media_preview")
                // Keep only groups that contain non-empty images
                val filtered = ArrayList<BaseData>()
                for (group in groups) {
                    val images = ArrayList<FileData>()
                    for (fileData in group.files) {
                        // A file of length 0 is left out; File.length() also returns 0 for a file
                        // that does not exist. The all filter does not make this check.
                        if (fileData.file.isImage() && fileData.file.length() > 0L) {
                            images.add(fileData)
                        }
                    }
                    if (images.isNotEmpty()) {
                        // A new group keeps the date but only the matching files, and a group with
                        // none is dropped. A day with 2 videos and 1 image shows 1 image here.
                        filtered.add(BaseData(group.date, images))
                    }
                }
                if (filtered.isEmpty()) {
                    binding.recyclerView.gone()
                    binding.placeholder.visible()
                } else {
                    binding.recyclerView.visible()
                    binding.placeholder.gone()
                    adapter.updateData(filtered)
                }
                binding.recyclerView.scrollToPosition(0)
                // The ad count comes from the filtered files, so 5 files of which 2 are photos
                // hide the ad under this filter.
                val allFiles = filtered.flatMap { it.files }.map { it.file }
                if (allFiles.size < 3) {
                    binding.nativeAdContainer.gone()
                } else if (!AdFlags.isPremium) {
                    binding.nativeAdContainer.visible()
                } else {
                    binding.nativeAdContainer.gone()
                }
            }

            R.id.videosFilter -> {
                logScreen(this, "videos_media_preview")
                // Keep only groups that contain non-empty videos
                val filtered = ArrayList<BaseData>()
                for (group in groups) {
                    val videos = ArrayList<FileData>()
                    for (fileData in group.files) {
                        if (fileData.file.isVideo() && fileData.file.length() > 0L) {
                            videos.add(fileData)
                        }
                    }
                    if (videos.isNotEmpty()) {
                        filtered.add(BaseData(group.date, videos))
                    }
                }
                if (filtered.isEmpty()) {
                    binding.recyclerView.gone()
                    binding.placeholder.visible()
                } else {
                    binding.recyclerView.visible()
                    binding.placeholder.gone()
                    adapter.updateData(filtered)
                }
                binding.recyclerView.scrollToPosition(0)
                val allFiles = filtered.flatMap { it.files }.map { it.file }
                if (allFiles.size < 3) {
                    binding.nativeAdContainer.gone()
                } else if (!AdFlags.isPremium) {
                    binding.nativeAdContainer.visible()
                } else {
                    binding.nativeAdContainer.gone()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logScreen(this, "saved_media_fragment_landed")

        activity?.let {
            WindowHelper.applyInsets(it)
            // The callback is tied to the view's lifecycle, so it stops handling back presses once
            // the view is destroyed.
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        }

        binding.recyclerView.adapter = adapter
        // With notifyDataSetChanged used for every selection change, the list redraws without item
        // or layout animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutAnimation = null
        return binding.root
    }

    override fun onDestroyView() {
        nativeAd = null
        AdFlags.premiumLiveData.removeObservers(viewLifecycleOwner)
        // Resets the static selection so the next view starts with nothing selected.
        FileAdapter.selectedItems.clear()
        FileAdapter.selectedCount.value = 0
        // clearCheck runs the change listener with -1, which matches no applyFilter branch and
        // also stores -1 in tempScrollPosition; selectedFilter in the companion stays as it was.
        binding.filterGroup.clearCheck()
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        storageHelper = ApplicationScope(view.context)
        // Nothing injects this field (the fragment is not built by Hilt), so it is made here.
        if (!::connectivityObserver.isInitialized) connectivityObserver = ConnectivityObserver(view.context)

        AdFlags.premiumLiveData.observe(viewLifecycleOwner) {
            // Any change of the premium state runs refreshActionIcons, which shows the share and
            // delete icons whatever the selection count.
            refreshActionIcons(this)
        }

        // Observe network changes
        activity?.let {
            connectivityObserver.isConnected().asLiveData().observe(viewLifecycleOwner) { isConnected ->
                val cardAdView =
                    it.findViewById<NativeAdView?>(R.id.nativeAdContainer)
                if (isConnected) {
                    cardAdView?.visibility = View.VISIBLE
                } else {
                    cardAdView?.visibility = View.GONE
                }
            }
        }

        binding.selectAllButton.setOnClickListener {

            // Acts as a toggle. If every file is selected the selection is cleared; otherwise the
            // missing files are added, so with 5 files and 2 selected the count becomes 5.
            if (FileAdapter.selectedCount.value == adapter.getAllFiles().size) {
                FileAdapter.selectedItems.clear()
                // postValue delivers the new count to the observers on a later pass of the main
                // thread, not right away.
                FileAdapter.selectedCount.postValue(0)
                adapter.notifyDataSetChanged()
            } else {
                // Only the files not selected yet are added, so no file is counted twice.
                FileAdapter.selectedItems.addAll(adapter.getAllFiles().filterNot { it in FileAdapter.selectedItems })
                FileAdapter.selectedCount.postValue(FileAdapter.selectedItems.size)
                adapter.notifyDataSetChanged()
            }
        }

        // The share gets a copy of the selection as an ArrayList, and the 1200 ms debounce ignores
        // repeated taps.
        binding.ivShare.setOnClickListener(DebouncedClickListener(1200L) {
            storageHelper?.shareFiles(FileAdapter.selectedItems.toCollection(ArrayList()))
        })

        // From API 30 the system asks before deleting; below it the app's own dialog does.
        binding.ivDelete.setOnClickListener(DebouncedClickListener(1200L) {
            SaveFileAction(this, 5).invoke()
        })

        binding.premiumIcon.setOnClickListener(DebouncedClickListener(1200L) {
            val navController =
                NavHostFragment.findNavController(this@SaveFileFragment)
            navController.navigate(R.id.premiumFragment)
        })

        binding.tryCameraBtn.trackClick {
            NavHostFragment.findNavController(this@SaveFileFragment).navigate(R.id.cameraFragment)
        }

        // Apply saved filter or default to "all"
        if (selectedFilter == 0) {
            // The radio group's listener is attached only further down, so check() below does not
            // run applyFilter. A saved filter is applied instead when the files collector runs
            // with the checked id.
            applyFilter(R.id.allFilter) // if no saved filter, apply default
        }

        // Restore filter selection
        binding.filterGroup.check(
            if (selectedFilter != 0) selectedFilter else R.id.allFilter
        )

        // Listen for filter changes
        binding.filterGroup.setOnCheckedChangeListener { _, checkedId ->
            adapter.clearState()
            applyFilter(checkedId)
            // Stores the checked id, not a scroll offset, in the ViewModel.
            viewModel.tempScrollPosition = checkedId
        }

        // Native ad and review prompt follow each load of the files (SaveFileLoader), while the
        // view exists
        viewLifecycleOwner.lifecycleScope.launch {
            LifecycleFilesCollector(this@SaveFileFragment).run()
        }

        // Collect files from ViewModel
        lifecycleScope.launch {
            // Each emission replaces groupList and applies the currently checked filter again.
            filesViewModel.files.collect { groups ->
                groupList.clear()
                groupList.addAll(groups)
                applyFilter(binding.filterGroup.checkedRadioButtonId)
            }
        }

        FileAdapter.selectedCount.observe(viewLifecycleOwner) { count ->
            if (count > 0) {
                refreshActionIcons(this)
            } else {
                binding.ivShare.gone()
                binding.ivDelete.gone()
            }
        }
    }

    /** The day-group adapter of the list (the bottom-bar ad check reads its current list). */
    fun filesAdapter(): DateGroupAdapter = adapter

    /** Shows the selection icons (see the companion's refreshActionIcons). */
    fun refreshActionIcons() = refreshActionIcons(this)

    /**
     * These fields are static, so they outlive both the view and the fragment instance. A
     * selectedFilter of 0 means no filter has been saved.
     */
    companion object {
        @JvmField
        var selectedFilter = 0

        @JvmField
        var nativeAd: NativeAd? = null

        // Hides the premium icon for non-premium users and leaves it unchanged for premium users,
        // then makes select-all, delete and share visible. The visibility checks skip setting a
        // view that is already visible.
        fun refreshActionIcons(fragment: SaveFileFragment) {
            if (!AdFlags.isPremium) {
                fragment.binding.premiumIcon.gone()
            }
            if (fragment.binding.selectAllButton.visibility != View.VISIBLE) {
                fragment.binding.selectAllButton.visible()
            }
            if (fragment.binding.ivDelete.visibility != View.VISIBLE) {
                fragment.binding.ivDelete.visible()
            }
            if (fragment.binding.ivShare.visibility != View.VISIBLE) {
                fragment.binding.ivShare.visible()
            }
        }
    }
}
