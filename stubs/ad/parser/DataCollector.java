// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the collector of device and app signals sent with a request. It collects nothing.
package ad.parser;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import config.AppSettings;
import privacy.ConsentData;

public class DataCollector {
    public static final DataCollector instance = new DataCollector();

    public Map<String, String> collect(AppSettings settings, ConsentData consentData, AdRequestContext requestContext, Context context) {
        return new HashMap<>();
    }
}
