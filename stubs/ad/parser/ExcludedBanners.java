// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the cache of banners excluded from the next request.
package ad.parser;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExcludedBanners {
    public static final ExcludedBanners cache = new ExcludedBanners();
    public final Map<String, Object> entries = new LinkedHashMap<>();

    public synchronized Map<String, Object> snapshot() {
        return new LinkedHashMap<>(entries);
    }
}
