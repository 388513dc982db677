// Stand-in for the paging library's flow-collection scope (androidx.paging is not served): a coroutine
// scope together with the channel its collector sends to.
package app.paging;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.SendChannel;

public final class ScopedFlow<T> {
    public final CoroutineScope scope;
    public final SendChannel<T> channel;

    public ScopedFlow(CoroutineScope scope, SendChannel<T> channel) {
        this.scope = scope;
        this.channel = channel;
    }
}
