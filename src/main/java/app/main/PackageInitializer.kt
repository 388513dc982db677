/*
 * Builds a PackageTask from the activity and its package name, with null as the third argument,
 * and passes it to P6.E_2.k0.
 */
package app.main

import com.example.timewarpscan.ui.core.MainActivity
import startup.PackageTask

internal fun initializePackage(activity: MainActivity) {
    val pkg = activity.packageName
    P6.E_2.k0(PackageTask(activity, pkg, null))
}
