// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// ClassSerialDescriptorBuilder: a = the annotations; a(builder, name, descriptor) adds an element.
package r9;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public List<? extends Annotation> a = new ArrayList<>();
    public final List<String> names = new ArrayList<>();
    public final List<g_2> elements = new ArrayList<>();

    public static void a(a_2 builder, String name, g_2 descriptor) {
        // Duplicate names are kept here; kotlinx.serialization rejects them with an exception.
        builder.names.add(name);
        builder.elements.add(descriptor);
    }
}
