// Stand-in for an obfuscated descriptor-builder lambda of kotlinx.serialization's internals.
package t9;

public class b0_2 {
    public final B_2 serializer;

    public b0_2(B_2 serializer, int kind) {
        this.serializer = serializer;
    }
}
