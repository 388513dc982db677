/*
 * Navigates away from the splash destination to one of three targets, chosen by the caseIndex
 * fixed at construction. invoke sends every case to navigate, and navigate picks the action: case
 * 0 goes to onboarding, cases 1 and 2 go to language selection, and any other value goes to home.
 */
package splash

import androidx.navigation.NavController
import android.os.Bundle
import com.example.timewarpscan.R
import kotlin.jvm.internal.Lambda
import util.Analytics

class SplashNavigationLambda(
    private val navController: NavController,
    private val args: Bundle,
    private val caseIndex: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (caseIndex) {
            0 -> navigate()
            1 -> navigate()
            2 -> navigate()
            else -> navigate()
        }
    }

    /**
     * Every branch passes the same source id, args and trailing 8 to Analytics.navigate, and only
     * the action id differs.
     */
    fun navigate() {
        when (caseIndex) {
            0 -> Analytics.navigate(
                navController,
                R.id.splashFragment,
                R.id.action_splashFragment_to_onBoardingFragment,
                args,
                8
            )
            1 -> Analytics.navigate(
                navController,
                R.id.splashFragment,
                R.id.action_splashFragment_to_languageSelectionFragment,
                args,
                8
            )
            2 -> Analytics.navigate(
                navController,
                R.id.splashFragment,
                R.id.action_splashFragment_to_languageSelectionFragment,
                args,
                8
            )
            else -> Analytics.navigate(
                navController,
                R.id.splashFragment,
                R.id.action_splashFragment_to_homeFragment,
                args,
                8
            )
        }
    }
}
