// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the parts of one ad request (handler, context, hosts, prefs, listener).
package request;

public class RequestDescriptor {
    public Object handler;
    public Object requestContext;
    public Object hosts;
    public Object prefs;
    public Object context;
    public Object listener;
}
