package savedimages

import androidx.lifecycle.ViewModel
import com.example.timewarpscan.data.others.AppRepository

/**
 * Holds no state of its own; it only exposes the repository that SaveFileLoader reads.
 */
class SaveFileViewModel(val appRepo: AppRepository) : ViewModel() {

}
