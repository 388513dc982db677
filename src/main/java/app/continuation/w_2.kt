/*
 * Two-argument lambda whose mode d picks the action: 0 adds the element to the accumulated
 * CoroutineContext, and any other value returns the accumulator cast to Boolean.
 */
package app.continuation

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class w_2(@JvmField val d: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(accumulated: Any?, element: Any?): Any? {
        return when (d) {
            0 -> (accumulated as CoroutineContext).plus(element as CoroutineContext.Element)
            else -> accumulated as Boolean
        }
    }

    companion object {
        @JvmField
        val f = w_2(0)

        @JvmField
        val g = w_2(1)
    }
}
