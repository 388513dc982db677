/*
 * Turns each recording-state value into a SaveFileLoader run. refresh is true when the value is
 * true or the activity reports access granted, and false otherwise. Nothing happens while the
 * fragment has no activity.
 */
package savedimages

import androidx.lifecycle.lifecycleScope
import com.example.timewarpscan.ui.core.MainActivity
import com.example.timewarpscan.ui.savedImages.SaveFileFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import utils.isAccessGranted

class RefreshTrigger(
    private val fragment: SaveFileFragment
) : FlowCollector<Boolean> {


    override suspend fun emit(value: Boolean) {
        val activity = fragment.activity
        if (activity != null) {
            if (value || (activity as MainActivity).isAccessGranted()) {
                // Launching on the fragment's lifecycle scope lets emit return at once, so a newer
                // value cannot cancel a load already started.
                fragment.lifecycleScope.launch {
                    SaveFileLoader(true, fragment).load()
                }
            } else {
                fragment.lifecycleScope.launch {
                    SaveFileLoader(false, fragment).load()
                }
            }
        }

    }


}
