// Stand-in for kotlinx.coroutines' internal onStart flow in obfuscated form (internal to the served
// kotlinx-coroutines): runs [action] on the collector first, then emits [upstream].
package k9

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class v_2<T>(private val action: suspend (FlowCollector<T>) -> Unit, private val upstream: Flow<T>) : Flow<T> {
    /**
     * Unlike kotlinx onStart, action gets the bare collector, which is not wrapped in a
     * SafeCollector.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        action(collector)
        upstream.collect(collector)
    }
}
