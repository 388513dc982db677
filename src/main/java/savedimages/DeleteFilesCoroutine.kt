/*
 * Deletes each file, ignoring delete's result, waits one second, then refills the fragment's
 * groupList from the view model's data and returns addAll's result.
 */
package savedimages

import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import kotlinx.coroutines.delay
import java.io.File

suspend fun deleteFiles(filesToDelete: List<File>, fragment: SaveFileFragment): Boolean {
    // Synchronous deletion loop
    for (file in filesToDelete) {
        file.delete()
    }

    delay(1000)

    fragment.groupList.clear()
    return fragment.groupList.addAll(fragment.viewModel.baseData.listForBase()) // Reload data
}
