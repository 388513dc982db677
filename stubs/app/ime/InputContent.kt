// Stand-in for androidx.core's InputContentInfoCompat as InputConnectionCompat's commit callback names it
// (content = the IME's content: requestPermission, link = the framework object, description, uri, extras = link URI).
package app.ime

import android.content.ClipDescription
import android.net.Uri

open class InputContent(@JvmField val content: Content) {
    open class Content(
        @JvmField val description: ClipDescription,
        private val contentUri: Uri,
        private val linkUri: Uri?,
    ) {
        /**
         * Does nothing in this stub. From API 25 on, InputContentInfoCompat asks the framework for
         * temporary read permission to the content URI.
         */
        open fun requestPermission() {}
        open fun link(): Any? = null
        open fun uri(): Uri = contentUri
        open fun extras(): Uri? = linkUri
    }
}
