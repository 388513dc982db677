/*
 * Hides the recorder view, logs a filters click event, then navigates by the shaders-to-filters
 * action through navigateSafe, which is also given the home fragment id.
 */
package app.shader.tasks

import androidx.navigation.fragment.findNavController
import app.anim.hideView
import app.utils.logEvent
import app.utils.navigateSafe
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.shader.ShadersFragment

internal suspend fun ShadersFragment.showRecorderCoroutine() {
    binding.recorderView.hideView()
    logEvent("filters_clk_from_cam")
    findNavController().navigateSafe(
        R.id.homeFragment,
        R.id.action_shadersFragment_to_filtersFragment
    )
}
