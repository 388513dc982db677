/*
 * Two scan-line directions that the scan effect code selects between.
 */
package app.video2

/**
 * Direction in which the scan line moves over the frame: HORIZONTAL copies columns from left to right,
 * VERTICAL copies rows from top to bottom.
 */
enum class FilterOrientation {
    HORIZONTAL,
    VERTICAL
}
