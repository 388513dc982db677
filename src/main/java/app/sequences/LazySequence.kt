/*
 * Adapts a ViewTagsBlock to Sequence, and every new iterator calls block.views() again, so each
 * pass reads the block afresh.
 */
package app.sequences

import app.view.ViewTagsBlock

/** The views [block] yields, computed as they are read; [kind] is the decompiled selector. */
class LazySequence(private val block: ViewTagsBlock, @Suppress("UNUSED_PARAMETER") kind: Int) : Sequence<Any> {
    override fun iterator(): Iterator<Any> = block.views().iterator()
}
