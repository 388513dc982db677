// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// PolymorphicSerializer: a = the base class (a kotlin.jvm.internal.ClassReference).
package q9;

public class f_2 {
    public Object a;
}
