/*
 * On each success, action is cast to a one-argument function and called with the result, and its
 * return value is ignored. An action of any other shape fails with ClassCastException at that
 * call.
 */
package ads

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's success result to [action], a one-argument function (its callers pass merged
 * handlers declared as kotlin.jvm.functions.Function1 as well as Kotlin lambdas); kind tells the
 * users apart (2: the app-update check of MainActivity).
 */
class SuccessListenerAdapter(
    val kind: Int,
    private val action: Any,
) : OnSuccessListener<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (action as (Any?) -> Any?).invoke(result)
    }
}
