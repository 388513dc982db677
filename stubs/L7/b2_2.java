// Stand-in for a myTarget SDK internal (com.my.target, not served), named only by the merged callback
// app.crashreport.TaskDispatcher. No myTarget ad is loaded here, so none of these is ever built by the app.
package L7;

/** An ad response. */
public class b2_2 {
}
