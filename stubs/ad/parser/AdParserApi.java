// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the parser interface of AdMarkupParser.
package ad.parser;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

import holder.AdContextHolder;

public interface AdParserApi {
    BannerSource parseAd(JSONObject markup, AdTag tag, AdConfig3 adConfig, ResultHolder resultHolder, Context context);

    BannerSource parseResponse(String data, AdTag tag, BannerSource bannerSource, AdConfig3 adConfig, AdContextHolder adContextHolder,
            AdRequestContext requestContext, ArrayList list, ResultHolder resultHolder, Context context);
}
