/*
 * Supplies a new Handler bound to the main looper on every invocation.
 */
package splash

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

object MainHandlerProvider : Lambda<Handler>(0), Function0<Handler> {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
