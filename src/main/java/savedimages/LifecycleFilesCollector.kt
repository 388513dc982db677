/*
 * Runs ObserveFilesFlow whenever the fragment is at least CREATED and cancels it below that state;
 * run suspends until the lifecycle is destroyed.
 */
package savedimages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.savedImages.SaveFileFragment

class LifecycleFilesCollector(
    private val fragment: SaveFileFragment
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ObserveFilesFlow(fragment)
                .run()
        }
    }

}
