// Stand-in for an obfuscated enum descriptor of kotlinx.serialization's internals: a name and its element names.
package t9;

import java.util.ArrayList;
import java.util.List;

public class A_2 implements r9.g_2 {
    public final String name;
    public final List<String> elements;

    public A_2(String name, int count) {
        this.name = name;
        this.elements = new ArrayList<>(count);
    }

    public void j(String element, boolean optional) {
        // Ignores optional, which kotlinx.serialization records per element.
        elements.add(element);
    }
}
