// Stand-in for a myTarget SDK internal (com.my.target, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No myTarget ad is loaded here, so none of these is ever built by the app.
package L7;

/** An ad controller: l = an optional listener (c()), k() stops, j() = its view, d.k(b, context) reopens. */
public class z2_2 {
    public static class Listener {
        public void c() {
        }
    }

    public static class Opener {
        public void k(Object ad, android.content.Context context) {
        }
    }

    public Listener l;
    public Opener d = new Opener();
    public Object b;
    public android.view.View view;

    public void k() {
    }

    public android.view.View j() {
        return view;
    }
}
