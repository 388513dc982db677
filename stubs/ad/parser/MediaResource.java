// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a sized media resource of a companion.
package ad.parser;

public class MediaResource {
    public int width;
    public int height;
}
