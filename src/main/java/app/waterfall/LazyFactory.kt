/*
 * Builds a value on each call chosen by index: 0 gives a main-looper Handler, any other index a
 * new empty ArrayList.
 */
package app.waterfall

import android.os.Handler
import android.os.Looper
import java.util.ArrayList

class LazyFactory(val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> Handler(Looper.getMainLooper())
        else -> ArrayList<Any>()
    }

    companion object {
        @JvmField
        val MAIN_HANDLER = LazyFactory(0)

        @JvmField
        val ARRAY_LIST = LazyFactory(1)
    }
}
