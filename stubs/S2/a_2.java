// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// Platform helpers: y(elements) = the elements as a list, t(descriptor, typeParameters) = its cached hash.
package S2;

import java.util.Arrays;
import java.util.List;

public class a_2 {
    public static List<Object> y(Object[] elements) {
        return Arrays.asList(elements);
    }

    public static int t(r9.g_2 descriptor, r9.g_2[] typeParameters) {
        return 31 * descriptor.h().hashCode() + Arrays.hashCode(typeParameters);
    }
}
