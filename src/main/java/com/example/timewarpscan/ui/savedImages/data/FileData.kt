/*
 * Wraps one java.io.File as an entry in a date group's file list.
 */
package com.example.timewarpscan.ui.savedImages.data

import androidx.annotation.Keep
import java.io.File

@Keep
data class FileData(
    var file: File
)
