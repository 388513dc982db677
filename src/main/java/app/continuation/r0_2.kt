package app.continuation

import D0.t_2
import m9.a_2
import m9.b_2
import m9.p_2

/**
 * Links [b] after the affected node, but only while the job [d] is still in the state [e].
 */
class r0_2(@JvmField val b: p_2, @JvmField val d: u0_2, @JvmField val e: Any?) : b_2() {
    @JvmField
    var c: p_2? = null

    final override fun b(affected: Any?, failure: Any?) {
        val node = affected as p_2

        // No failure means the new node is linked in, otherwise the old successor is restored
        val isSuccess = failure == null
        val newNode = this.b
        val update = if (isSuccess) newNode else this.c
        if (update != null) {
            val updater = p_2.b
            do {
                // Replaces this descriptor in the node's field, and retries only while the field
                // still holds this, so a change by another thread is kept.
                if (updater.compareAndSet(node, this, update)) {
                    if (isSuccess) {
                        newNode.e(this.c!!)
                    }
                    return
                }
            } while (updater.get(node) === this)
        }
    }

    final override fun c(affected: Any?): t_2? {
        affected as p_2
        // Returns null only while the job's state is still e.
        return if (d.M() === e) null else a_2.e
    }
}
