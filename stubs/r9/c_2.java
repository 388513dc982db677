// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// PolymorphicKind (a = OPEN).
package r9;

public final class c_2 {
    public static final c_2 a = new c_2();
}
