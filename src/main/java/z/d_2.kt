/*
 * Two static helpers. q builds a path under the application's files directory without creating any
 * folder, and H logs a warning naming the scope, with the error attached.
 */
package z

import android.content.Context
import java.io.File

/**
 * File helpers of the preferences store.
 */
object d_2 {
    /** The file of a data store: fileName under the app's files/datastore folder. */
    @JvmStatic
    fun q(context: Context, fileName: String): File = File(context.applicationContext.filesDir, "datastore/$fileName")

    /** Reports an error caught inside a coroutine of [scope]; the coroutine goes on. */
    @JvmStatic
    fun H(scope: kotlinx.coroutines.CoroutineScope, error: Throwable) {
        android.util.Log.w("find", "error in $scope", error)
    }
}
