/*
 * One static call closes a stream in cleanup code without a try block; a null argument does
 * nothing.
 */
package streams

import java.io.Closeable
import java.io.IOException

/**
 * Stream helpers.
 */
object StreamUtils {
    /** Closes [closeable], ignoring an IOException. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: IOException) {
        }
    }
}
