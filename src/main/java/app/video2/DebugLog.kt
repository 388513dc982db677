package app.video2

/** Writes [message] to the debug log (tag "find", as DebugUtils.logDebug); null is written as "null". */
fun logDebug(message: Any?) {
    android.util.Log.d("find", message.toString())
}
