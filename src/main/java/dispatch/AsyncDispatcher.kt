/*
 * Stores submitted tasks in a lock-free queue and runs them in submission order only when drain()
 * is called.
 */
package dispatch

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor

/**
 * Runs queued tasks in order on [executor] (TaskRunnable kind 13 schedules a drain).
 */
class AsyncDispatcher(val executor: Executor) {
    private val queue = ConcurrentLinkedQueue<Runnable>()

    fun submit(task: Runnable) {
        queue.add(task)
    }

    /** Runs every task queued so far. */
    fun drain() {
        while (true) {
            // drain() returns once poll finds the queue empty. A task submitted while draining
            // runs in the same pass.
            val task = queue.poll() ?: return
            task.run()
        }
    }
}
