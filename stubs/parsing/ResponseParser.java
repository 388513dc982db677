// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the parser of an ad response.
package parsing;

import android.content.Context;

import java.util.ArrayList;

import ad.parser.AdConfig3;
import ad.parser.AdController;
import ad.parser.AdRequestContext;
import ad.parser.AdResponse;
import ad.parser.RequestArgs;

public interface ResponseParser {
    AdResponse parse(String data, RequestArgs args, Object parent, AdConfig3 config, Object params, AdRequestContext requestContext,
            ArrayList hosts, AdController errors, Context context);
}
