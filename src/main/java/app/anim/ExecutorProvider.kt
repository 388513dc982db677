/*
 * Resolves an executor from the container under one of four qualifier annotations and wraps it as
 * a coroutine context element. The kind field selects the qualifier: 0 is Blocking, 1 is
 * Background, 2 is Lightweight, and any other value is UiThread. The companion object holds one
 * shared instance for each kind.
 */
package app.anim

import app.annotations.Background
import app.annotations.Blocking
import app.annotations.Lightweight
import app.annotations.UiThread
import app.components.ComponentFactory
import app.components.Qualified
import app.continuation.ContextElement
import app.scope.CoroutineHelpers
import app.tracking.ViewTracker
import java.util.concurrent.Executor

class ExecutorProvider(@JvmField val kind: Int) : ComponentFactory {

    /**
     * Every branch calls the same method, so kind only matters for the lookup inside
     * resolveExecutor.
     */
    override fun create(container: ViewTracker): Any {
        return when (kind) {
            0 -> resolveExecutor(container)
            1 -> resolveExecutor(container)
            2 -> resolveExecutor(container)
            else -> resolveExecutor(container)
        }
    }

    fun resolveExecutor(container: ViewTracker): ContextElement {
        val executor = when (kind) {
            0 -> container.get(
                Qualified(Blocking::class.java, Executor::class.java),
            )
            1 -> container.get(
                Qualified(Background::class.java, Executor::class.java),
            )
            2 -> container.get(
                Qualified(Lightweight::class.java, Executor::class.java),
            )
            else -> container.get(
                Qualified(UiThread::class.java, Executor::class.java),
            )
        }
        // The cast throws if the container returns something that is not an Executor.
        return CoroutineHelpers.asContextElement(executor as Executor)
    }

    companion object {
        @JvmField
        val blockingProvider: ExecutorProvider = ExecutorProvider(0)
        @JvmField
        val backgroundProvider: ExecutorProvider = ExecutorProvider(1)
        @JvmField
        val lightweightProvider: ExecutorProvider = ExecutorProvider(2)
        @JvmField
        val uiProvider: ExecutorProvider = ExecutorProvider(3)
    }
}
