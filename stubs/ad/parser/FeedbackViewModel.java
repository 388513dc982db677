// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of a standard ad engine.
package ad.parser;

public interface FeedbackViewModel {
    void handleNoAd(AdError2 error);
}
