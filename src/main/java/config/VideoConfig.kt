/*
 * Sealed base, so only the two nested abstract classes extend it directly. The audio form adds
 * success; the callback form adds nothing.
 */
package config

import java.io.File

/**
 * Callback of AppRepository.downloadAudio: videos(file) receives the downloaded audio file;
 * the audio form also gets success(file) afterwards.
 */
sealed class VideoConfig {
    abstract fun videos(file: File)

    abstract class VideoConfigAudio : VideoConfig() {
        abstract fun success(file: File)
    }

    abstract class VideoConfigCallback : VideoConfig()
}
