/*
 * Starts and stops video creation: startVideoCreation builds a VideoGenerator with fixed
 * MuxerConfig values, stores it in mEncoder and launches a VideoMuxJob on the IO dispatcher of the
 * given lifecycle scope. abortEncoding and stopVideoCreation set the stored generator's finished
 * flag and count down its latch under its lock, so they have an effect only after a start. The
 * logger receives the output path when a mux succeeds outside debug mode.
 */
package app.recording

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import app.camera.MuxerConfig
import app.camera.VideoGenerator
import app.video2.DebugUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class VideoRecorder(
    val logger: (String) -> Any?
) {
    /**
     * Replaced on every start, so abort and stop reach only the most recent generator.
     */
    var mEncoder: VideoGenerator? = null



    fun startVideoCreation(
        activity: FragmentActivity,
        lifecycleScope: LifecycleCoroutineScope,
        outputFile: File
    ) {
        try{
            Log.d("RecordVideo", "startVideoCreation: called")
            val config = MuxerConfig(outputFile, 480, 640,  "video/avc", 1, 30f, 2_000_000)

            val mMuxer = VideoGenerator(activity, config)
            mEncoder = mMuxer
            Log.d("RecordVideo", "createVideoAsync: called")
            // The surrounding try covers only creating the generator and launching; failures
            // inside the job are handled by VideoMuxJob.run.
            lifecycleScope.launch(Dispatchers.IO) {
                VideoMuxJob(mMuxer,this@VideoRecorder).run()
            }
        }catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    /**
     * Unlike stopVideoCreation, this also clears the pending frame queue, dropping frames not yet
     * encoded.
     */
    fun abortEncoding() {
        try{
            val encoder = mEncoder
            if (encoder != null) {
                Log.d("find", "Aborting encoding")
                encoder.finished = true
                encoder.frameQueue.clear()
                // Release a waiting encoder thread
                synchronized(encoder.lock) {
                    encoder.latch?.countDown()
                }
            }
        }catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

    fun stopVideoCreation() {
        try{
            if (mEncoder != null) {
                Log.i("find", "stopVideoCreation: ")
                val encoder = mEncoder!!
                Log.d("find", "Stopping encoding")
                encoder.finished = true
                // Release a waiting encoder thread
                synchronized(encoder.lock) {
                    encoder.latch?.countDown()
                }
            }
        }catch (t: Throwable) {
            DebugUtils.logDebug(t.localizedMessage)
        }
    }

}
