/*
 * Navigates to removeMeFragment whenever the view model reports a finished recording. Collection
 * starts each time the fragment reaches CREATED and is cancelled when it drops below that state.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import app.extensions.safeNavigate
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.core.BlankFragment

internal class LaunchOnCreatedCoroutine(private val fragment: BlankFragment) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
            fragment.viewModel.recordingState.asFlow().collect { isRecorded ->
                if (isRecorded) {
                    NavHostFragment.findNavController(fragment).safeNavigate(R.id.removeMeFragment,
                        2131361867)
                }
            }
        }
    }
}
