/*
 * Continuation that copies a finished task's outcome into a TaskCompletionSource: a successful
 * result becomes its result and a failure's exception becomes its exception. The kind chosen at
 * construction decides whether the try-methods are used, which return false when the source is
 * already complete, or setResult and setException, which throw IllegalStateException in that case.
 * A task that is unsuccessful but reports no exception leaves the source untouched.
 */
package app.crashreport;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultForwarder implements Continuation {
    public final int kind;
    public final TaskCompletionSource completionSource;

    public TaskResultForwarder(int kind, TaskCompletionSource taskCompletionSource) {
        this.kind = kind;
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final Object then(Task task) {
        int kind = this.kind;
        TaskCompletionSource taskCompletionSource = this.completionSource;
        // Kinds 0 and 1 use the try-variants; any other kind completes the source strictly
        switch (kind) {
            case 0:
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    taskCompletionSource.trySetException(task.getException());
                }
                break;
            case 1:
                if (task.isSuccessful()) {
                    taskCompletionSource.trySetResult(task.getResult());
                } else if (task.getException() != null) {
                    taskCompletionSource.trySetException(task.getException());
                }
                break;
            default:
                if (task.isSuccessful()) {
                    taskCompletionSource.setResult(task.getResult());
                } else if (task.getException() != null) {
                    taskCompletionSource.setException(task.getException());
                }
                // then always returns null, so a task chained on this continuation yields null
                // rather than the forwarded value.
                return null;
        }
        return null;
    }
}
