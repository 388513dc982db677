/*
 * Runs the body of a suspending lambda as a label-driven state machine that handles one z0.s_2
 * message against the store O_2. invoke copies the instance with the message through create and
 * then runs invokeSuspend. The label records which suspension point was reached, so a resume lands
 * in the 1/2 branch. A z0.q_2 message checks the store's current state in g.value, and a z0.r_2
 * message is passed to O_2.b.
 */
package app.callbacks

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class StateReadContinuation(
    val store: app.callbacks.O_2
) : suspend (Any?) -> Any? {
    var message: Any? = null
    var label: Int = 0

    /**
     * Each call gets a fresh copy, so label and message never leak from one message to the next.
     */
    fun create(value: Any?): StateReadContinuation {
        val stateClassBodyAdapter = StateReadContinuation(store)
        stateClassBodyAdapter.message = value
        return stateClassBodyAdapter
    }

    override suspend fun invoke(p1: Any?): Any? {
        val result = (
            create(
                p1 as z0.s_2
            )
            ).invokeSuspend(Unit)
        return result
    }

    suspend fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                // As a suspend function, a failed resume is thrown by the suspending call itself,
                // so result (always Unit here) holds no failure to rethrow.
                result
                val msg = this.message as z0.s_2
                val owner = this.store
                if (msg is z0.q_2) {
                    this.label = 1
                    var value: Any? = owner.g.value as app.callbacks.P_2

                    if (value !is z0.c_2) {
                        if (value is z0.m_2) {
                            // A z0.m_2 state suspends only if it is the same instance the message
                            // carries and f() suspends; any other outcome finishes with Unit.
                            value = if (value === msg.a && owner.f() === suspended) {
                                suspended
                            } else {
                                Unit
                            };
                        } else if (value == app.callbacks.Q_2.a) {
                            value = if (owner.f() === suspended) {
                                suspended
                            } else {
                                Unit
                            };
                        } else if (value is z0.l_2) {
                            // A z0.l_2 state is final, so any read fails.
                            throw IllegalStateException("Can't read in final state.");
                        } else {
                            value = Unit;
                        }
                    }

                    if (value === suspended) {
                        return suspended
                    }
                } else if (msg is z0.r_2) {
                    this.label = 2
                    if (app.callbacks.O_2.b(owner, msg) === suspended) {
                        return suspended
                    }
                }
            }

            // Resuming after either suspension only returns Unit.
            1, 2 -> result
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
