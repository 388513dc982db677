// Stand-in for an obfuscated enum serializer of kotlinx.serialization's internals: its values (c) and an
// overriding descriptor (d), if any.
package t9;

public class B_2 {
    public Object c;
    public Object d;
}
