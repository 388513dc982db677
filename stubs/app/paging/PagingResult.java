// Stand-in for the paging library's load-request queue (androidx.paging is not served): the pending requests,
// a block state per load type (by ordinal) and a stored error per load type.
package app.paging;

import kotlin.collections.ArrayDeque;

public final class PagingResult<T> {
    public final ArrayDeque<PageEntry<T>> pendingRequests = new ArrayDeque<>();
    public final int[] blockStates = new int[LoadType.values().length];
    public final Object[] loadErrors = new Object[LoadType.values().length];
}
