/*
 * Holds fields kept across resumptions of store.runObservers; invokeSuspend stores the result,
 * sets the sign bit of labelBits, then calls runObservers(null) again.
 */
package app.callbacks

class SuspendStateMachine(val store: DataStoreUpdater) {
    var state: Any? = null
    var sender: Any? = null
    var payload: Any? = null
    var valueRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var owner: DataStoreHolder? = null
    var result: Any? = null
    var labelBits: Int = 0

    suspend fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.labelBits = this.labelBits or Int.MIN_VALUE
        return store.runObservers(null)
    }
}
