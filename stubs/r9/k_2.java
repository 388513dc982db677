// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// A serial kind (d = its instance).
package r9;

public final class k_2 {
    public static final k_2 d = new k_2();
}
