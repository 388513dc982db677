// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a loaded image (its size).
package images;

public class ResultHolder {
    public int width;
    public int height;
}
