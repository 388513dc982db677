/*
 * Callable function reference to u0_2's onAwaitInternalRegFunc, as its name and signature strings
 * declare, taking the job, a select instance and a parameter. invoke reads the job state through M
 * again and again until it is an e0_2 for which Z returns a non-negative value, then calls o with
 * a q0_2 wrapping the job.
 */
package app.continuation

import kotlin.jvm.internal.FunctionReferenceImpl

class s0_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, select: Any?, param: Any?): Any? {
        val job = receiver as u0_2
        P2.a_2.o(select)
        u0_2.b
        do {
            val state = job.M()
            if (state !is e0_2) {
                if (state !is u_2) {
                    E_2.B(state)
                }
                throw NullPointerException()
            }
        } while (job.Z(state) < 0)
        job.o(false, true, q0_2(job))
        throw NullPointerException()
    }

    companion object {
        @JvmField
        val b = s0_2(
            3, u0_2::class.java, "onAwaitInternalRegFunc",
            "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
        )
    }
}
