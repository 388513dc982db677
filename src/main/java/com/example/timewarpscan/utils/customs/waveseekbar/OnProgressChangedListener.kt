/*
 * A fun interface, so Kotlin callers can pass a lambda where the seek bar expects this listener.
 */
package com.example.timewarpscan.utils.customs.waveseekbar

/**
 * Told the WaveformSeekBar's new progress (in the bar's own unit, 0..maxProgress) and whether the
 * user moved it.
 */
fun interface OnProgressChangedListener {
    fun onProgressChanged(progress: Float, fromUser: Boolean)
}
