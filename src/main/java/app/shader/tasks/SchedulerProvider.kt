package app.shader.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Each call builds a new single-thread executor, which the caller must shut down.
 */
val SchedulerProvider_executor: () -> Executor = {
    Executors.newSingleThreadExecutor()
}

val SchedulerProvider_mainHandler: () -> Handler = {
    Handler(Looper.getMainLooper())
}
