// Stand-in for an InMobi SDK internal (com.inmobi, not served), named only by app.crashreport.DispatchRunnable kind 3.
package adevents;

public class AdEventData {
}
