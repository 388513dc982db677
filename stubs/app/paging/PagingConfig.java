// Stand-in for the paging library's PagingConfig (androidx.paging is not served): the page size a
// pager loads.
package app.paging;

public final class PagingConfig {
    public final int pageSize;

    public PagingConfig(int pageSize) {
        this.pageSize = pageSize;
    }
}
