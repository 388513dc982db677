// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a merged factory (kind selects what it makes).
package cache;

public class CacheFactory {
    public final int kind;

    public CacheFactory(int kind) {
        this.kind = kind;
    }
}
