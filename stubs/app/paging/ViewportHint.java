// Stand-in for the paging library's ViewportHint holder (androidx.paging is not served): the list
// generation a hint belongs to and the hint itself (a PageEvent, which says where the reader is).
package app.paging;

public final class ViewportHint {
    public final int generationId;
    public final PageEvent orientation;

    public ViewportHint(int generationId, PageEvent orientation) {
        this.generationId = generationId;
        this.orientation = orientation;
    }

    public int getGenerationId() {
        return generationId;
    }

    public PageEvent getOrientation() {
        return orientation;
    }
}
