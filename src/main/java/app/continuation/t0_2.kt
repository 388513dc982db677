/*
 * Function reference to u0_2's onAwaitInternalProcessResFunc that turns a completed result into
 * the value handed back to the caller; the middle argument is ignored.
 */
package app.continuation

import kotlin.jvm.internal.FunctionReferenceImpl

class t0_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, param: Any?, result: Any?): Any? {
        receiver as u0_2
        u0_2.b
        // An exceptional completion is rethrown, any other result is passed on
        if (result is u_2) {
            throw result.a
        }
        return result
    }

    companion object {
        /**
         * One shared instance, built with arity 3 to match the three arguments of invoke.
         */
        @JvmField
        val b = t0_2(
            3, u0_2::class.java, "onAwaitInternalProcessResFunc",
            "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0
        )
    }
}
