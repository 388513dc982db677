/*
 * Runs a follow-up step for the settings screen, picked by a type fixed at construction. As a
 * Function1 over Any?, an instance is handed to code such as
 * InterstitialAdManager.showAndLoadInterstitial, which calls it later. Types 0 and 1 ignore the
 * argument and navigate, and any other type reads it as a Boolean.
 */
package settings

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import analytics.Analytics
import androidx.navigation.fragment.NavHostFragment
import com.example.timewarpscan.R
import com.example.timewarpscan.ui.settings.SettingsFragment

class SettingsResultHandler(private val fragment: SettingsFragment, private val type:Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // The bundle carries isFromSettings=true into the subscribe destination's
                // arguments.
                Analytics.navigateSafe(
                    NavHostFragment.findNavController(fragment),
                    R.id.settingsFragment,
                    R.id.action_settingsFragment_to_subscribeFragment,
                    bundleOf("isFromSettings" to true)

                )
            }
            1 -> {

                Analytics.navigateSafe(
                    NavHostFragment.findNavController(fragment),
                    R.id.settingsFragment,
                    R.id.action_settingsFragment_to_feedbackFragment,
                )
            }
            else -> {
                // The argument must be a non-null Boolean here; true hides premiumLayout, while
                // false leaves its visibility unchanged rather than showing it.
                if(p1 as Boolean){
                    fragment.binding.premiumLayout.isVisible = false
                }
            }
        }
    }
}
