package com.example.timewarpscan.models

import androidx.annotation.Keep

/**
 * One trending video: the warp file (a path on the media host, or a full URL), its hashtags, the
 * camera filter it was made with and the song that goes with it. Missing hashtags show as
 * "#warp #trending"; a missing filter means "Waterfall".
 */
@Keep
data class TrendingVideoData(
    val warp_file: String,
    val hashtags: List<Hashtag>? = null,
    val filter: Filter? = null,
    val song: Song? = null
)
