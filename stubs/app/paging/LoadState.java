// Stand-in for the paging library's LoadState (androidx.paging is not served): the state of one end of
// a paged list; endOfPaginationReached says no more pages come from that end.
package app.paging;

public abstract class LoadState {
    private final boolean endOfPaginationReached;

    protected LoadState(boolean endOfPaginationReached) {
        this.endOfPaginationReached = endOfPaginationReached;
    }

    public final boolean getEndOfPaginationReached() {
        return endOfPaginationReached;
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "LoadState(endOfPaginationReached=" + endOfPaginationReached + ")";
    }
}
