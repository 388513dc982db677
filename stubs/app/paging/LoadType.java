// Stand-in for the paging library's LoadType (androidx.paging is not served; the copied paging pieces name it here).
package app.paging;

public enum LoadType {
    REFRESH, PREPEND, APPEND
}
