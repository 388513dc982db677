// Stand-in for a class of the ad SDK that ad/parser comes from (not served): an HTTP response with its data.
package ad.parser;

public class ResponseHolder {
    public final Object response;
    public final Object data;
    public final int kind;

    public ResponseHolder(HttpResponse response, String data, int kind) {
        this.response = response;
        this.data = data;
        this.kind = kind;
    }
}
