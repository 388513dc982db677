/*
 * Logs each MediaRecorder error with its what and extra codes, then resets the recorder held by
 * this listener rather than the mr argument.
 */
package app.camera

import android.media.MediaRecorder
import app.video2.DebugUtils

/**
 * Error listener of a recording: the error is logged and the recorder is reset, which also stops
 * drawing the page into it.
 */
class RecorderErrorListener(val recorder: MediaRecorder) : MediaRecorder.OnErrorListener {
    override fun onError(mr: MediaRecorder?, what: Int, extra: Int) {
        DebugUtils.logDebug("MediaRecorder error $what/$extra")
        // reset can throw here; the failure is only logged.
        try {
            recorder.reset()
        } catch (e: Throwable) {
            DebugUtils.logDebug(e.localizedMessage)
        }
    }
}
