// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// The String serializer's descriptor (b).
package t9;

public final class r0_2 {
    public static final r9.g_2 b = new A_2("kotlin.String", 0);
}
