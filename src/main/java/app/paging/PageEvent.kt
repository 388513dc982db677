/*
 * A viewport hint type with two subclasses that carry identical data and differ only by class, so
 * a hint sent on an item read can be told apart from a generation's first hint by its type.
 */
package app.paging

/**
 * Where the reader of a paged list is (a viewport hint): the list generation, the page offset
 * it came from, and how many items lie before and after it.
 */
open class PageEvent(
    val generationId: Int,
    val pageOffset: Int,
    val itemsBefore: Int,
    val itemsAfter: Int,
) {
    /** The distance to the end that [loadType] fills (REFRESH has none). */
    fun indexFor(loadType: LoadType): Int = when (loadType) {
        // PREPEND fills toward the start, so the distance is the count before the viewport;
        // itemsBefore 5 means five items remain above it.
        LoadType.PREPEND -> itemsBefore
        LoadType.APPEND -> itemsAfter
        // REFRESH reloads the whole list, so it has no end to measure and must not be passed here.
        LoadType.REFRESH -> throw IllegalArgumentException("Cannot get index for REFRESH")
    }
}

/** A hint sent when an item is read. */
class InsertEvent(generationId: Int, pageOffset: Int, itemsBefore: Int, itemsAfter: Int) :
    PageEvent(generationId, pageOffset, itemsBefore, itemsAfter)

/** The first hint of a generation, sent before any item is read. */
class AdStatsSink(generationId: Int, pageOffset: Int, itemsBefore: Int, itemsAfter: Int) :
    PageEvent(generationId, pageOffset, itemsBefore, itemsAfter)
