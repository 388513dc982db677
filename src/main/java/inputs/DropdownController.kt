/*
 * Tracks the dropdown's popup state for its end icon. iconExpanded changes only through
 * updateIcon. Callers set wasPopupShowing directly.
 */
package inputs

import android.widget.AutoCompleteTextView

/**
 * End icon of a dropdown text field: the icon follows whether the popup is showing (TaskRunnable
 * kind 28 updates it after the popup state changed).
 */
class DropdownController(val autoCompleteView: AutoCompleteTextView) {
    var wasPopupShowing = false
    var iconExpanded = false
        private set

    fun updateIcon(popupShowing: Boolean) {
        iconExpanded = popupShowing
    }
}
