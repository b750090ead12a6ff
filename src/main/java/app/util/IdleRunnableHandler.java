package app.util;

import android.os.MessageQueue;

/**
 * Runs a task once, the next time the thread's message queue falls idle.
 */
public class IdleRunnableHandler implements MessageQueue.IdleHandler {

    private final Runnable runnable;

    public IdleRunnableHandler(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean queueIdle() {
        if (runnable != null) {
            runnable.run();
        }
        return false;
    }
}
