// Stand-in for the paging library's PagingSource state (androidx.paging is not served): the source of
// one pager, built from its config, and the channel its append hints arrive on.
package app.paging

import kotlinx.coroutines.channels.Channel

class PagingSource(val config: PagingConfig) {
    val appendChannel: Channel<ViewportHint> = Channel(Channel.CONFLATED)
}
