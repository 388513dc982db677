// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a merged factory (kind selects what it makes).
package util;

public class ListFactory {
    public final int kind;

    public ListFactory(int kind) {
        this.kind = kind;
    }
}
