// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the statistics state of a request.
package stat;

public class ViewTracker {
    public static int requests;

    public static void reset() {
        requests = 0;
    }
}
