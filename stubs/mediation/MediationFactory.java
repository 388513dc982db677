// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the mediation section parser. No mediation network is served: it parses nothing.
package mediation;

import android.content.Context;

import org.json.JSONObject;

import ad.parser.AdConfig3;
import ad.parser.AdParserApi;
import ad.parser.AdTag;
import ad.parser.ResultHolder;
import adapter.AdBase;

public class MediationFactory {
    public static MediationFactory create(AdParserApi parser, AdTag tag, AdConfig3 config, Context context) {
        return new MediationFactory();
    }

    public AdBase parse(JSONObject json, ResultHolder resultHolder) {
        return null;
    }
}
