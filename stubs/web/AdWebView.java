// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its ad web view.
package web;

public class AdWebView {
}
