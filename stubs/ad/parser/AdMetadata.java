// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the media metadata of native content.
package ad.parser;

public class AdMetadata {
    public int width;
    public int height;
    public Object video;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
