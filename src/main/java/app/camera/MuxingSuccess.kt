/*
 * Successful muxing result, holding the written output file.
 */
package app.camera

import java.io.File

data class MuxingSuccess(
    val file: File,
) : MuxingResult
