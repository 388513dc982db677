// Stand-in for the paging library's queued load request (androidx.paging is not served): a load type and the
// paging state that the request carries, which a repeated request replaces.
package app.paging;

public final class PageEntry<T> {
    public final LoadType loadType;
    public PagingState<T> pagingState;

    public PageEntry(LoadType loadType, PagingState<T> pagingState) {
        this.loadType = loadType;
        this.pagingState = pagingState;
    }
}
