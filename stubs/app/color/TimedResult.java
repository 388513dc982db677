// Stand-in for a myTarget SDK internal (com.my.target, not served) in the form app.crashreport.DispatchRunnable names it.
// No myTarget SDK runs here: nothing is collected or sent.
package app.color;

/** A result with the time it took to collect (ms). */
public class TimedResult {
    public final Object value;
    public final long elapsedMs;
    public final int kind;

    public TimedResult(Object value, long elapsedMs, int kind) {
        this.value = value;
        this.elapsedMs = elapsedMs;
        this.kind = kind;
    }
}
