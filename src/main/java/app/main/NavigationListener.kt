/*
 * Reacts to destination changes, with the branch chosen by kind. Kind 0 asks for permissions on
 * the home, recorded and removeMe destinations, clears the busy flag away from home, and refreshes
 * ad visibility. Every other kind records the current destination's label and id in MyApplication
 * and updates the bottom navigation.
 */
package app.main

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.video2.DebugUtils
import ads.interstitial.InterstitialAdManager
import com.example.timewarpscan.R
import com.example.timewarpscan.myapp.MyApplication
import com.example.timewarpscan.ui.core.MainActivity

class NavigationListener(private val activity: MainActivity, private val kind: Int) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when(kind) {
            0 -> {
                if (destination.id == R.id.homeFragment || destination.id == R.id.recordedFragment || destination.id == R.id.removeMeFragment) {
                    try {
                        // Skipped while the activity is finishing or destroyed, or while an
                        // interstitial is showing; any exception is only logged.
                        if (!activity.isDestroyed && !activity.isFinishing && !InterstitialAdManager.isShowing) {
                            activity.requestPermissions(destination)
                        }
                    } catch (e: Throwable) {
                        DebugUtils.logDebug(e.localizedMessage)
                    }
                }
                if (destination.id != R.id.homeFragment) {
                    // Any destination other than home clears busyLiveData; the value is posted, so
                    // observers get it on a later main-thread pass.
                    activity.viewModel.busyLiveData.postValue(false)
                }
                activity.checkAdVisibility()
            }
            else -> {
                try {
                    // With no current destination, or no label, the label is stored as "null" and
                    // the id as 0; exceptions are silently dropped.
                    MyApplication.currentDestinationLabel = activity.cameraHelper.currentDestination?.label.toString()
                    MyApplication.currentDestinationId = activity.cameraHelper.currentDestination?.id ?: 0
                    activity.updateBottomNav()
                } catch (e: Exception) {
                }
            }
        }
    }
}
