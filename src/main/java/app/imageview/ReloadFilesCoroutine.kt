/*
 * Deletes a file, waits briefly, then rebuilds the fragment's file list from the repository and
 * hands the adapter a new list of File objects. When no files remain, it navigates away from the
 * image viewer.
 */
package app.imageview

import analytics.Analytics
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.imageView.ImageViewerFragment
import java.io.File
import kotlinx.coroutines.delay

suspend fun reloadFiles(file: File, fragment: ImageViewerFragment) {
    file.delete()
    delay(20L)

    // Clearing before addAll keeps fragment.files an exact copy of the repository listing, with no
    // leftovers from earlier contents.
    fragment.files.clear()
    val it = fragment.viewModel.repository.listForBase().flatMap { it.files }
    fragment.files.addAll(it)
    fragment.recyclerAdapter.submitList(fragment.files.map { it.file }.toMutableList())

    if (fragment.files.isEmpty()) {
        Analytics.navigate(NavHostFragment.findNavController(fragment), R.id.images, R.id.menu_locals, null, 12)
    }
}
