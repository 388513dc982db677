/*
 * Describes a failed load that carries its Throwable. equals and hashCode combine
 * endOfPaginationReached with the error, so instances with equal flags and equal errors compare
 * equal.
 */
package app.paging

class LoadStateError(val error: Throwable) : LoadState(false) {
    override fun equals(other: Any?): Boolean {
        return other is LoadStateError
                && endOfPaginationReached == other.endOfPaginationReached
                && error == other.error
    }

    override fun hashCode(): Int {
        val result = endOfPaginationReached.hashCode()
        return error.hashCode() + result
    }

    override fun toString(): String =
        "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
}
