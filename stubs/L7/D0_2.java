// Stand-in for a myTarget SDK internal (com.my.target, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No myTarget ad is loaded here, so none of these is ever built by the app.
package L7;

/** A cards recycler: u = its click listener. */
public class D0_2 {
    public Object u;
}
