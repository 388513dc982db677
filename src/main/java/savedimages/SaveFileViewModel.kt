package savedimages

import androidx.lifecycle.ViewModel
import com.example.timewarpscan.data.others.AppRepository

/**
 * Holds no state of its own; it only exposes the repository that SaveFileLoader reads.
 */
class SaveFileViewModel(val appRepo: AppRepository) : ViewModel() {

    /** The same repository, under the names the screen's helpers use. */
    val repository: AppRepository get() = appRepo
    val baseData: AppRepository get() = appRepo

    /** Id of the filter last checked on the saved-files screen. */
    var tempScrollPosition = 0
}
