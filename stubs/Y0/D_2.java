// Stand-in for an obfuscated call interface of a library that is not in the build: the merged callback runs h().
package Y0;

public interface D_2 {
    void h();
}
