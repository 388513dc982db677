/*
 * Iterates the lines of the BufferedReader held in reader's b field, reading one line ahead into
 * nextLine so hasNext can answer without consuming. Once readLine returns null, done latches, so
 * the end of the stream is never read again.
 */
package filewalk

import L8.n_2
import java.io.BufferedReader

class LineIterator(private val reader: n_2) : Iterator<String> {
    private var nextLine: String? = null
    private var done: Boolean = false

    override fun hasNext(): Boolean {
        if (nextLine == null && !done) {
            nextLine = (reader.b as BufferedReader).readLine()
            if (nextLine == null) {
                done = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val answer = nextLine
        // Clearing the buffered line makes the next hasNext read a fresh line.
        nextLine = null
        return answer!!
    }

    /**
     * Throws UnsupportedOperationException: Operation is not supported for read-only collection.
     */
    fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
