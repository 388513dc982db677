/*
 * Debug-log helpers that all write under tag "find"; a Throwable logs its localized message,
 * anything else its toString.
 */
package app.video2

/** Writes [message] to the debug log (tag "find", as DebugUtils.logDebug); null is written as "null". */
fun logDebug(message: Any?) {
    android.util.Log.d("find", message.toString())
}

/** Writes the throwable's message to the debug log (as logDebug(message)). */
fun Throwable.logDebug() = logDebug(localizedMessage)

/** Writes this value (an exception's message, a text) to the debug log. */
@JvmName("logDebugOf")
fun Any?.logDebug() {
    // A Throwable without a message gives null here, which is written as "null".
    val text = if (this is Throwable) this.localizedMessage else this
    android.util.Log.d("find", text.toString())
}
