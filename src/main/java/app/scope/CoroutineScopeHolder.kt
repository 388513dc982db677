/*
 * Holds a coroutine context as a scope; close cancels that context with no cause.
 */
package app.scope

import app.continuation.CoroutineScope
import app.coroutines.Coroutines
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(
  override val coroutineContext: CoroutineContext
) : AutoCloseable, CoroutineScope {

  override fun close() { Coroutines.cancel(coroutineContext, null) }

}
