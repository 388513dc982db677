// Stand-in for navigation-common's NavDeepLink query-parameter holder (private in the served class): b = its
// argument names.
package R1;

import java.util.ArrayList;
import java.util.List;

public class y_2 {
    public List<String> b = new ArrayList<>();
}
