package pushutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the push messages' handling off the calling thread, one message at a time, in the order
 * they come.
 */
public final class AddSingClickListener {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private AddSingClickListener() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
