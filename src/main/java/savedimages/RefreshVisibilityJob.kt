/*
 * Deletes a batch of saved files off the main thread, then clears the selection, reapplies the
 * checked filter and switches the screen between the file list and the empty placeholder, also
 * deciding whether the native ad container shows. RefreshVisibilityJob wraps this as a suspend
 * lambda that takes a CoroutineScope and turns each entry into a FileData before calling
 * refreshVisibility.
 */
package savedimages

import app.anim.invisible
import app.anim.visible
import kotlinx.coroutines.Dispatchers
import app.video2.DebugUtils
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import com.example.timewarpscan.ui.savedImages.data.FileData
import kotlinx.coroutines.withContext
import app.files.isFav
import app.files.isTwinsOutput
import adflags.AdFlags
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun SaveFileFragment.refreshVisibility(files: List<FileData>) {
    try {
        // Deletion runs on the IO dispatcher, and the view updates below run only after it
        // returns, back on the caller's context.
        withContext(Dispatchers.IO) {
            deleteFiles(files.map { it.file }, this@refreshVisibility)
        }
        clearSelection()
        applyFilter(binding.filterGroup.checkedRadioButtonId)
        // Read once into a local so every check below works on the same list reference.
        val groupList = groupList
        when {
            groupList.isEmpty() -> {
                binding.recyclerView.invisible()
                binding.buttonLinearLayout.invisible()
                binding.placeholder.visible()
                binding.nativeAdContainer.invisible()
            }

            else -> {
                binding.recyclerView.visible()
                binding.buttonLinearLayout.visible()
                binding.placeholder.invisible()
                // Count only the files shown by the checked filter; no match counts all files
                val fileCount = when (binding.buttonLinearLayout.checkedRadioButtonId) {
                    R.id.radioButtonTwins -> groupList.flatMap { it.files }.map { it.file }
                        .count { it.isTwinsOutput() }
                    R.id.radioButtonOther -> groupList.flatMap { it.files }.map { it.file }
                        .count { it.isFav() }

                    else -> groupList.flatMap { it.files }.map { it.file }.size
                }
                when {
                    fileCount == 0 -> {
                        binding.recyclerView.invisible()
                        binding.placeholder.visible()
                        binding.nativeAdContainer.invisible()
                    }

                    // One or two files keep the ad hidden. For example, 2 files hide it, while 5
                    // files show it unless the user is premium.
                    fileCount in 1..2 -> binding.nativeAdContainer.invisible()
                    AdFlags.isPremium.not() -> binding.nativeAdContainer.visible()
                    else -> binding.nativeAdContainer.invisible()
                }
            }
        }
    } catch (e: Throwable) {
        // Any Throwable from the deletion or the view updates is logged and swallowed here, so the
        // caller never sees it.
        DebugUtils.logDebug(e.localizedMessage)
    }
}

/**
 * The delete confirmed in the saved-files dialog (DataStoreLambda kind 4 launches it): deletes
 * [files] (File or FileData), reloads and redraws the screen.
 */
class RefreshVisibilityJob(
    private val fragment: SaveFileFragment,
    private val files: List<*>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each element must be a FileData or a File. Any other type fails the cast here, outside
        // refreshVisibility's try, so that exception is not caught.
        fragment.refreshVisibility(files.map { if (it is FileData) it else FileData(it as File) })
    }
}
