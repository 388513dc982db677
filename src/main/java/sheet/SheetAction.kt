/*
 * Keeps the newest requested state and hands itself to the post callback to be run.
 */
package sheet

import androidx.customview.widget.ViewDragHelper

/**
 * Settling step of a side sheet (TaskRunnable kind 26): while [dragHelper] keeps settling the sheet it
 * is posted again ([settleTo]); when done the sheet's state becomes [targetState].
 */
class SheetAction(val behavior: Any, var dragHelper: ViewDragHelper?, private val post: (SheetAction) -> Unit) {
    var posted = false
    var targetState = 0

    fun settleTo(state: Int) {
        targetState = state
        // Requests made while posted is true share one post; they only change targetState.
        if (!posted) {
            posted = true
            post(this)
        }
    }
}
