/*
 * Runs the fragment's sound-flow collection while its lifecycle is at least CREATED, restarting it
 * whenever the lifecycle returns there.
 */
package app.preview.video

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.timewarpscan.ui.previewVideo.SoundFragment

class LifecycleCollectorCoroutine(private val fragment: SoundFragment) {

    suspend fun collect() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.collectSoundFlows()
        }
    }
}
