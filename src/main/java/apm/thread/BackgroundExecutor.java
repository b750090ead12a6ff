package apm.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The monitoring's one background thread, for work that must stay off the main and broadcast
 * threads.
 */
public class BackgroundExecutor {

    public static final BackgroundExecutor instance = new BackgroundExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "apm-background");
        thread.setDaemon(true);
        return thread;
    });

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
