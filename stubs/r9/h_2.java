// Stand-in for an obfuscated kotlinx.serialization internal (kotlinx.serialization is not served), named by the merged callbacks' serializer branches, which no app job reaches.
// SerialDescriptorImpl: f = element names, g = element descriptors, k = type-parameter descriptors,
// annotations = its annotations.
package r9;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public class h_2 implements g_2 {
    public String[] f = new String[0];
    public g_2[] g = new g_2[0];
    public g_2[] k = new g_2[0];
    public List<? extends Annotation> annotations = new ArrayList<>();
}
