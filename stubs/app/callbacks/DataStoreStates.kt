// Stand-ins for datastore-core's SingleProcessDataStore and its State (Kotlin-internal in the served
// datastore-core 1.0.0, so not reachable from Kotlin). Only the merged DataStore branches of app.callbacks
// (DispatchCallback 0, DispatchingSupplier 0, StateReadContinuation, ScopeCancelHandler, SuspendStateMachine)
// name them; the app's DataStore is the served PreferenceDataStoreFactory (app.datastore.DataStoreProperty).
package app.callbacks

import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

/** State of a store. */
open class P_2

/** UnInitialized: nothing read yet (a = the instance). */
class Q_2 private constructor() : P_2() {
    companion object {
        @JvmField val a = Q_2()
    }
}

/** A single-process store of one file: g = its state, c() = its file. */
class O_2(private val produceFile: () -> File) {
    @JvmField val g = MutableStateFlow<P_2>(Q_2.a)

    fun c(): File = produceFile()

    /** Reads the file once: the state becomes Data (the stand-in holds no serializer, so no value). */
    suspend fun f(): Any? {
        if (g.value !is z0.c_2) g.value = z0.c_2(null)
        return Unit
    }

    companion object {
        /** Absolute paths of the files that have an active store. */
        @JvmField val j: MutableSet<String> = LinkedHashSet()
        @JvmField val k = Any()

        /** Runs an update: the transform gets the current value and its result becomes the data. */
        suspend fun b(owner: O_2, msg: z0.r_2): Any? {
            try {
                owner.f()
                val next = msg.a((owner.g.value as? z0.c_2)?.a)
                // SingleProcessDataStore serializes the transformed value to its file before
                // publishing the new state; this stub keeps it only in memory.
                owner.g.value = z0.c_2(next)
                msg.b.complete(next)
            } catch (t: Throwable) {
                msg.b.completeExceptionally(t)
            }
            return Unit
        }
    }
}

/** The same store seen by the file-registration branch: fileProvider names its file. */
class DataStoreHolder(@JvmField val fileProvider: () -> File) {
    companion object {
        @JvmField val lock = Any()
        @JvmField val activeFiles: MutableSet<String> = LinkedHashSet()
    }
}

/** The same store seen by its observer loop: runObservers tells the observers of the current state. */
class DataStoreUpdater(@JvmField val observers: MutableList<suspend (Any?) -> Unit> = ArrayList()) {
    @JvmField var current: Any? = null

    suspend fun runObservers(value: Any?): Any? {
        if (value != null) current = value
        for (observer in observers) observer(current)
        return Unit
    }
}
