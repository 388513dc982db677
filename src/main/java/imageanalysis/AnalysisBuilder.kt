/*
 * Wraps an ImageAnalysis.Builder so callers chain applyDefaults() before build(). Calling build()
 * alone leaves the queue depth unset.
 */
package imageanalysis

import androidx.camera.core.ImageAnalysis

/**
 * Builds the Shaders page's ImageAnalysis use case; [kind] is the merged callers' selector.
 */
class AnalysisBuilder(val kind: Int) {
    private val builder = ImageAnalysis.Builder()

    /** Frames are queued like the other camera pages do (depth 6). */
    fun applyDefaults(): AnalysisBuilder {
        builder.setImageQueueDepth(6)
        return this
    }

    fun build(): ImageAnalysis = builder.build()
}
