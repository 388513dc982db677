/*
 * Supplies a Hilt component when asked. Kind 1 casts target to MyApplication and builds
 * AppComponent around its ApplicationContextModule.
 */
package lambdas

import app.startup.AppComponent
import com.example.timewarpscan.myapp.MyApplication
import dagger.hilt.android.internal.managers.ComponentSupplier
import dagger.hilt.android.internal.modules.ApplicationContextModule

/**
 * Supplier of a component by kind: kind 1 builds the application component of the application
 * given as target.
 */
class IndexedLambda(private val target: Any, private val kind: Int) : ComponentSupplier {
    /**
     * Any other kind throws AssertionError carrying the kind. With kind 1, a target that is not a
     * MyApplication throws ClassCastException.
     */
    override fun get(): Any = when (kind) {
        1 -> AppComponent(ApplicationContextModule(target as MyApplication))
        else -> throw AssertionError(kind)
    }
}
