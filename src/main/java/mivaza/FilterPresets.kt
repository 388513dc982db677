/*
 * Supplies one of two fixed tables mapping Int keys to FilterAction, chosen by mode and returned
 * by both buildFilterMap and invoke. Mode 0 selects the first table and every other mode selects
 * the second. The two companion instances cover modes 0 and 1. Each call builds a new read-only
 * map with mapOf, so no map state is shared between callers.
 */
package mivaza

import com.example.timewarpscan.R
import com.example.timewarpscan.ui.mivaza.models.FilterAction

class FilterPresets(val mode: Int) : () -> Any {

    companion object {
        /**
         * These instances hold only their mode, so sharing them across callers carries no per-call
         * data.
         */
        val FILTER_PRESET = FilterPresets(0)
        val FILTER_PRESET_ALT = FilterPresets(1)
    }

    /**
     * The tables share most keys but number actions differently, e.g. 2132017498 is action 2 in
     * the first and 0 in the second; only the second has 2132017782, only the first R.string.vertical.
     */
    fun buildFilterMap(): Map<Int, FilterAction> = when (mode) {
        // Keys must stay distinct, because mapOf keeps the last pair for a repeated key and would
        // silently drop the earlier action.
        0 -> mapOf(
            Pair(R.string.vertical, FilterAction(1)),
            Pair(2132017498, FilterAction(2, "Waterfall", 1)),
            Pair(2132017981, FilterAction(3, "Waterfall 2", 1)),
            Pair(2132017982, FilterAction(4, "", 2, myFragState = true)),
            Pair(2132017299, FilterAction(5)),
            Pair(2132017725, FilterAction(6)),
            Pair(2132017784, FilterAction(7)),
            Pair(2132017795, FilterAction(8)),
            Pair(2132017356, FilterAction(9)),
            Pair(2132017310, FilterAction(10)),
            Pair(2132017594, FilterAction(11)),
            Pair(2132017985, FilterAction(12, setCurrentItem = 3, myFragState = false)),
            Pair(2132017807, FilterAction(13)),
            Pair(2132017778, FilterAction(14)),
            Pair(2132017781, FilterAction(15)),
            Pair(2132017302, FilterAction(16)),
            Pair(2132017776, FilterAction(17)),
            Pair(2132017309, FilterAction(18))
        )
        else -> mapOf(
            Pair(2132017498, FilterAction(0)),
            Pair(2132017981, FilterAction(1, "", 0)),
            Pair(2132017982, FilterAction(2, "Waterfall", 1)),
            Pair(2132017299, FilterAction(3, "Waterfall 2", 1, myFragState = false)),
            Pair(2132017725, FilterAction(4)),
            Pair(2132017784, FilterAction(5)),
            Pair(2132017795, FilterAction(6)),
            Pair(2132017356, FilterAction(7)),
            Pair(2132017310, FilterAction(8)),
            Pair(2132017594, FilterAction(9)),
            Pair(2132017985, FilterAction(10)),
            Pair(2132017807, FilterAction(11, setCurrentItem = 2, myFragState = true)),
            Pair(2132017778, FilterAction(12)),
            Pair(2132017781, FilterAction(13)),
            Pair(2132017302, FilterAction(14)),
            Pair(2132017776, FilterAction(15)),
            Pair(2132017309, FilterAction(16)),
            Pair(2132017782, FilterAction(17)),
        )
    }

    /**
     * invoke returns the map as Any, so a caller using the function-type view must cast it back to
     * Map<Int, FilterAction>.
     */
    override fun invoke(): Any = buildFilterMap()
}
