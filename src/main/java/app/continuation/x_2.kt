/*
 * Filter lambda for context elements: mode 0 keeps the element if it is a z_2, any other mode
 * keeps it if it is an a0_2, and a mismatch gives null.
 */
package app.continuation

import kotlin.jvm.internal.Lambda

class x_2(@JvmField val d: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(element: Any?): Any? {
        return when (d) {
            0 -> element as? z_2
            else -> element as? a0_2
        }
    }

    companion object {
        @JvmField
        val f = x_2(0)

        @JvmField
        val g = x_2(1)
    }
}
