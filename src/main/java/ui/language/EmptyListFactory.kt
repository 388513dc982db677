/*
 * A zero-argument function that returns a new empty ArrayList on every call.
 */
package ui.language

import kotlin.jvm.internal.Lambda

object EmptyListFactory : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        return ArrayList<Any>()
    }
}
