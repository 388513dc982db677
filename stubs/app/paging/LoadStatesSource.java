// Stand-in for the paging library's LoadStates (androidx.paging is not served): refresh, prepend and
// append states of one source.
package app.paging;

public final class LoadStatesSource {
    public final LoadState refresh;
    public final LoadState prepend;
    public final LoadState append;

    public LoadStatesSource(LoadState refresh, LoadState prepend, LoadState append) {
        this.refresh = refresh;
        this.prepend = prepend;
        this.append = append;
    }
}
