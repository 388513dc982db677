// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the Open Measurement section parser.
package measurement;

import android.content.Context;

import org.json.JSONObject;

import ad.parser.AdConfig3;
import ad.parser.OmData;

public class OmDataParser {
    public final AdConfig3 config;
    public final String url;
    public final boolean logErrors;
    public final Context context;

    public OmDataParser(AdConfig3 config, String url, boolean logErrors, Context context) {
        this.config = config;
        this.url = url;
        this.logErrors = logErrors;
        this.context = context;
    }

    public OmData parse(OmData base, JSONObject json) {
        return base != null ? base : new OmData();
    }
}
