// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the result of one HTTP request.
package ad.parser;

public class HttpResponse {
    public boolean success;
    public Object data;
    public int code;
    public String message;
}
