// Stand-in for a myTarget SDK internal (com.my.target, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No myTarget ad is loaded here, so none of these is ever built by the app.
package L7;

/** The viewability helper view. */
public class m_2 extends android.view.View {
    public Object stateChangedListener;

    public m_2(android.content.Context context) {
        super(context);
    }

    public void setStateChangedListener(Object listener) {
        stateChangedListener = listener;
    }
}
