package scheduler.factory;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Makes a scheduler that runs its work on a given executor.
 */
public final class SchedulerFactory {

    private SchedulerFactory() {
    }

    public static Scheduler from(Executor executor) {
        return Schedulers.from(executor);
    }
}
