// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the tracking URLs of an ad, by event type.
package tracking;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewTracker {
    public final ArrayList entries = new ArrayList<>();
    public final Set<Object> events = new HashSet<>();
    public final Map<String, ArrayList<String>> urls = new HashMap<>();

    public static ViewTracker create() {
        return new ViewTracker();
    }

    public void addAll(Collection stats) {
        if (stats != null) {
            entries.addAll(stats);
        }
    }

    public void merge(ViewTracker other, float duration) {
        if (other != null && other != this) {
            entries.addAll(other.entries);
            events.addAll(other.events);
            for (Map.Entry<String, ArrayList<String>> e : other.urls.entrySet()) {
                getUrls(e.getKey()).addAll(e.getValue());
            }
        }
    }

    public ArrayList<String> getUrls(String type) {
        ArrayList<String> list = urls.get(type);
        if (list == null) {
            list = new ArrayList<>();
            urls.put(type, list);
        }
        return list;
    }

    public ArrayList getUrl(String type) {
        return new ArrayList<>(getUrls(type));
    }

    public ArrayList getEventUrl(String type) {
        return new ArrayList<>(getUrls(type));
    }

    public ArrayList getByType(String type) {
        return new ArrayList<>(getUrls(type));
    }

    public ArrayList getStats(String type) {
        return new ArrayList<>(getUrls(type));
    }

    public ArrayList getEvents(String type) {
        return new ArrayList<>(getUrls(type));
    }

    public ArrayList buildEntry(String type) {
        return new ArrayList<>(getUrls(type));
    }
}
