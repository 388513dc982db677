// Stand-in for WorkManager's JobListenableFuture (androidx.work is not served): b = the settable future it wraps.
package androidx.work;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class n_2 {
    /** The wrapped future: done, cancel, i(value) = set and j(error) = setException. */
    public static class Settable {
        private boolean done;
        private Throwable error;
        private Object value;

        /**
         * This returns true even when already done; a real future's set returns false once
         * completed.
         */
        public boolean i(Object v) {
            value = v;
            done = true;
            return true;
        }

        public boolean isDone() {
            return done;
        }

        public boolean cancel(boolean interrupt) {
            done = true;
            return true;
        }

        public boolean j(Throwable t) {
            error = t;
            done = true;
            return true;
        }
    }

    public final Settable b = new Settable();
}
