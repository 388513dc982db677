/*
 * Any kind other than 11 makes run a no-op, so an unknown kind silently does nothing.
 */
package actions

import dispatch.AsyncDispatcher

/**
 * Work step of an [AsyncDispatcher] run on its serial executor; kind 11 drains the dispatcher's queue.
 */
class DispatchAction(private val dispatcher: AsyncDispatcher, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 11) dispatcher.drain()
    }
}
