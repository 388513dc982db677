// Stand-in for a class of the ad SDK that ad/parser comes from (not served): the holder of its ad context.
package holder;

public class AdContextHolder {
}
