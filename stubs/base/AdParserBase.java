// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the base of its response parsers.
package base;

import org.json.JSONObject;

import java.util.ArrayList;

import ad.parser.AdError2;
import ad.parser.AdRequestContext;
import ad.parser.ResultHolder;
import holder.AdContextHolder;

public abstract class AdParserBase {
    /** The response as JSON, or null (with invalidResponse) when it is not JSON. */
    public static JSONObject parseJson(String data, AdContextHolder holder, AdRequestContext requestContext, ArrayList hosts, ResultHolder resultHolder) {
        try {
            return new JSONObject(data);
        } catch (Throwable t) {
            resultHolder.setError(AdError2.invalidResponse);
            return null;
        }
    }
}
