package filewalk

import java.io.File

/**
 * A cursor over one file or directory. The iterator stacks these and drops each one once nextFile
 * returns null.
 */
abstract class FileNode(val root: File) {
    // Returns the next file of this node on each call, or null if no more items are left.
    abstract fun nextFile(): File?
}
