// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its HTTP client. No network is reached: every request fails.
package ad.parser;

import android.content.Context;

import java.util.Map;

public class HttpClient {
    public HttpResponse request(Context context, String url, String body, Map<String, String> headers) {
        HttpResponse response = new HttpResponse();
        response.success = false;
        response.message = "No network";
        return response;
    }
}
