/*
 * Screens compare ordinals, so reordering the constants changes what each screen reads.
 */
package com.example.timewarpscan.utils

/**
 * State of the FFmpeg export that adds a song to a video; screens read it by ordinal
 * (0 EMPTY, 1 LOADING, 2 SUCCESS, 3 CANCEL, 4 ERROR).
 */
enum class FFMpegMode {
    EMPTY,
    LOADING,
    SUCCESS,
    CANCEL,
    ERROR
}
