// Stand-in for a myTarget SDK internal (com.my.target, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No myTarget ad is loaded here, so none of these is ever built by the app.
package L7;

/** A cards view: g = its listener, getVisibleCardNumbers() = the cards on screen. */
public class B_2 extends android.view.View {
    public Object g;

    public B_2(android.content.Context context) {
        super(context);
    }

    public int[] getVisibleCardNumbers() {
        return new int[0];
    }
}
