/*
 * Walks a view tree lazily with an explicit stack instead of recursion; the continuation argument
 * is ignored.
 */
package app.view

import android.view.View
import android.view.ViewGroup

/** The views of a tree to visit: [root] and all its descendants, depth first. */
class ViewTagsBlock(private val root: View, @Suppress("UNUSED_PARAMETER") continuation: Any?) {
    fun views(): Sequence<View> = sequence {
        val stack = ArrayDeque<View>()
        stack.addLast(root)
        while (stack.isNotEmpty()) {
            val view = stack.removeLast()
            yield(view)
            if (view is ViewGroup) {
                // Children are pushed last to first so child 0 pops first, giving pre-order: root,
                // child 0 and its subtree, then child 1.
                for (i in view.childCount - 1 downTo 0) stack.addLast(view.getChildAt(i))
            }
        }
    }
}
