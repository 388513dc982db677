package app.datastore

import A0.a_2
import C0.d_2
import C0.k_2
import android.content.Context
import app.pager.DepthPageTransformer
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreProperty(
    val name: String,
    val serializer: a_2?,
    val produceMigrations: Function1<Context, List<Any?>>,
    val scope: CoroutineScope
) {
    val lock = Any()
    /**
     * Volatile, so the unlocked fast-path read sees a fully built store.
     */
    @Volatile var cachedStore: d_2? = null

    // Builds the store once with double-checked locking; later calls return the cached one.
    operator fun getValue(thisRef: Context, property: KProperty<*>): d_2 {
        return cachedStore ?: synchronized(lock) {
            // Checked again under the lock, so concurrent first callers build only one store.
            if (cachedStore == null) {
                // The application context keeps the store from holding a shorter-lived context.
                val applicationContext = thisRef.applicationContext
                val customSerializer = serializer
                val migrations = produceMigrations.invoke(applicationContext)
                val produceFile = DataStoreLambda(0, applicationContext, this)
                val preferencesSerializer = k_2.a
                val fileProducer = C0.e_2(produceFile, 0)
                // The default handler is used only when no serializer was supplied.
                val corruptionHandler: z0.b_2 = if (customSerializer == null) DepthPageTransformer(0, 0) else customSerializer
                val initTasks = com.bumptech.glide.c_2.D(z0.e_2(migrations, null))
                cachedStore = d_2(app.callbacks.O_2(fileProducer, preferencesSerializer, initTasks, corruptionHandler, scope))
            }
            cachedStore!!
        }
    }
}
