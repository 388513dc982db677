// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the state of a native ad.
package ad.parser;

public interface NativeAdState {
}
