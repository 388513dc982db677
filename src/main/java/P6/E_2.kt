package P6

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Coroutine builders as the decompiled code calls them. A block is a coroutine body: a Java
 * SuspendLambda or a Kotlin `suspend (CoroutineScope) -> Unit` (both are Function2 of the scope
 * and a continuation at run time).
 */
@Suppress("ClassName")
object E_2 {

    /** scope.launch(context) { block }: a null context adds nothing; start and mask come from the decompiled call. */
    @JvmStatic
    fun X(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Function2<*, *, *>, mask: Int): Job =
        coroutines.Coroutines.launch(scope, context, start, block, mask)

    /** As [X] for a Kotlin suspend block. */
    @JvmStatic
    @JvmName("XSuspend")
    fun X(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: suspend (CoroutineScope) -> Unit, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext) { block(this) }

    /** runBlocking { block }: runs the block to its end on the calling thread. */
    @JvmStatic
    fun k0(block: Function2<*, *, *>): Any? =
        runBlocking { coroutines.Coroutines.runBody(block, this) }
}
