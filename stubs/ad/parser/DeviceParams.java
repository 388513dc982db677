// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the screen density.
package ad.parser;

public class DeviceParams {
    public static int densityDpi = 160;
}
