// Stand-in for an R8-merged interface that ad/parser's AdViewHelper implements (RecyclerView's package-private
// ViewBoundsCheck.Callback, which cannot be named here); AdViewHelper supplies its edge measurements.
package androidx.recyclerview.widget;

public interface O0_2 {
}
