package app.camera

/**
 * Outcome of VideoGenerator.generateVideo: MuxingSuccess with the written file, or MuxingError.
 */
sealed interface MuxingResult
