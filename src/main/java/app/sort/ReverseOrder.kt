package app.sort

import java.util.Comparator

/**
 * A comparator that orders values in reverse of the natural order
 * ([Comparable.compareTo]).
 *
 * @see NaturalOrder
 */
public object ReverseOrder :
    Comparator<Comparable<Any>> {
    /**
     * Swapping the arguments inverts the order without negating the result, so it cannot overflow
     * on Int.MIN_VALUE.
     */
    public override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    public override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
