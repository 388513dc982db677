/*
 * Adapts a lambda to LiveData's Observer. Every value, null included, is passed on as it arrives,
 * and the callback's return value is dropped.
 */
package observers

import androidx.lifecycle.Observer

/**
 * LiveData observer that hands each value to [callback]; [kind] is the selector the merged
 * callers pass and does not change the behaviour.
 */
class LiveDataObserver(
    val kind: Int,
    val callback: (Any?) -> Any?,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
