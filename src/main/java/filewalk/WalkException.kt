/*
 * IOException with constructors that build different messages. One joins a start value, an
 * optional file and an optional reason. The others wrap a plain message, a cause, or an HTTP
 * status code.
 */
package filewalk

import com.ironsource.sd
import java.io.File
import java.io.IOException

class WalkException : IOException {
    /**
     * Example: start "s", file "a.txt", reason "denied" gives "s -> a.txt: denied"; a null file or
     * reason drops that part.
     */
    constructor(start: sd, file: File?, reason: String?) : super(
        StringBuilder().apply {
            append(start.toString())
            file?.let { append(" -> $file") }
            reason?.let { append(": $reason") }
        }.toString()
    )

    constructor(s: String) : super(s)
    constructor(e: Exception) : super(e)
    constructor() : super()

    /**
     * Example: status 404 and m "fetch" give "fetch, status code: 404", with e as the cause.
     */
    constructor(statusCode: Int, m: String, e: IOException?) : super("$m, status code: $statusCode", e)

    constructor(mimeType: String, variant: Int) : super("Unable to bind a sample queue to TrackGroup with MIME type $mimeType.")
    constructor(info: String, e: Throwable) : super(info, e)

    // Variant 1 carries no message; any other variant reports a failed HTTP request.
    constructor(statusCode: Int, variant: Int) : super(
        if (variant != 1) "Http request failed, status code: $statusCode" else null
    )

    constructor(cause: Throwable) : super(cause)
}
