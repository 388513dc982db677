// Stand-in for an obfuscated serial-descriptor type of kotlinx.serialization's internals, named by the merged
// lambda's serializer branches (no app job reaches them).
package r9;

public interface g_2 {
    /** The descriptor's serial name. */
    default String h() {
        return toString();
    }
}
