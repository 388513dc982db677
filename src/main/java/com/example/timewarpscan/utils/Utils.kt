package com.example.timewarpscan.utils

import java.io.File

/**
 * Folders of the app's recordings.
 */
object Utils {
    /** Where recorded videos are written before the preview screen opens them (the gallery folder). */
    val videoDirectory: File
        get() = analytics.Analytics.outputDirectory()
}
