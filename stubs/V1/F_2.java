// Stand-in for an obfuscated androidx.paging internal (paging is not served); named by the merged callbacks' paging branches, which no app job reaches.
// A cached page-event flow: a.b() = the events seen so far.
package V1;

import java.util.ArrayList;
import java.util.List;

public class F_2 {
    public static class Events {
        public final List<Object> events = new ArrayList<>();

        public List<Object> b() {
            return events;
        }
    }

    public final Events a = new Events();
}
