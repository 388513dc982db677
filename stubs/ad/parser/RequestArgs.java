// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the URL and body of an ad request.
package ad.parser;

public class RequestArgs {
    public final String url;
    public final String body;

    public RequestArgs(String url, String body) {
        this.url = url;
        this.body = body;
    }
}
