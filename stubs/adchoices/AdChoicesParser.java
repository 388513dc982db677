// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the AdChoices section parser.
package adchoices;

import android.content.Context;

import org.json.JSONObject;

import ad.parser.AdChoicesData;

public class AdChoicesParser {
    public static AdChoicesData parse(JSONObject json, Object parent, String zone, int slotId, boolean logErrors, Context context) {
        AdChoicesData data = new AdChoicesData();
        data.icon = json.optJSONObject("icon");
        data.items = json.optJSONArray("items");
        return data;
    }
}
