/*
 * Returns the directory itself on the first call. On the second call it lists the children, then
 * returns them one per call, then null. A null or empty listing ends the node right after the
 * directory.
 */
package filewalk

import java.io.File

class TopDownDirectoryNode(
    private val walk: FileTreeIterator,
    rootDir: File
) :
    DirectoryNode(rootDir) {
    private var rootVisited = false
    private var children: Array<File>? = null
    private var childIndex = 0

    override fun nextFile(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        // Once the index passes the end, every further call returns null.
        children?.let { currentChildren ->
            if (childIndex >= currentChildren.size) {
                return null
            }
        }
        if (children == null) {
            children = root.listFiles()
            val currentChildren = children
            if (currentChildren == null || currentChildren.isEmpty()) {
                return null
            }
        }
        return children!![childIndex++]
    }
}
