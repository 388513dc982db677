// Stand-in for a class of the ad SDK that ad/parser comes from (not served): a merged runnable; kind 3 runs and clears the tasks of a DelayedTaskQueue.
package ad.parser;

import java.util.ArrayList;

public class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof DelayedTaskQueue) {
            DelayedTaskQueue queue = (DelayedTaskQueue) target;
            ArrayList<Runnable> tasks;
            synchronized (queue) {
                tasks = new ArrayList<>(queue.pending.keySet());
                queue.pending.clear();
            }
            for (Runnable task : tasks) {
                if (task != null) {
                    task.run();
                }
            }
        }
    }
}
