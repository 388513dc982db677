/*
 * Holds one tag's registered callbacks in a growable list, and nulls are allowed.
 */
package app.tags

/** The callbacks registered on a view under a tag id. */
class ViewTag {
    val items: ArrayList<Any?> = ArrayList()
}
