/*
 * Shows a dialog, dismisses it five seconds later, and logs any thrown error.
 */
package app.feeds.ads

import android.app.Dialog
import app.video2.DebugUtils
import kotlinx.coroutines.delay

internal suspend fun dialogAutoDismissCoroutine(dialog: Dialog) {
    try {
        dialog.show()
        delay(5000L)
        dialog.dismiss()
    } catch (e: Throwable) {
        DebugUtils.logDebug(e.localizedMessage)
    }
}
