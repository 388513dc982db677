/*
 * A coroutine body, shaped as a lambda taking a scope and a continuation, that logs the given
 * package's version name through DebugUtils. If no such package is installed, it logs the lookup
 * error instead.
 */
package startup

import android.content.pm.PackageManager
import app.video2.DebugUtils
import com.example.timewarpscan.ui.core.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the installed package's version for the log once the activity has started.
 */
class PackageTask(
    private val activity: MainActivity,
    private val packageName: String,
    private val completion: Continuation<Unit>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        try {
            val info = activity.packageManager.getPackageInfo(packageName, 0)
            DebugUtils.logDebug("$packageName ${info.versionName}")
        } catch (e: PackageManager.NameNotFoundException) {
            DebugUtils.logDebug(e.localizedMessage)
        }
        // Returns Unit at once, because the body never suspends.
        return Unit
    }
}
