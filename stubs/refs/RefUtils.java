// Stand-in for a class of the ad SDK that ad/parser comes from (not served): reference helpers.
package refs;

public class RefUtils {
    public static Object consume(Object value) {
        return value;
    }
}
