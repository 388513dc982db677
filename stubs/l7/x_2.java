// Stand-in for a Firebase SDK internal (Firebase is not served), named only by the merged callback
// app.crashreport.TaskDispatcher, whose Firebase branches no app job reaches.
package l7;

import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** TopicsSubscriber: e = the waiters per operation, h = the operation store, g = a sync is scheduled; e(delay) syncs. */
public class x_2 {
    /** The store of pending operations: a = its queue (f(op) adds), a() = the next one. */
    public static class Store {
        public static class Queue {
            public final ArrayDeque<String> ops = new ArrayDeque<>();

            public void f(String op) {
                ops.add(op);
            }
        }

        public final Queue a = new Queue();

        public String a() {
            return a.ops.peek();
        }
    }

    public final Map<String, ArrayDeque<TaskCompletionSource<Object>>> e = new HashMap<>();
    public final Store h = new Store();
    public boolean g;

    /**
     * This stub only marks a sync as scheduled, while Firebase's TopicsSubscriber also schedules a
     * sync task after the delay.
     */
    public synchronized void e(long delaySeconds) {
        g = true;
    }
}
