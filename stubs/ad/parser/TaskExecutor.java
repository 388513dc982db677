// Stand-in for a class of the ad SDK that ad/parser comes from (not served): its background executor.
package ad.parser;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
