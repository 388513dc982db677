// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the listener of an ad request result.
package ad.parser;

public interface ResultListener {
    void onResult(AdResponse response, AdError2 error);
}
