// Stand-in for WorkManager's CoroutineWorker (androidx.work is not served): the work and foreground-info
// suspend functions a worker overrides, and the settable future its result goes to.
package androidx.work

/**
 * This lacks WorkManager's Context and WorkerParameters constructor.
 */
abstract class CoroutineWorker {
    val future = n_2.Settable()

    abstract suspend fun doWork(): Any

    open suspend fun getForegroundInfo(): Any =
        throw IllegalStateException("Not implemented")
}
