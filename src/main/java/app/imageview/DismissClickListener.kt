/*
 * A click listener that only dismisses the dialog it was built with, whatever view was clicked.
 */
package app.imageview

import android.app.Dialog
import android.view.View

/**
 * Closes [dialog] on click. [kind] is the selector of the merged listener it came from (1 = the
 * saved-files cancel button); every kind dismisses.
 */
class DismissClickListener(private val dialog: Dialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
