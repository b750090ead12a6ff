package gift.effect;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread: at once when the caller is already there and may run it now,
 * else posted to the main looper after what is already queued.
 */
public final class MainThreadRunner {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    /**
     * @param action    the task
     * @param runNow    true runs it at once on the main thread; false always posts it
     */
    public static void post(Runnable action, boolean runNow) {
        if (runNow && Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN_HANDLER.post(action);
        }
    }

    public static void run(Runnable action, boolean runNow) {
        post(action, runNow);
    }
}
