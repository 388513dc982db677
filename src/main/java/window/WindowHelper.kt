/*
 * Installs an insets listener on the activity's content view that sets the top padding to the
 * status bar height whenever insets arrive.
 */
package window

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Keeps the screen's content clear of the status bar (the activity's bottom bar handles the bottom). */
object WindowHelper {
    fun applyInsets(activity: Activity) {
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The top padding is replaced, not added to, so repeated dispatches do not stack.
            view.setPadding(view.paddingLeft, bars.top, view.paddingRight, view.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(content)
    }
}
