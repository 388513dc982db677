/*
 * Backs RandomBase with the calling thread's ThreadLocalRandom, so each thread draws from its own
 * generator without contending on shared state.
 */
package app.random

import randombase.RandomBase

internal class ThreadLocalRandomImpl : RandomBase() {
    override fun nextLongInRange(fromInclusive: Long, untilExclusive: Long): Long =
        java.util.concurrent.ThreadLocalRandom.current().nextLong(fromInclusive, untilExclusive)

    override fun random(): java.util.Random = java.util.concurrent.ThreadLocalRandom.current()
}
