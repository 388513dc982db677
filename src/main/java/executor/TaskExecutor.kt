/*
 * Queues tasks under the instance lock and runs them only when flush() is called.
 */
package executor

import java.util.ArrayDeque

/**
 * Collects tasks and runs them on [flush] (TaskRunnable kind 2).
 */
class TaskExecutor {
    private val pending = ArrayDeque<Runnable>()

    @Synchronized
    fun post(task: Runnable) {
        pending.add(task)
    }

    fun flush() {
        while (true) {
            // Each task is taken inside the lock but run outside it. A task can therefore post
            // more work without blocking, and that work runs in the same flush.
            val task = synchronized(this) { pending.poll() } ?: return
            task.run()
        }
    }
}
