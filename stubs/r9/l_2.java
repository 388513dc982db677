// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// A serial kind (a = its instance).
package r9;

public final class l_2 {
    public static final l_2 a = new l_2();
}
