// Stand-in for a class of the ad SDK that ad/parser comes from (not served): video data of native content.
package media;

public class VideoData {
    public int width;
    public int height;
}
