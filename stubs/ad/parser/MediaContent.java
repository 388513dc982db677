// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the media part of a native banner.
package ad.parser;

public class MediaContent {
    public Object video;
}
