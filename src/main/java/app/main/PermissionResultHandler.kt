/*
 * Builds a permission callback bound to a kind, a destination and the activity. A denial schedules
 * a DeferredPermissionCheck with the same kind on the main looper after 500 ms. A grant tells the
 * activity's view model.
 */
package app.main

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavDestination
import com.example.timewarpscan.ui.core.MainActivity

/**
 * The returned object subclasses com.bumptech.glide.d_2, overriding n0 for the denied list and o0
 * for the granted case.
 */
internal fun EPermissionResult(
    kind: Int,
    destination: NavDestination,
    activity: MainActivity,
) = object : com.bumptech.glide.d_2() {
    override fun n0(deniedPermissions: ArrayList<String>) {
        when (kind) {
            0 -> {
                // Kind 0 schedules the check even when the denied list is empty.
                Handler(Looper.getMainLooper()).postDelayed(
                    DeferredPermissionCheck(0, destination, activity), 500
                )
            }
            1 -> {
                // Kinds 1 and above schedule the check only if at least one permission was denied.
                if (deniedPermissions.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        DeferredPermissionCheck(1, destination, activity), 500
                    )
                }
            }
            else -> {
                if (deniedPermissions.isNotEmpty()) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        DeferredPermissionCheck(2, destination, activity), 500
                    )
                }
            }
        }
    }

    // Every kind calls the same view model method.
    override fun o0() {
        when (kind) {
            0 -> {
                activity.viewModel.onPermissionsGranted()
            }
            1 -> {
                activity.viewModel.onPermissionsGranted()
            }
            else -> {
                activity.viewModel.onPermissionsGranted()
            }
        }
    }
}
