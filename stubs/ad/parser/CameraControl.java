// Stand-in for a class of the ad SDK that ad/parser comes from (not served): static flags.
package ad.parser;

public class CameraControl {
    public static int flags;
}
