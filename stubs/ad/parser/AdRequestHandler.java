// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the handler of one ad request (config, parser factory, params).
package ad.parser;

import android.content.Context;

import parsing.ResponseParser;

public class AdRequestHandler {
    public AdConfig3 config;
    public AdFactory factory;
    public Object params;

    public AdResponse loadChained(String url, AdResponse response, ResponseParser parser, HttpClient client,
            AdRequestContext requestContext, AdController errors, Context context) {
        return response;
    }

    public AdResponse process(AdResponse response, AdController errors, Context context) {
        return response;
    }
}
