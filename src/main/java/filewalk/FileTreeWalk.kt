/*
 * Lazy sequence of files under start; each iterator call begins a fresh bottom-up walk.
 */
package filewalk

import java.io.File

class FileTreeWalk(val start: File) : Sequence<File> {

    val direction: Direction = Direction.BOTTOM_UP

    override fun iterator(): Iterator<File> {
        return FileTreeIterator(this)
    }

}
