/*
 * Static wrappers over kotlin.ResultKt for Java callers. k boxes a Throwable as a failed result,
 * and Q rethrows it from a failure and does nothing for any other value.
 */
package P6;

import kotlin.ResultKt;

/**
 * The Result helpers of the decompiled coroutine bodies.
 */
public final class n0_2 {
    private n0_2() {
    }

    /** Throws the exception that a failed result holds. */
    public static void Q(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A failed result holding the exception. */
    public static Object k(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
