// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a load error with its message.
package ad.parser;

import ad.common.AdLoadingError;

public class AdError2 extends AdLoadingError {
    public static final AdError2 FORBIDDEN = new AdError2("403 - Forbidden");
    public static final AdError2 INVALID_DATA = new AdError2("Invalid data");
    public static final AdError2 NOT_FOUND = new AdError2("404 - Not found");
    public static final AdError2 REQUEST_FAILED = new AdError2("Request failed");
    public static final AdError2 SERVER_ERROR = new AdError2("500 - Server error");
    public static final AdError2 TIMEOUT = new AdError2("Request timeout");
    public static final AdError2 NO_AD = new AdError2("No ad");
    public static final AdError2 invalidResponse = new AdError2("Invalid response");
    public static final AdError2 jsonError = new AdError2("JSON error");
    public static final AdError2 noBanners = new AdError2("No banners");
    public static final AdError2 noSection = new AdError2("No section");
    public static final AdError2 noSource = new AdError2("No source");
    public static final AdError2 noUrl = new AdError2("No url");
    public static final AdError2 noVastAds = new AdError2("No VAST ads");
    public static final AdError2 tooManyRedirects = new AdError2("Too many redirects");

    public AdError2(String message) {
        super(message);
    }
}
