package app.sort

import java.util.Comparator

/**
 * A comparator that orders values according to their natural order
 * ([Comparable.compareTo]).
 *
 * @see ReverseOrder
 */
public object NaturalOrder :
    Comparator<Comparable<Any>> {
    public override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    /**
     * Reversing returns the shared ReverseOrder object instead of allocating a new comparator.
     */
    public override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
