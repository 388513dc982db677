// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the statistics section parser.
package stats;

import android.content.Context;

import org.json.JSONObject;

import ad.parser.AdConfig3;
import ad.parser.AdTag;
import ad.parser.SrRecord;
import tracking.ViewTracker;

public class StatsParser {
    public final AdTag tag;
    public final AdConfig3 config;
    public final Context context;

    public StatsParser(AdTag tag, AdConfig3 config, Context context) {
        this.tag = tag;
        this.config = config;
        this.context = context;
    }

    public SrRecord parseStat(JSONObject json, float duration) {
        return json.has("url") ? new SrRecord() : null;
    }

    public void parseTracking(ViewTracker tracker, JSONObject json, String id, float duration) {
    }
}
