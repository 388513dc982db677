// Stand-in for an obfuscated serial-kind holder of kotlinx.serialization's internals (enum kind d).
package r9;

public final class n_2 {
    public static final Object d = new Object();
}
