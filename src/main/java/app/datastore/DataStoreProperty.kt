/*
 * Backs a delegated DataStore<Preferences> property on a Context. The first read builds the store
 * from the given name, corruption handler, migrations and scope, and every later read returns that
 * same instance. The file comes from a type-0 DataStoreLambda, which appends the suffix to name.
 * Migrations are produced once, at build time, from the application context.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class DataStoreProperty(
    val name: String,
    val serializer: ReplaceFileCorruptionHandler<Preferences>?,
    val produceMigrations: Function1<Context, List<Any?>>,
    val scope: CoroutineScope
) {
    val lock = Any()
    /**
     * Volatile so that the unlocked read in getValue sees a store that another thread has fully
     * assigned.
     */
    @Volatile var cachedStore: DataStore<Preferences>? = null

    // Builds the store once with double-checked locking; later calls return the cached one.
    operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                // The application context, not thisRef, goes to the migrations and the file
                // lambda, so the built store does not keep the caller's context.
                val applicationContext = thisRef.applicationContext
                val customSerializer = serializer
                val migrations = produceMigrations.invoke(applicationContext)
                val produceFile = DataStoreLambda(0, applicationContext, this)
                // Without a handler supplied, the factory's default corruption handling applies.
                @Suppress("UNCHECKED_CAST")
                cachedStore = PreferenceDataStoreFactory.create(customSerializer, migrations as List<DataMigration<Preferences>>, scope) { produceFile.invoke() as File }
            }
            // Non-null here, because either another thread set it before this one took the lock or
            // it was just assigned above.
            cachedStore!!
        }
    }
}
