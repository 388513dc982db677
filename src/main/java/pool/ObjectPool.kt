package pool

import androidx.core.util.Pools

/**
 * Simple, non-synchronized [Pools.Pool] implementation backed by an array.
 *
 * @param maxSize The maximum size of the pool
 * @param checkForDuplicates The instances in the pool are checked for duplicates on release
 */
internal class ObjectPool(maxSize: Int, private val checkForDuplicates: Boolean) : Pools.Pool<Any> {

    /**
     * A size of zero or less throws IllegalArgumentException at construction.
     */
    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
    }

    private val elements = arrayOfNulls<Any>(maxSize)

    private var count = 0

    /**
     * Last in, first out: returns the most recently released instance, or null when the pool is
     * empty.
     */
    override fun acquire(): Any? {
        if (count > 0) {
            --count
            val result = elements[count]

            // Clearing the slot means the pool no longer holds a reference to an instance it has
            // handed out.
            elements[count] = null

            return result
        }

        return null
    }

    override fun release(instance: Any): Boolean {
        // Compares by identity over every pooled entry. A second release of the same instance
        // throws IllegalStateException.
        if (checkForDuplicates) {
            for (i in 0 until count) {
                check(elements[i] !== instance) { "Already in the pool!" }
            }
        }

        // When the pool is full the instance is not stored and false is returned.
        if (count < elements.size) {
            elements[count] = instance
            ++count
            return true
        }

        return false
    }
}
