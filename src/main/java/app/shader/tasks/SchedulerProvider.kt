package app.shader.tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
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

/**
 * Initializers of the Shaders page's lazies: a single-thread executor for the camera analyzer
 * and the main-thread handler, itself created lazily, that starts recordings.
 */
object SchedulerProvider {
    val executorInitializer: () -> ExecutorService = { Executors.newSingleThreadExecutor() }
    val auxExecutorInitializer: () -> Lazy<Handler> = { lazy(SchedulerProvider_mainHandler) }
}
