// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// ContextDescriptor: a descriptor tagged with the class it was built for.
package r9;

public class b_2 implements g_2 {
    public final g_2 original;
    public final Object kClass;

    public b_2(g_2 original, Object kClass) {
        this.original = original;
        this.kClass = kClass;
    }

    @Override
    public String h() {
        // kotlinx.serialization writes name<SimpleName>, not parentheses and toString.
        return original.h() + "(" + kClass + ")";
    }
}
