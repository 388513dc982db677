// Stand-ins for datastore-core's internal State and Message classes of SingleProcessDataStore (Kotlin-internal
// in the served datastore-core 1.0.0, so not reachable from Kotlin): UnInitialized = app.callbacks.Q_2,
// c_2 = Data, m_2 = ReadException, l_2 = Final; s_2 = Message, q_2 = Read, r_2 = Update. Only the merged
// DataStore branches of app.callbacks name them; the app's DataStore is the served PreferenceDataStoreFactory.
package z0

import kotlinx.coroutines.CompletableDeferred

/** State and UnInitialized, which z0 code names in this package too (one class under two names). */
typealias P_2 = app.callbacks.P_2
typealias Q_2 = app.callbacks.Q_2

/** Data: the current value a. */
class c_2(@JvmField val a: Any?) : P_2()

/** ReadException: the failure a of the last read. */
class m_2(@JvmField val a: Throwable) : P_2()

/** Final: the store is closed with a. */
class l_2(@JvmField val a: Throwable) : P_2()

/** A message to the store's actor. */
sealed class s_2

/** Read: a = the state the reader last saw. */
class q_2(@JvmField val a: P_2?) : s_2()

/** Update: a = the transform, b = the acknowledgement the writer waits on. */
class r_2(@JvmField val a: suspend (Any?) -> Any?, @JvmField val b: CompletableDeferred<Any?>) : s_2()
