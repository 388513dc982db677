package ui.language

import X8.a_2
import kotlin.jvm.internal.Lambda

/**
 * Each invoke returns a new empty list, so callers never share one instance.
 */
object EmptyListFactory : Lambda<Any?>(0), a_2<Any?> {
    override fun invoke(): Any {
        return ArrayList<Any>()
    }
}
