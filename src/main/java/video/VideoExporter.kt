/*
 * A single entry point that passes the output file and the dispatch callback straight to
 * CameraUtils.recordVideo, with no checks of its own.
 */
package video

import app.camera.CameraUtils
import app.paging.DispatchLambda
import java.io.File

/**
 * Starts recording a page's recorder view into [output] (CameraUtils.recordVideo); [dispatch]
 * receives the configured recorder and the file and prepares and starts it.
 */
object VideoExporter {
    fun export(output: File, dispatch: DispatchLambda) {
        CameraUtils.recordVideo(output, dispatch)
    }
}
