// Stand-in for navigation-common's NavDeepLink internals (its path arguments d, argument map h_3 and query
// arguments k are private in the served class); named only by a merged callback branch no app job reaches.
package R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;

public class B_2 {
    public List<String> d = new ArrayList<>();
    public Lazy<Map<String, y_2>> h_3 = LazyKt.lazyOf(new HashMap<>());
    public Lazy<List<String>> k = LazyKt.lazyOf(new ArrayList<>());
}
