// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the timings of one ad request.
package ad.parser;

public class AdRequestContext {
    public long startTime;
    public final long[] times = new long[4];

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void trackTime(int phase, long millis) {
        times[phase] = millis;
    }
}
