// Stand-in for a Firebase / Play services internal (not served), named only by app.crashreport.DispatchRunnable.
package payload;

/** A remote-config payload handed to a listener. */
public class Payload {
}
