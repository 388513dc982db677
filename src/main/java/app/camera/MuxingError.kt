/*
 * Failure result of muxing, holding the exception and a message.
 */
package app.camera

data class MuxingError(
    val message: String = "Start encoder failed",
    val exception: Exception
) : MuxingResult
