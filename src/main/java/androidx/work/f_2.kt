/*
 * Gets the CoroutineWorker's foreground info and hands it to d.b.i.
 */
package androidx.work

internal class f_2(val d: n_2, val f: CoroutineWorker) {
    suspend fun invoke() {
        val foreground = f.getForegroundInfo()
        d.b.i(foreground)
    }
}
