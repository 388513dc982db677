// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the size of a video.
package ad.parser;

public class VideoData {
    public int width;
    public int height;
}
