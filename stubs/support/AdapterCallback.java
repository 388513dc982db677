// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a merged adapter callback (kind selects the role).
package support;

public class AdapterCallback {
    public final int kind;

    public AdapterCallback(int kind) {
        this.kind = kind;
    }
}
