/*
 * Carries one filter change: an index plus optional effect, pager position and flag.
 */
package com.example.timewarpscan.ui.mivaza.models

import androidx.annotation.Keep

@Keep
data class FilterAction(
    val filterIndex: Int,
    val updateWaterfallType: String? = null,
    val setCurrentItem: Int? = null,
    val myFragState: Boolean? = null
)
