/*
 * Holds per-slot ad settings: a slot id and token given at construction, playback flags that start
 * true, a fixed 360-second timeout, format and path strings, and a cache map whose entries
 * notifyEvent looks up by event name.
 */
package ad.parser;

import java.util.Map;

import app.helpers.EnumNames;
import params.AdParams;

public
final class AdConfig3 {
    public final AdParams params = new AdParams();
    public final Map cache = androidx.fragment.app.N_2.q();
    public int slotId;

    public boolean autoPlay = true;
    public boolean muted = true;
    public final int timeoutSeconds = 360;
    public int state = 0;

    /**
     * Volatile, so a token written on one thread is seen by threads that read it later.
     */
    public volatile String token;

    public String name;

    public String format;
    public String formats;
    public String path;
    public String bidId;
    public int cachePolicy;
    public boolean mediationEnabled = true;
    public final config.UserParams userParams = new config.UserParams();

    public AdConfig3(int slotId, String token) {
        super();

        this.slotId = slotId;
        this.token = token;
    }

    /**
     * The event is lower-cased before the lookup, so cache keys must be stored lower-case to
     * match; the entry found, or null, goes to EnumNames.throwIfNotNull.
     */
    public final void notifyEvent(String event) {
        String key = event.toLowerCase();
        Object listener = this.cache.get(key);

        EnumNames.throwIfNotNull(listener);
    }
}
