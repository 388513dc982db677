@file:JvmName("HandlerCompat")

package app.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException

/**
 * Wrapper around the handler of the main thread looper, or null if it could not be created.
 */
@Suppress("ObjectPropertyName", "unused")
private val _mainHandler: HandlerWrapper? = runCatching {
    // Any failure while creating the handler, including reflection errors, leaves this null
    // instead of failing file initialisation.
    HandlerWrapper(Looper.getMainLooper().createHandler())
}.getOrNull()

/**
 * Creates a new handler for the given [Looper]. The implementation tries to
 * create an asynchronous handler, and falls back to a default handler if the
 * asynchronous constructor cannot be found.
 */
@Throws(
    IllegalAccessException::class,
    InstantiationException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class,
)
fun Looper.createHandler(): Handler {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // createAsync is static, so it is invoked with a null receiver and the looper as its only
        // argument.
        return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, this) as Handler
    }
    val constructor = try {
        Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType,
        )
    } catch (e: NoSuchMethodException) {
        // Without the three-argument constructor, a plain synchronous handler is returned.
        return Handler(this)
    }
    // A null callback and true for the async flag give an asynchronous handler on this looper.
    return constructor.newInstance(this, null, true)
}

@Volatile
private var choreographer: Choreographer? = null
