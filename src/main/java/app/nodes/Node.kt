/*
 * A tree node with an ordered, growable list of children; null entries are kept.
 */
package app.nodes

/** A node that groups other nodes (a null child is kept as null). */
class Node {
    val children: MutableList<Node?> = ArrayList()

    fun add(node: Node?) {
        children.add(node)
    }
}
