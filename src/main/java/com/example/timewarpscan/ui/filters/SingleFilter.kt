/*
 * Pairs a filter's name string resource with its icon drawable and keeps the fixed catalogue of 19
 * filters in FILTERS_LIST. FilterFragment hands the list to its adapter in this order.
 * SingleVideoPlayerFragment resolves each entry's name string and compares it with an item's
 * effect name to choose the filter to apply.
 */
package com.example.timewarpscan.ui.filters

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.example.timewarpscan.R

@Keep
data class SingleFilter(
    @StringRes val name: Int, val icon: Int,
) {
    companion object {
        /**
         * The order here is the order shown on screen. Name lookups use find, so if two entries
         * resolve to the same text, the earlier one wins.
         */
        val FILTERS_LIST = listOf(

            SingleFilter(R.string.effects_filter_neon, R.drawable.filter_neon),

            SingleFilter(R.string.effects_filter_12345, R.drawable.filter_acid),

            SingleFilter(R.string.effects_filter_grayscale, R.drawable.filter_1),

            SingleFilter(R.string.effects_filter_original, R.drawable.filter_2),

            SingleFilter(R.string.effects_filter_polaroid, R.drawable.filter_3),

            SingleFilter(R.string.effects_filter_sepia, R.drawable.filter_7),

            SingleFilter(R.string.effects_filter_50s, R.drawable.filter_6),

            SingleFilter(R.string.effects_filter_60s, R.drawable.filter_50s),

            SingleFilter(R.string.effects_filter_borrowed, R.drawable.filter_11),

            SingleFilter(R.string.effects_filter_80s, R.drawable.filter_60s),

            SingleFilter(R.string.effects_filter_aged, R.drawable.filter_off_log),

            SingleFilter(R.string.effects_filter_eerie, R.drawable.filter_y2k),

            SingleFilter(R.string.effects_filter_flow, R.drawable.filter_70s),

            SingleFilter(R.string.effects_filter_azure, R.drawable.filter_46),

            SingleFilter(R.string.effects_filter_bresson, R.drawable.filter_baddy),

            SingleFilter(R.string.effects_filter_cinema, R.drawable.filter_86),

            SingleFilter(R.string.effects_filter_great_vast, R.drawable.filter_88),

            SingleFilter(R.string.effects_filter_cold_milk, R.drawable.filter_83),

            SingleFilter(R.string.effects_filter_cool_grunge, R.drawable.filter_89)
        )
    }
}
