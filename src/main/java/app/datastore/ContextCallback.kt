/*
 * Supplies a Context-taking function that ignores its argument and always returns an empty list.
 */
package app.datastore

import android.content.Context
import kotlin.jvm.internal.Lambda

object ContextCallback : Lambda<Any>(1), Function1<Context, Any> {
    override fun invoke(it: Context): Any = emptyList<Any?>()
}
