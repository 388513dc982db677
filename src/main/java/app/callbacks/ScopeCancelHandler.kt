/*
 * Failure callback for z0.s_2 messages: when the message is a z0.r_2, its deferred b is completed
 * exceptionally with the given cause, or with a new CancellationException if the cause is null, so
 * its waiters are released; other messages are ignored.
 */
package app.callbacks

import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

class ScopeCancelHandler : Lambda<Any?>, (Any?, Any?) -> Any? {
    constructor(i: Int) : super(i)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val msg = p1 as z0.s_2
        val th = p2 as Throwable?
        if (msg is z0.r_2) {
            val localThrowable = th
                ?: CancellationException("DataStore scope was cancelled before updateData could complete")
            val job: CompletableDeferred<Any?> = msg.b
            job.completeExceptionally(
                    localThrowable
            )
        }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ScopeCancelHandler(2)
    }
}
