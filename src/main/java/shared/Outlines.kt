/*
 * Static helpers, callable from Java, for building a string around a Long and for failing fast on
 * null.
 */
package shared

/**
 * Small string and null-check helpers of the merged classes.
 */
object Outlines {
    /**
     * The Long is written in decimal, e.g. ("a", 5, "b") gives "a5b".
     */
    @JvmStatic
    fun concatWithLong(prefix: String, value: Long, suffix: String): String = prefix + value + suffix

    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun check(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
