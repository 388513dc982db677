// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a standard ad size.
package ads;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
