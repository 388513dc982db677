/*
 * Capture kinds; two separate values name a still, one names video.
 */
package app.video2

/**
 * What the camera pages capture: a still picture (PHOTO on the scan page, IMAGE on the deform page) or a
 * video.
 */
enum class CaptureMode {
    PHOTO,
    VIDEO,
    IMAGE
}
