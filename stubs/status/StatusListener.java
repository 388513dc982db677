// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the status listener of an interstitial engine.
package status;

public interface StatusListener {
}
