// Stand-in for an obfuscated descriptor builder of kotlinx.serialization's internals: c(name, kind, type
// parameters, builder) gives a descriptor with that name.
package m9;

public final class a_2 {
    /**
     * The builder is never run here, unlike kotlinx.serialization, where it adds the descriptor's
     * elements.
     */
    public static r9.g_2 c(String name, Object kind, r9.g_2[] typeParameters, Object builder) {
        return new t9.A_2(name, 0);
    }
}
