/*
 * One callback whose mode picks how the fixed text is used: string equality, equality with a
 * pair's second value, a debug log, or prefixing.
 */
package app.navigation

import app.video2.DebugUtils

class StringActionFunction(private val text: String, private val mode: Int) :
    kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                // A null argument yields false, because text is never null.
                val it = p1 as String?
                it == text
            }

            1 -> {
                val p = p1 as Pair<*, *>
                p.second == text
            }

            2 -> {
                val buzz = p1 as Boolean
                // Logs only for true. This mode always returns Unit.
                if (buzz) {
                    DebugUtils.logDebug("File Delete (" + text + ")")
                }
                Unit
            }

            else -> {
                val line = p1 as String
                text + line
            }
        }
    }
}
