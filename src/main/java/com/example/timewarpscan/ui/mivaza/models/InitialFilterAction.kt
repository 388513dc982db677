/*
 * Holds the optional effect, pager position and flag without any filter index.
 */
package com.example.timewarpscan.ui.mivaza.models

import androidx.annotation.Keep

@Keep
data class InitialFilterAction(
    val updateWaterfallType: String? = null,
    val setCurrentItem: Int? = null,
    val myFragState: Boolean? = null
)
