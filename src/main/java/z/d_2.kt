package z

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Merged helpers named z.d_2 by their callers. [H] reports an error caught inside a coroutine of
 * [scope]; the coroutine goes on.
 */
object d_2 {
    @JvmStatic
    fun H(scope: CoroutineScope, error: Throwable) {
        Log.w("find", "error in $scope", error)
    }
}
