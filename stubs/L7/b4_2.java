// Stand-in for a myTarget SDK internal (com.my.target, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No myTarget ad is loaded here, so none of these is ever built by the app.
package L7;

import java.lang.ref.WeakReference;

/** The viewability tracker: i = the helper view, h = the root view, e = the state, b = its listener, f = report visible. */
public class b4_2 {
    /** Told of visibility changes. */
    public interface Listener {
        void a(Object state);

        void c(Object state);
    }

    public WeakReference<Object> i;
    public WeakReference<Object> h;
    public Object e;
    public Listener b;
    public boolean f;

    public void c() {
    }

    public void b(boolean visible, float ratio, android.view.View rootView) {
    }
}
