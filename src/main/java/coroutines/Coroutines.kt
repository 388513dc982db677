/*
 * Static entry points through which Java-style callers start coroutines in a given scope, run raw
 * suspend bodies, delay, cancel and check conditions. Both launch forms turn a null context into
 * the empty context, map the start number to a CoroutineStart, and never read mask. The body form
 * hands its Function2 to runBody, which calls it with the scope and the current continuation. The
 * body then either returns its result at once, or returns the suspended marker and resumes that
 * continuation later. check and checkState throw IllegalStateException with the given message when
 * the value is false.
 */
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Coroutine builders as the decompiled code calls them (`launch(scope, context, start, block,
 * mask)`: a null context adds nothing; start 0 is DEFAULT; the mask is the default-argument mask),
 * plus delay, cancel and the precondition checks the same code uses.
 */
object Coroutines {

    /**
     * Indexes the enum's declared order DEFAULT, LAZY, ATOMIC, UNDISPATCHED: 1 gives LAZY, and any
     * number outside 0..3 falls back to DEFAULT.
     */
    private fun startOf(start: Int): CoroutineStart =
        CoroutineStart.values().getOrElse(start) { CoroutineStart.DEFAULT }

    /** Launches [block] (a suspend block taking the scope) in [scope]. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: suspend (CoroutineScope) -> Unit,
        mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, startOf(start)) { block(this) }

    /** Launches a decompiled coroutine body (a Function2 of scope and continuation) in [scope]. */
    @JvmStatic
    @JvmName("launchBody")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: Function2<*, *, *>,
        mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, startOf(start)) { runBody(block, this) }

    /** Runs [block] (scope, continuation) -> result as a suspend call. */
    @Suppress("UNCHECKED_CAST")
    suspend fun runBody(block: Function2<*, *, *>, scope: CoroutineScope): Any? =
        suspendCoroutineUninterceptedOrReturn { cont: Continuation<Any?> ->
            (block as Function2<Any?, Any?, Any?>).invoke(scope, cont)
        }

    /** The value of [block] computed in [scope]. */
    @JvmStatic
    fun <T> async(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> =
        scope.async(block = block)

    /** Suspends for [timeMillis] ms. */
    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    /** Cancels the job of [context] (no-op without one). */
    @JvmStatic
    fun cancel(context: CoroutineContext, cause: CancellationException?) = context.cancel(cause)

    /** Throws IllegalStateException with [message] unless [value]. */
    @JvmStatic
    fun check(value: Boolean, message: String) {
        if (!value) throw IllegalStateException(message)
    }

    @JvmStatic
    fun checkState(value: Boolean, message: String) = check(value, message)
}
