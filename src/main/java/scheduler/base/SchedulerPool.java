package scheduler.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that API calls run on: network and disk work on the IO pool.
 */
public final class SchedulerPool {

    /** Where a cancelled request is torn down, off the main thread. */
    public static final ExecutorService IO_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "api-io");
        thread.setDaemon(true);
        return thread;
    });

    private SchedulerPool() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
