/*
 * Yields a directory's children first, one per call, listing them lazily on the first call, then
 * the directory itself, then null. If listFiles returns null, no children are produced and only
 * the directory is returned.
 */
package filewalk

import java.io.File

class BottomUpDirectoryNode(
    private val walk: FileTreeIterator,
    rootDir: File
) :
    DirectoryNode(rootDir) {
    private var rootVisited = false
    private var children: Array<File>? = null
    private var childIndex = 0
    private var childrenDone = false

    override fun nextFile(): File? {
        // childrenDone stops a null listing from being retried on every later call.
        if (!childrenDone && children == null) {
            children = root.listFiles()
            if (children == null) {
                childrenDone = true
            }
        }
        children?.let { currentChildren ->
            if (childIndex < currentChildren.size) {
                return currentChildren[childIndex++]
            }
        }
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        return null
    }
}
