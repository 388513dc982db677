/*
 * Runs the worker's doWork, passing its result to future.i or any thrown Throwable to future.j.
 */
package androidx.work

internal class g_2(val c: CoroutineWorker) {
    suspend fun invoke() {
        try {
            val r = c.doWork()
            c.future.i(r)
        } catch (exception: Throwable) {
            c.future.j(exception)
        }
    }
}
