// Stand-in for the paging library's PagingState (androidx.paging is not served): the state a load request carries.
package app.paging;

public final class PagingState<T> {
}
