// Stand-in for a class of the ad SDK that ad/parser comes from (not served): HTML source helpers of its banner parser.
package app.color;

import org.json.JSONObject;

import ad.parser.ResultHolder;

public class SourceHelpers {
    public static String getSource(JSONObject json, ResultHolder resultHolder) {
        return json.optString("source", null);
    }

    /** The source with the MRAID script in front, or null for an empty source. */
    public static String injectMraid(String script, String source) {
        if (source == null || source.isEmpty()) {
            return null;
        }
        return "<script>" + script + "</script>" + source;
    }
}
