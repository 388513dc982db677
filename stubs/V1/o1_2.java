// Stand-in for an obfuscated androidx.paging internal (paging is not served); named by the merged callbacks' paging branches, which no app job reaches.
// A paging presenter: j = its invalidation channel (c(value) = trySend).
package V1;

import java.util.ArrayList;
import java.util.List;

public class o1_2 {
    public static class Channel {
        public final List<Object> sent = new ArrayList<>();

        public Object c(Object value) {
            sent.add(value);
            return value;
        }
    }

    public final Channel j = new Channel();
}
