/*
 * Transforms each value emitted upstream before passing it to the downstream collector c, with b
 * choosing one of four modes. Mode 0 unwraps a P_2 state, mode 1 wraps a d0_2's upstream flow into
 * a d1_2, and mode 2 forwards a nullable field of a K8.i_2. Any other mode forwards every non-null
 * value unchanged.
 */
package z0

import V1.c0_2
import V1.d0_2
import V1.d1_2
import V1.x_2

public class z_2(
    @JvmField public val c: k9.j_2<Any?>,
    @JvmField public val b: Int,
) : k9.j_2<Any?> {
    override suspend fun emit(value: Any?) {
        when (b) {
            0 -> {
                // m_2 and l_2 rethrow their stored throwable, Q_2 raises an IllegalStateException
                // and any other subtype raises NoWhenBranchMatchedException, so only the value of
                // a c_2 reaches c.
                when (val state = value as P_2<*>) {
                    is m_2 -> throw state.a
                    is l_2 -> throw state.a
                    is c_2 -> c.emit(state.a)
                    is Q_2 -> error(
                        "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                            .toString(),
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val flowScope = value as d0_2<*>
                val upstream = flowScope.b.e as k9.i_2<*>
                val onStart = c0_2(flowScope, null)
                // v_2 first combines c0_2 with the upstream flow, and t_2 then combines that
                // result with x_2.
                val startedFlow = k9.v_2(onStart, upstream)
                val onCompletion = x_2(1, flowScope, null)
                val flow = k9.t_2(startedFlow, onCompletion)
                val parent = flowScope.a
                val first = parent.b
                val cachedEvent = C_2(flowScope, 5)
                val second = parent.c
                val taggedFlow = d1_2(flow, first, second, cachedEvent)
                c.emit(taggedFlow)
            }

            2 -> {
                val e = (value as K8.i_2<*, *, *>).c
                // Null values are dropped here and in the default branch, so neither mode passes
                // null to c.
                if (e != null) {
                    c.emit(e)
                }
            }

            else -> {
                if (value != null) {
                    c.emit(value)
                }
            }
        }
    }
}
