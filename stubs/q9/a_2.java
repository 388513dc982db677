// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// ContextualSerializer: b = its fallback serializer, if any.
package q9;

public class a_2 {
    /** A serializer's descriptor holder. */
    public static class Serializer {
        public r9.h_2 descriptor = new r9.h_2();
    }

    public Serializer b;
}
