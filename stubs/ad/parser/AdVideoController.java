// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the video controller of a banner layout.
package ad.parser;

public interface AdVideoController {
}
