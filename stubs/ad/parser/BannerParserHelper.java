// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the JSON banner parser. Banners are not parsed here: parse answers null.
package ad.parser;

import android.content.Context;

import org.json.JSONObject;

public class BannerParserHelper {
    public final AdTag tag;
    public final AdConfig3 adConfig;
    public final Context context;
    public final int mode;
    public final Parser parser = new Parser();
    public String slotName;

    public BannerParserHelper(AdTag tag, AdConfig3 adConfig, Context context, int mode) {
        this.tag = tag;
        this.adConfig = adConfig;
        this.context = context;
        this.mode = mode;
    }

    public AdItem parse(JSONObject json, String mraidScript, ResultHolder resultHolder) {
        return null;
    }

    public void reportError(String name, String message, String bannerId) {
    }

    /** Reads the fields every banner has. */
    public static class Parser {
        public void parseCommon(JSONObject json, StandardBanner banner) {
            banner.id = json.optString("bannerID", json.optString("id"));
            banner.type = json.optString("type");
            banner.slotName = json.optString("slotName", null);
        }
    }
}
