// Stand-ins for library internals named only by app.color's merged callbacks (branches no app job reaches):
// a wrapper of one value and a camera-control task runnable.
package app.tasks

open class Wrapper(@JvmField val value: Any?)

/** A task on a camera control's executor that completes the completer. */
open class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val completer: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>?) : Runnable {
    override fun run() {
        completer?.set(null)
    }
}
