/*
 * Downloads the content fetched for a URL into a timestamped mp3 file in the given directory and
 * reports the result through a suspend callback. The repository's shared mode flow is set to
 * LOADING before the request, and to ERROR when the response fails, the body is missing or any
 * exception is thrown. A successful download leaves the mode at LOADING. The callback receives
 * true with the file's absolute path on success, or false with null otherwise, and in both failure
 * paths it runs before ERROR is published.
 */
package app.audio.download

import com.example.timewarpscan.data.others.AppRepository
import com.example.timewarpscan.utils.FFMpegMode
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.MutableStateFlow
import x9.L_2

/**
 * Downloads audio from a URL to a local file and reports the outcome to [callback].
 */
public class DownloadAudioSuspendLambda(
    private val repository: AppRepository,
    private val directory: File,
    private val url: String,
    private val callback: suspend (successful: Boolean, path: String?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Atomically switch the operation mode to LOADING.
            val flow = repository.currentOpMode as MutableStateFlow<FFMpegMode>
            // The compare-and-set loop retries until no other writer has changed the value between
            // the read and the set, so the mode ends up LOADING whatever it was before.
            while (true) {
                val value = flow.value
                if (flow.compareAndSet(value, FFMpegMode.LOADING)) {
                    break
                }
            }
            val outputFile = File(directory, "audio_${System.currentTimeMillis()}.mp3")
            val builder = L_2()
            builder.h(url)
            val request = builder.b()
            val response = repository.client.b(request).f()
            val body = response.i
            // A null body is treated the same as g() returning false, and on this path the output
            // file is never created.
            if (!response.g() || body == null) {
                callback(false, null)
                // Atomically switch the operation mode to ERROR.
                val errorFlow = repository.currentOpMode as MutableStateFlow<FFMpegMode>
                while (true) {
                    val value = errorFlow.value
                    if (errorFlow.compareAndSet(value, FFMpegMode.ERROR)) {
                        break
                    }
                }
                response.close()
                return
            }
            val input = body.byteStream()
            val output = FileOutputStream(outputFile)
            // The nested use blocks close the output stream first and then the input, even when
            // copyTo throws; such an exception then reaches the catch below.
            input.use {
                output.use {
                    input.copyTo(output, DEFAULT_BUFFER_SIZE)
                }
            }
            callback(true, outputFile.absolutePath)
            response.close()
        } catch (e: Exception) {
            // Failures in the request, the stream setup or the copy all end here.
            callback(false, null)
            // Atomically switch the operation mode to ERROR.
            val errorFlow = repository.currentOpMode as MutableStateFlow<FFMpegMode>
            while (true) {
                val value = errorFlow.value
                if (errorFlow.compareAndSet(value, FFMpegMode.ERROR)) {
                    break
                }
            }
        }
    }
}
