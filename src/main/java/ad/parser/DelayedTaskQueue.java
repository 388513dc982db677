/*
 * Collects runnables and runs one delayed dispatch on the main looper. The first task put into an
 * empty set schedules flushTask after delayMillis, and later posts just join the set. Removing the
 * last task, or closing the queue, unschedules it.
 */
package ad.parser;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.WeakHashMap;

/**
 * <p>Очередь задач, обрабатываемых с задержкой на главном потоке.</p>
 */
public final class DelayedTaskQueue implements Closeable {
    public static final DelayedTaskQueue defaultQueue = new DelayedTaskQueue(1000);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Tasks are weak keys, so a task referenced nowhere else can vanish before dispatch.
     */
    public final WeakHashMap pending = new WeakHashMap();
    public final int delayMillis;
    public final DispatchRunnable flushTask;

    public DelayedTaskQueue(int delayMillis) {
        this.delayMillis = delayMillis;
        flushTask = new DispatchRunnable(this, 3);
    }

    //Кидаем наш таск в очередь; при первом таске планируем обработку через delayMillis
    public void post(Runnable task) {
        synchronized (this) {
            int size = pending.size();
            // Only a new key added to an empty map schedules. Posting A then B schedules once, and
            // reposting A schedules nothing.
            boolean first = pending.put(task, Boolean.TRUE) == null && size == 0;
            if (first) {
                mainHandler.postDelayed(flushTask, delayMillis);
            }
        }
    }

    //Удаляем наш таск из очереди
    public void cancel(Runnable task) {
        synchronized (this) {
            pending.remove(task);
            int size = pending.size();
            if (size == 0) {
                mainHandler.removeCallbacks(flushTask);
            }
        }
    }

    @Override
    public void close() {
        pending.clear();
        mainHandler.removeCallbacks(flushTask);
    }
}
