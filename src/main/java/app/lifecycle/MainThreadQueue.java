/*
 * Checks that the caller is on the Android main thread, then inspects the first pending item in
 * the set, if there is one.
 */
package app.lifecycle;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import app.analytics.Analytics;
import app.helpers.EnumNames;

public final class MainThreadQueue {

    public final HashSet pending;

    public MainThreadQueue() {
        this.pending = new HashSet();
    }

    public final void drainPending() {
        // The main thread is looked up once from the main Looper and cached, so later calls only
        // compare thread identity.
        if (Analytics.mainThread == null) {
            Analytics.mainThread = Looper.getMainLooper().getThread();
        }
        // Calling from any other thread fails fast with IllegalStateException.
        if (Thread.currentThread() != Analytics.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator i = pending.iterator();
        if (i.hasNext()) {
            Object o = i.next();
            EnumNames.throwIfNotNull(o);
            throw null;
        }
    }

}
