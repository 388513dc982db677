package ads

import com.google.android.gms.tasks.OnSuccessListener

/**
 * Hands a task's success result to [action]; kind tells the users apart (2: the app-update
 * check of MainActivity).
 */
class SuccessListenerAdapter(
    val kind: Int,
    private val action: (Any?) -> Any?,
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        action(result)
    }
}
