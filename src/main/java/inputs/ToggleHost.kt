/*
 * Sends a selection accessibility event from the host view when a child becomes checked.
 * Unchecking sends nothing.
 */
package inputs

import android.view.View
import android.view.accessibility.AccessibilityEvent

/**
 * A view group whose checked child is announced for accessibility (TaskRunnable kind 27).
 */
class ToggleHost(private val host: View) {
    fun announceChild(checked: Boolean) {
        if (checked) host.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }
}
