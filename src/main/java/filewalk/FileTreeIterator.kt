/*
 * Walks a file tree depth-first using a stack of nodes, one per open directory, with the innermost
 * directory on top. gotoNext asks the top node for its next file. An exhausted node is popped, and
 * a child directory gets a new node pushed. Anything else, whether a plain file or a directory
 * reported by its own node, is returned. hasNext computes and caches that file, and next consumes
 * it, moving state between NotReady, Ready and Done.
 */
package filewalk

import java.io.File
import java.util.ArrayDeque

class FileTreeIterator(val walk: FileTreeWalk) : Iterator<File> {

    private val stack = ArrayDeque<FileNode>()

    private var state = State.NotReady

    init {
        // A start that is neither a directory nor a file yields nothing, because state is Done
        // from the start.
        if (walk.start.isDirectory) {
            stack.push(createWalker(walk.start))
        } else if (walk.start.isFile) {
            stack.push(SingleFileNode(walk.start))
        } else {
            state = State.Done
        }
    }

    private fun createWalker(file: File) =
        when (walk.direction) {
            Direction.TOP_DOWN -> TopDownDirectoryNode(this, file)
            Direction.BOTTOM_UP -> BottomUpDirectoryNode(this, file)
        }

    /**
     * Throws UnsupportedOperationException: Operation is not supported for read-only collection.
     */
    private fun rejectWrite(): Nothing {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }

    private enum class State {
        Ready, NotReady, Done, Failed
    }

    private var nextFile: File? = null

    private fun tryComputeNext(): Boolean {
        // Failed holds only while gotoNext runs; if it throws, state stays Failed and every later
        // hasNext fails its require check.
        state = State.Failed
        nextFile = gotoNext()
        if (nextFile != null) {
            state = State.Ready
        } else {
            state = State.Done
        }
        return state == State.Ready
    }

    private fun gotoNext(): File? {
        while (true) {
            val topWalker = stack.peek() ?: return null
            val step = topWalker.nextFile()
            if (step == null) {
                stack.pop()
            } else {
                // A directory equal to the node's own root is returned, not walked again, so each
                // directory is entered once and reported by its own node.
                if (step == topWalker.root || !step.isDirectory ||
                    stack.size >= Int.MAX_VALUE
                )
                    return step
                else stack.push(createWalker(step))
            }
        }
    }

    override fun hasNext(): Boolean {
        require(state != State.Failed)
        return when (state) {
            State.Done -> false
            State.Ready -> true
            else -> tryComputeNext()
        }
    }

    private fun nextValue(): File {
        if (!hasNext()) throw NoSuchElementException()
        state = State.NotReady
        // The cast holds because hasNext returned true only after tryComputeNext stored a non-null
        // file and set Ready.
        return nextFile as File
    }

    override fun next(): File {
        return nextValue()
    }

    fun remove() {
        rejectWrite()
    }
}
