package app.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

// Runs op on a ScopedFlow wrapping this scope and the channel.
internal suspend fun <T> CoroutineScope.collectWith(
    channel: SendChannel<T>,
    op: suspend ScopedFlow<T>.() -> Unit
) = ScopedFlow(this, channel).op()
