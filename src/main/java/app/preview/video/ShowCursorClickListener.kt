/*
 * Shows the text cursor on a tapped view, which must be an EditText or the cast throws.
 */
package app.preview.video

import android.view.View
import android.widget.EditText

class ShowCursorClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        val editText = v as EditText
        editText.isCursorVisible = true
    }
}
