// Stand-ins for Guava's ImmutableList builder in the form ExoPlayer's internals name it (ListBuilder.build,
// Lists.copyOf), named only by app.color's merged player branches, which no app job reaches.
package app.collect

open class ListBuilder {
    @JvmField val items: MutableList<Any?> = ArrayList()

    open fun add(item: Any?): ListBuilder {
        // This accepts null, unlike Guava's ImmutableList builder, which throws
        // NullPointerException.
        items.add(item)
        return this
    }

    open fun build(): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(items))
}

object Lists {
    @JvmStatic
    fun copyOf(items: List<Any?>): List<Any?> = java.util.Collections.unmodifiableList(ArrayList(items))
}
