// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the SDK flags.
package ad.parser;

public class SdkInfo {
    public static int flags = -1;
}
