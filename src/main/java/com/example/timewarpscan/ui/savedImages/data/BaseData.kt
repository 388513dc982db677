/*
 * Holds one date label and the mutable list of files grouped under it.
 */
package com.example.timewarpscan.ui.savedImages.data

import androidx.annotation.Keep

@Keep
data class BaseData(
    var date: String,
    var files : MutableList<FileData>)
