// Stand-in for a myTarget SDK internal (com.my.target, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No myTarget ad is loaded here, so none of these is ever built by the app.
package L7;

/** The standard-ad engine: a = its view, d = the reload runnable, h = refresh on, i = refresh delay (ms); b(ad) shows an ad. */
public class a3_2 {
    public android.view.View a;
    public Runnable d;
    public boolean h;
    public int i;

    public void b(T3_2 ad) {
    }
}
