/*
 * Queues tasks and hands them to the delegate one at a time, in the order they were submitted.
 */
package serial

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Executor that runs its tasks one after another on [delegate].
 */
class SerialExecutor(private val delegate: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        // Each task is wrapped so that the next one is scheduled when it ends, even if it throws.
        tasks.offer(Runnable {
            try {
                command.run()
            } finally {
                scheduleNext()
            }
        })
        // Only an idle executor starts the chain; otherwise the finally block of the running task
        // picks this one up.
        if (active == null) scheduleNext()
    }

    @Synchronized
    private fun scheduleNext() {
        active = tasks.poll()
        active?.let { delegate.execute(it) }
    }
}
