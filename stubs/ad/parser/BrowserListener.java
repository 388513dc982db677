// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of its in-app browser.
package ad.parser;

public interface BrowserListener {
}
