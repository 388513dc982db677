// Stand-in for an obfuscated androidx.paging internal (paging is not served); named by the merged callbacks' paging branches, which no app job reaches.
// Load-state listener dispatcher: d = whether to post to the main handler, h = the listeners, j = the handler,
// k = the runnable that delivers the latest state (c).
package V1;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Lazy;
import kotlin.LazyKt;

public class k_2 {
    public static class Dispatch implements Runnable {
        public final AtomicReference<Object> c = new AtomicReference<>();

        @Override
        public void run() {
        }
    }

    public Lazy<Boolean> d = LazyKt.lazyOf(Boolean.FALSE);
    public CopyOnWriteArrayList<Object> h = new CopyOnWriteArrayList<>();
    public Lazy<Handler> j = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    public Dispatch k = new Dispatch();
}
