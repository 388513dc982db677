/*
 * Bridges a coroutine Deferred into a CallbackToFutureAdapter future: cancelling the future
 * cancels the Deferred, and the Deferred's outcome completes the future.
 */
package app.support

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

/**
 * Completes a future from a Deferred: its value, its failure, or cancellation both ways.
 * [kind] is the decompiled selector; [tag] names the future.
 */
class FutureResolver(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val deferred: Deferred<*>,
    private val tag: String,
) : CallbackToFutureAdapter.Resolver<Any> {
    @Suppress("OPT_IN_USAGE")
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any {
        // The inline executor runs the listener on the cancelling thread, so the Deferred is
        // cancelled at once.
        completer.addCancellationListener({ deferred.cancel() }, { it.run() })
        deferred.invokeOnCompletion { cause ->
            when (cause) {
                // A null cause means normal completion, so getCompleted returns the value here
                // instead of throwing.
                null -> completer.set(deferred.getCompleted())
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        }
        return tag
    }
}
