/*
 * Holds a trend video URL and a flag, false by default, marking the entry as an ad.
 */
package com.example.timewarpscan.models

import androidx.annotation.Keep

@Keep
data class MyTrendVideo(
    var url: String,
    var isAd: Boolean = false
)
