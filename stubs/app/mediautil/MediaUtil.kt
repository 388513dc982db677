// Stand-ins for ExoPlayer util interfaces (ListenerSet.Event, a Consumer) as app.color.DelegatingCallback
// implements them.
package app.mediautil

interface ListenerEvent {
    fun invoke(value: Any?)
}

interface Consumer {
    fun accept(value: Any?)
}
