/*
 * One executor is shared across the process; its single thread, named schedulers-io, starts with
 * the first task.
 */
package thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务调度：任务依次在一个后台线程上执行，不占用主线程
 */
public final class Schedulers {

    private static final Schedulers INSTANCE = new Schedulers();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "schedulers-io");
        // Daemon, so this thread never holds the process open at exit.
        thread.setDaemon(true);
        return thread;
    });

    private Schedulers() {
    }

    public static Schedulers getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
