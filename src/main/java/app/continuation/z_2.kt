/*
 * Base class for continuation interceptors that sit in a coroutine context under
 * ContinuationInterceptor.Key. get and minusKey also handle AbstractCoroutineContextKey lookups:
 * they match either the key itself or its c against this element's key, and then let the key's b
 * confirm the element. Subclasses supply m, which q forwards to by default, and r reports true for
 * every z_2 except a J0_2.
 */
package app.continuation

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@OptIn(ExperimentalStdlibApi::class)
abstract class z_2 : AbstractCoroutineContextElement(ContinuationInterceptor.Key), ContinuationInterceptor {

    companion object {
        @JvmField
        val b = y_2(0)
    }

    final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var element: CoroutineContext.Element? = null
        if (key is AbstractCoroutineContextKey<*, *>) {
            val ownKey = this.key
            // The key may be this element's own key or one of its base keys
            if (ownKey === key || key.c === ownKey) {
                // If key.b returns null for this element, get returns null even though the keys
                // matched.
                val candidate = key.b.invoke(this)
                if (candidate is CoroutineContext.Element) {
                    element = candidate
                }
            }
        } else if (ContinuationInterceptor.Key === key) {
            element = this
        }
        @Suppress("UNCHECKED_CAST")
        return element as E?
    }

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        if (key is AbstractCoroutineContextKey<*, *>) {
            val ownKey = this.key
            // Only a confirmed match empties the context; any other key leaves this element in
            // place.
            if ((ownKey === key || key.c === ownKey) && key.b.invoke(this) as CoroutineContext.Element? != null) {
                return EmptyCoroutineContext
            }
        } else if (ContinuationInterceptor.Key === key) {
            return EmptyCoroutineContext
        }
        return this
    }

    open fun q(context: CoroutineContext, block: Runnable) {
        m(context, block)
    }

    open fun r(): Boolean = this !is J0_2

    override fun toString(): String =
        javaClass.simpleName + "@" + E_2.k(this)

    abstract fun m(context: CoroutineContext, block: Runnable)
}
